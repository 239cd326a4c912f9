/*
 * Gson model of a reply whose data is a plain array of AttendanceDetail, next to the shared meta
 * status. getData returns the field itself, not a copy.
 */
package com.zalravo.innisfree_school.attendance.activity.model;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BonusDayResponse implements CommonResponse {

    @SerializedName("meta")
    @Expose
    private Meta meta;

    @SerializedName("data")
    @Expose
    private AttendanceDetail[] data = null;

    public AttendanceDetail[] getData() {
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

    @Override
    public String toString() {
        return "MembershipResponse{" +
                "meta=" + meta +
                ", MembershipResponse=" + data +
                '}';
    }
}
