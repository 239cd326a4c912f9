/*
 * Collects one offline learning record: its area and category, degree name, a Post time window for
 * the learning, a status Category, a thumbnail and an array of AttendanceInfo entries from the
 * attendance package. Gson fills each field from the key named beside it, and the getters return
 * the references unchanged.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.zalravo.innisfree_school.attendance.activity.model.AttendanceInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfflineHistory {
    @SerializedName("area")
    @Expose
    private Area area;
    @SerializedName("category")
    @Expose
    private Category category;
    @SerializedName("degreeName")
    @Expose
    private String degreeName;
    @SerializedName("learning")
    @Expose
    private Post learning;
    @SerializedName("learningStatus")
    @Expose
    private Category learningStatus;
    /**
     * Decoded as an array, so a JSON list of three attendance entries becomes an AttendanceInfo
     * array of length three; an absent key leaves null.
     */
    @SerializedName("attendance")
    @Expose
    private AttendanceInfo[] attendance;
    @SerializedName("thumbnail")
    @Expose
    private Thumbnail thumbnail;

    public Area getArea() {
        return area;
    }

    public AttendanceInfo[] getAttendance() {
        return attendance;
    }

    public Category getCategory() {
        return category;
    }

    public String getDegreeName() {
        return degreeName;
    }

    public Post getLearning() {
        return learning;
    }

    public Category getLearningStatus() {
        return learningStatus;
    }

    public Thumbnail getThumbnail() {
        return thumbnail;
    }

}
