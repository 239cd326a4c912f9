/*
 * Gson model with three exposed fields, start, end and unlimited, each mapped to the JSON key of
 * the same name and readable and writable through accessors. The fields are boxed, so absent keys
 * stay null.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterCancel {

    @SerializedName("end")
    @Expose
    private Long end;
    @SerializedName("start")
    @Expose
    private Long start;
    /**
     * A Boolean rather than a boolean, so three states exist: true, false and null when the key
     * was missing.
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
        // Prints the fields as start, end, unlimited, with "null" for any unset value.
        return "RegisterCancel{" +
                "start=" + start +
                ", end=" + end +
                ", unlimited=" + unlimited +
                '}';
    }
}
