/*
 * Gson model with the same three fields and accessors as RegisterCancel: start, end and unlimited,
 * each bound to its JSON key by @SerializedName and @Expose.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Review {

    @SerializedName("end")
    @Expose
    private Long end;
    @SerializedName("start")
    @Expose
    private Long start;
    /**
     * Boxed, so a missing key gives null, and getUnlimited() must be null-checked before use as a
     * boolean.
     */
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
        // Prints start, end and unlimited in that order.
        return "Review{" +
                "start=" + start +
                ", end=" + end +
                ", unlimited=" + unlimited +
                '}';
    }
}
