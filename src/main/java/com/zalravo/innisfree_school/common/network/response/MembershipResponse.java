/*
 * Maps a membership reply: "meta" goes through the CommonResponse accessors, and "data" becomes
 * one Membership.
 */
package com.zalravo.innisfree_school.common.network.response;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Membership;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of /membership/member/activity: the member's membership summary.
 */
public class MembershipResponse implements CommonResponse {
    @SerializedName("meta")
    @Expose
    private Meta meta;
    @SerializedName("data")
    @Expose
    private Membership data;

    @Override
    public Meta getMeta() {
        return meta;
    }

    @Override
    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    /**
     * Null when the reply carries no "data" key, since Gson leaves missing fields unset.
     */
    public Membership getData() {
        return data;
    }
}
