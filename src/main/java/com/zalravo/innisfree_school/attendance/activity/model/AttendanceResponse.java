/*
 * Gson model for the attendance reply. The meta field holds the CommonResponse status, and data
 * wraps the attendances list of AttendanceDetail. Gson leaves a field null when its key is
 * missing, so callers should check both getData() and getAttendances() before use.
 */
package com.zalravo.innisfree_school.attendance.activity.model;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AttendanceResponse implements CommonResponse {

    @SerializedName("meta")
    @Expose
    private Meta meta;

    @SerializedName("data")
    @Expose
    private AttendanceData data;


    @Override
    public Meta getMeta() {
        return meta;
    }

    @Override
    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public AttendanceData getData() {
        return data;
    }

    public class AttendanceData {
        @SerializedName("attendances")
        @Expose
        private ArrayList<AttendanceDetail> attendances;

        public ArrayList<AttendanceDetail> getAttendances() {
            return attendances;
        }

        /**
         * Returns null whatever the payload holds, because no count is parsed; the number of
         * records is the size of the attendances list.
         */
        public Integer getCount() {
            return null;
        }
    }
}
