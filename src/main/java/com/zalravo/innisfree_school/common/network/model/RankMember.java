/*
 * Mirrors Member for ranking rows and uses the same JSON keys, except that name arrives as a
 * single string rather than a nested Name object. Getters cover the brand name, store name, name
 * and profile Image.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RankMember {

    @SerializedName("brandName")
    @Expose
    private String brandName;
    @SerializedName("storeName")
    @Expose
    private String storeName;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Reuses Image, so the profile picture carries its resource URI, size and the other media
     * fields.
     */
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

    public String getName() {
        return name;
    }

    public Image getProfile() {
        return profile;
    }

    public String getStoreName() {
        return storeName;
    }
}
