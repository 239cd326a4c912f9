/*
 * Extends Tag with the timing details of an event, and Gson fills the fields inherited from Tag as
 * well as those declared here. Only the date and the two diff counts have getters.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Occurrence extends Tag{

    @SerializedName("action")
    @Expose
    private String action;
    /**
     * Primitive long, so an absent date key leaves 0.
     */
    @SerializedName("date")
    @Expose
    private long date;
    /**
     * Typed as Object, so Gson decodes a JSON object here into a map and a number into a Double.
     */
    @SerializedName("policy")
    @Expose
    private Object policy;
    @SerializedName("resource")
    @Expose
    private String resource;
    @SerializedName("identifier")
    @Expose
    private Integer identifier;
    @SerializedName("identifierType")
    @Expose
    private String identifierType;
    @SerializedName("diffDays")
    @Expose
    private Integer diffDays;
    @SerializedName("diffSeconds")
    @Expose
    private Integer diffSeconds;

    // getters

    public long getDate() {
        return date;
    }

    public Integer getDiffDays() {
        return diffDays;
    }

    public Integer getDiffSeconds() {
        return diffSeconds;
    }
}
