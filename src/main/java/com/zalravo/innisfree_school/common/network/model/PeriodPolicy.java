/*
 * Groups eight Post windows, each with start, end and an unlimited flag, under keys such as
 * register, midterm, review and reward. The fields are public, so callers read each window
 * directly and must allow for null when a key is missing.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PeriodPolicy {
    @SerializedName("review")
    @Expose
    public Post review;
    @SerializedName("scoreConfirm")
    @Expose
    public Post scoreConfirm;
    @SerializedName("registerCancel")
    @Expose
    public Post registerCancel;
    @SerializedName("register")
    @Expose
    public Post register;
    @SerializedName("midterm")
    @Expose
    public Post midterm;
    @SerializedName("learning")
    @Expose
    public Post learning;
    @SerializedName("post")
    @Expose
    public Post post;
    @SerializedName("reward")
    @Expose
    public Post reward;
}
