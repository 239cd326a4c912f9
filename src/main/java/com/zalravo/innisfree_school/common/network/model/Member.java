/*
 * Binds a member profile from JSON, including brand and store names, a nested Name, an Image
 * profile, and scalar ids, labels and points. Getters exist only for brandName, storeName, name
 * and profile.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Member {

    @SerializedName("brandName")
    @Expose
    private String brandName;
    @SerializedName("storeName")
    @Expose
    private String storeName;
    /**
     * Decoded as a nested Name object holding first, last and full name, unlike RankMember, where
     * the same key is a plain string.
     */
    @SerializedName("name")
    @Expose
    private Name name;
    @SerializedName("profile")
    @Expose
    private Image profile;
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("dutyName")
    @Expose
    private String dutyName;
    @SerializedName("responsibilityName")
    @Expose
    private String responsibilityName;
    @SerializedName("levelName")
    @Expose
    private String levelName;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("point")
    @Expose
    private Integer point;

    //getters

    public String getBrandName() {
        return brandName;
    }

    public Name getName() {
        return name;
    }

    public Image getProfile() {
        return profile;
    }

    public String getStoreName() {
        return storeName;
    }
}
