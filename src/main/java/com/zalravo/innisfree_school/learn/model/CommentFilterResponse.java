/*
 * Response body carrying the comment sort categories; Gson fills meta and data from the matching
 * JSON keys, and data stays null if the reply omits it.
 */
package com.zalravo.innisfree_school.learn.model;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Category;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The comment sort options.
 */
public class CommentFilterResponse implements CommonResponse {
    @SerializedName("meta")
    @Expose
    private Meta meta;
    @SerializedName("data")
    @Expose
    private Category[] data;

    @Override
    public Meta getMeta() {
        return meta;
    }

    @Override
    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    /**
     * Returns the array Gson built, not a copy, so changes the caller makes show in this response.
     */
    public Category[] getData() {
        return data;
    }
}
