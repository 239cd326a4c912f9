/*
 * Response body for a like toggle; Gson maps the JSON "data" number straight into an int.
 */
package com.zalravo.innisfree_school.learn.model;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a like or its cancel: the new like count in "data".
 */
public class LikesResponse implements CommonResponse {
    @SerializedName("meta")
    @Expose
    private Meta meta;
    /**
     * A primitive, so an absent "data" reads as 0 rather than null.
     */
    @SerializedName("data")
    @Expose
    private int data;

    @Override
    public Meta getMeta() {
        return meta;
    }

    @Override
    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    /**
     * Returns that count as is; 0 can mean either no likes or no value sent.
     */
    public int getLikesCount() {
        return data;
    }
}
