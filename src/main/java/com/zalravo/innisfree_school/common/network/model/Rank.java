/*
 * Binds one ranking row: a rank position, a point total and a RankMember with the member's profile
 * details, all decoded by Gson and read through getters. Both numbers are boxed and stay null when
 * their keys are missing.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Rank {
    @SerializedName("rank")
    @Expose
    private Integer rank;
    @SerializedName("point")
    @Expose
    private Integer point;
    @SerializedName("member")
    @Expose
    private RankMember member;

    public RankMember getMember() {
        return member;
    }

    public Integer getPoint() {
        return point;
    }

    public Integer getRank() {
        return rank;
    }

    @Override
    public String toString() {
        return "Content{" +
                "rank=" + rank +
                ", point='" + point + '\'';
    }
}
