package com.zalravo.innisfree_school.attendance.activity.model;

import com.zalravo.innisfree_school.common.network.model.Category;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One attendance as the server sends it: its category, sub category and start time. Callers must
 * tolerate null categories and a start time of 0 when the server leaves them out.
 */
public class AttendanceInfo {

    @SerializedName("category")
    @Expose
    private Category category;
    @SerializedName("subCategory")
    @Expose
    private Category subCategory;
    @SerializedName("startTime")
    @Expose
    private long startTime;

    public Category getCategory() {
        return category;
    }

    public long getStartTime() {
        return startTime;
    }

    public Category getSubCategory() {
        return subCategory;
    }
}
