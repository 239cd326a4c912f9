/*
 * Wraps the API's member reply: a "meta" block, exposed through the CommonResponse interface, and
 * a "data" block parsed into MemberData.
 */
package com.zalravo.innisfree_school.profile.model;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * MemberShipResponse class for the profile response from the API
 */
public class MemberResponse implements CommonResponse {

    @SerializedName("meta")
    @Expose
    private Meta meta;

    /**
     * Starts as null and stays null when the JSON carries no "data" key, so callers of getData
     * must check for null.
     */
    @SerializedName("data")
    @Expose
    private MemberData data = null;

    public MemberData getData() {
        return data;
    }

    @Override
    public Meta getMeta() {
        return meta;
    }

    @Override
    public void setMeta(com.zalravo.innisfree_school.common.network.model.Meta meta) {
        this.meta = meta;
    }

    /**
     * The output is labelled "MembershipResponse" rather than this class's name, which is what
     * appears in logs.
     */
    @Override
    public String toString() {
        return "MembershipResponse{" +
                "meta=" + meta +
                ", MembershipResponse=" + data +
                '}';
    }
}
