/*
 * Gson data model for one registration record. Each private field is bound to the JSON key of the
 * same spelling through @SerializedName, and @Expose keeps it included when Gson is set to handle
 * only exposed fields. All values are boxed types, so keys missing from the JSON leave null rather
 * than zero or false. Getters read every field, but setters exist for only eight of the eleven.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Register {

    /**
     * dutyName, responsibilityName and userId have getters but no setters, so in this class they
     * are filled only when Gson writes the fields by reflection during deserialization.
     */
    @SerializedName("dutyName")
    @Expose
    private String dutyName;
    @SerializedName("end")
    @Expose
    private Long end;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("profile")
    @Expose
    private Image profile;
    @SerializedName("responsibilityName")
    @Expose
    private String responsibilityName;
    @SerializedName("start")
    @Expose
    private Long start;
    @SerializedName("storeName")
    @Expose
    private String storeName;
    @SerializedName("time")
    @Expose
    private Long time;
    /**
     * Boxed Boolean: an absent unlimited key leaves null, so unboxing getUnlimited() straight into
     * a boolean throws NullPointerException.
     */
    @SerializedName("unlimited")
    @Expose
    private Boolean unlimited;
    @SerializedName("userId")
    @Expose
    private String userId;

    public String getDutyName() {
        return dutyName;
    }

    public Long getEnd() {
        return end;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Image getProfile() {
        return profile;
    }

    public String getResponsibilityName() {
        return responsibilityName;
    }

    public Long getStart() {
        return start;
    }

    public String getStoreName() {
        return storeName;
    }

    public Long getTime() {
        return time;
    }

    public Boolean getUnlimited() {
        return unlimited;
    }

    public String getUserId() {
        return userId;
    }

    public void setEnd(Long end) {
        this.end = end;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfile(Image profile) {
        this.profile = profile;
    }

    public void setStart(Long start) {
        this.start = start;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setUnlimited(Boolean unlimited) {
        this.unlimited = unlimited;
    }

    @Override
    public String toString() {
        // Leaves out dutyName, responsibilityName and userId, and appends profile through string
        // concatenation, which prints "null" when it is unset.
        return "Register{" +
                "start=" + start +
                ", end=" + end +
                ", unlimited=" + unlimited +
                ", time=" + time +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", storeName='" + storeName + '\'' +
                ", profile=" + profile +
                '}';
    }
}
