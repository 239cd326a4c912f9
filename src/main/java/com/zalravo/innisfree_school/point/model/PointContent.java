/*
 * Gson model that reads the "content" JSON array into a Point array and adds it to whatever Tag
 * declares; PointResponse carries it as its data.
 */
package com.zalravo.innisfree_school.point.model;

import com.zalravo.innisfree_school.common.network.model.Point;
import com.zalravo.innisfree_school.common.network.model.Tag;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PointContent extends Tag {
    @Expose
    @SerializedName("content")
    private Point[] content;

    public Point[] getContent() {
        return content;
    }

    public void setContent(Point[] content) {
        this.content = content;
    }
}
