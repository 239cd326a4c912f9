/*
 * Gson model for the point-list call: "meta" feeds the shared CommonResponse accessors, and "data"
 * is a PointContent whose array the period fragments render; data has only a getter.
 */
package com.zalravo.innisfree_school.point.model;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PointResponse implements CommonResponse {
    @Expose
    @SerializedName("meta")
    private Meta meta;

    @Expose
    @SerializedName("data")
    private PointContent data;

    public PointContent getData() {
        return data;
    }


    @Override
    public Meta getMeta() {
        return meta;
    }

    @Override
    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
