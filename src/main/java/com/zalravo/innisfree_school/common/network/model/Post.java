/*
 * Represents a time window with start and end values and an unlimited flag, all boxed so an absent
 * key stays null rather than 0 or false. Assigning a getter's result to a primitive long or
 * boolean while the field is null throws NullPointerException, so check for null first.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Post {
    @SerializedName("start")
    @Expose
    private Long start;
    @SerializedName("end")
    @Expose
    private Long end;
    @SerializedName("unlimited")
    @Expose
    private Boolean unlimited;

    public Long getEnd() {
        return end;
    }

    public Long getStart() {
        return start;
    }

    public Boolean getUnlimited() {
        return unlimited;
    }

    public void setEnd(Long end) {
        this.end = end;
    }

    public void setStart(Long start) {
        this.start = start;
    }

    public void setUnlimited(Boolean unlimited) {
        this.unlimited = unlimited;
    }


    @Override
    public String toString() {
        return "Post{" +
                "start=" + start +
                ", end=" + end +
                ", unlimited=" + unlimited +
                '}';
    }
}
