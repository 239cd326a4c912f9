/*
 * Holds one member's profile as Gson reads it from JSON, with each field mapped to the JSON key
 * named in @SerializedName. MemberResponse delivers it as its data payload. Getters and setters
 * expose the fields. Absent JSON keys leave object fields null and primitive fields at zero or
 * false.
 */
package com.zalravo.innisfree_school.profile.model;

import com.zalravo.innisfree_school.common.network.model.Attributes;
import com.zalravo.innisfree_school.common.network.model.Category;
import com.zalravo.innisfree_school.common.network.model.Duty;
import com.zalravo.innisfree_school.common.network.model.Info;
import com.zalravo.innisfree_school.common.network.model.Manager;
import com.zalravo.innisfree_school.common.network.model.Name;
import com.zalravo.innisfree_school.common.network.model.Image;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MemberData {

    @SerializedName("attributes")
    @Expose
    private Attributes attributes;

    /**
     * Boxed Integer, so a response without "id" gives null here rather than 0; callers unboxing it
     * must check for null first.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Primitive long, so a missing "lastAccessTime" key reads as 0 rather than null. Like
     * attributes and manager, it has no setter in this class.
     */
    @SerializedName("lastAccessTime")
    @Expose
    private long lastAccessTime;

    @SerializedName("userId")
    @Expose
    private String userId;

    @SerializedName("name")
    @Expose
    private Name name;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("profile")
    @Expose
    private Image profile;

    /**
     * Typed as Object, so Gson picks the Java type from the JSON itself: a string gives a String,
     * an object gives a Map, and a number such as 3 gives the Double 3.0.
     */
    @SerializedName("level")
    @Expose
    private Object level;

    @SerializedName("duty")
    @Expose
    private Duty duty;

    @SerializedName("store")
    @Expose
    private Info store;

    @SerializedName("brand")
    @Expose
    private Info brand;

    @SerializedName("dutyRole")
    @Expose
    private Category dutyRole;

    @SerializedName("responsibility")
    @Expose
    private Info responsibility;

    /**
     * Primitive boolean, so a missing "allowPush" key reads as false.
     */
    @SerializedName("allowPush")
    @Expose
    private boolean allowPush;

    @SerializedName("manager")
    @Expose
    private Manager manager;

    /**
     * Primitive long like lastAccessTime, so 0 means the key was absent or zero.
     */
    @SerializedName("registrationTime")
    @Expose
    private long registrationTime;

    public Attributes getAttributes() {
        return attributes;
    }

    public long getLastAccessTime() {
        return lastAccessTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Name getName() {
        return name;
    }

    public void setName(Name name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Image getProfile() {
        return profile;
    }

    public void setProfile(Image profile) {
        this.profile = profile;
    }

    /**
     * The result may be a String, Double, Map or List depending on the JSON, so callers must check
     * its type before casting.
     */
    public Object getLevel() {
        return level;
    }

    /**
     * Accepts only a String, although Gson may have stored some other type here.
     */
    public void setLevel(String level) {
        this.level = level;
    }

    public Duty getDuty() {
        return duty;
    }

    public void setDuty(Duty duty) {
        this.duty = duty;
    }

    public Info getStore() {
        return store;
    }

    public void setStore(Info store) {
        this.store = store;
    }

    public Info getBrand() {
        return brand;
    }

    public void setBrand(Info brand) {
        this.brand = brand;
    }

    public Category getDutyRole() {
        return dutyRole;
    }

    public void setDutyRole(Category dutyRole) {
        this.dutyRole = dutyRole;
    }

    public Info getResponsibility() {
        return responsibility;
    }

    public void setResponsibility(Info responsibility) {
        this.responsibility = responsibility;
    }

    public boolean isAllowPush() {
        return allowPush;
    }

    public void setAllowPush(boolean allowPush) {
        this.allowPush = allowPush;
    }

    public Manager getManager() {
        return manager;
    }

    public long getRegistrationTime() {
        return registrationTime;
    }

    public void setRegistrationTime(long registrationTime) {
        this.registrationTime = registrationTime;
    }

}
