package com.zalravo.innisfree_school.attendance.activity.model;

import com.zalravo.innisfree_school.common.network.model.Category;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One attendance as the server sends it. For a session of an offline course: its id (sent back at
 * QR check-in), its start time, the category (OFFLINE_LEARNING) and the attendance state in
 * subCategory (ATI_ENTER, ATI_UN_PRESENT, ATI_PRESENT, ATI_ABSENCE, ATI_QUIT). Callers must
 * tolerate null categories and a start time of 0.
 */
public class AttendanceInfo {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("category")
    @Expose
    private Category category;
    @SerializedName("subCategory")
    @Expose
    private Category subCategory;
    @SerializedName("startTime")
    @Expose
    private long startTime;

    public Integer getId() {
        return id;
    }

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
