/*
 * Gathers a member's standing as decoded by Gson: Info entries for brand, store, duty and
 * responsibility, the nested Member, Attributes and Rank objects, and counts for badges and
 * points. Every field has a getter and none has a setter.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Membership {

    @SerializedName("brand")
    @Expose
    private Info brand;
    @SerializedName("store")
    @Expose
    private Info store;
    @SerializedName("duty")
    @Expose
    private Info duty;
    @SerializedName("badgeCount")
    @Expose
    private Integer badgeCount;
    /**
     * The nested Member supplies the name and profile image, while the point count below comes
     * from its own JSON key on this object.
     */
    @SerializedName("member")
    @Expose
    private Member member;
    @SerializedName("point")
    @Expose
    private Integer point;
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    @SerializedName("ranking")
    @Expose
    private Rank ranking;
    @SerializedName("responsibility")
    @Expose
    private Info responsibility;
    /**
     * Primitive long, so when lastAccessTime is absent or null the getter returns 0 rather than
     * null.
     */
    @SerializedName("lastAccessTime")
    @Expose
    private long lastAccessTime;


    //getters..

    public Attributes getAttributes() {
        return attributes;
    }

    public Integer getBadgeCount() {
        return badgeCount;
    }

    public Info getBrand() {
        return brand;
    }

    public Info getDuty() {
        return duty;
    }

    public long getLastAccessTime() {
        return lastAccessTime;
    }

    public Member getMember() {
        return member;
    }

    public Integer getPoint() {
        return point;
    }

    public Rank getRanking() {
        return ranking;
    }

    public Info getResponsibility() {
        return responsibility;
    }

    public Info getStore() {
        return store;
    }

}
