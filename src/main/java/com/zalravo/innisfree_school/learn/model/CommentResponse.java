/*
 * Response body for one page of comments. Gson nests the comments one level down, under
 * data.content, and getData unwraps them, so callers see a plain array.
 */
package com.zalravo.innisfree_school.learn.model;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Comment;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.zalravo.innisfree_school.common.network.model.Tag;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A page of a course's comments: "data" holds the paging fields and the comments in "content".
 */
public class CommentResponse implements CommonResponse {
    @SerializedName("meta")
    @Expose
    private Meta meta;
    @SerializedName("data")
    @Expose
    public CommentPage data;

    @Override
    public Meta getMeta() {
        return meta;
    }

    @Override
    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    /**
     * Returns null when the reply had no data object, or when data lacked "content"; callers must
     * check before reading the array.
     */
    public Comment[] getData() {
        return data == null ? null : data.content;
    }

    /**
     * Extends Tag, so one JSON object fills both Tag's fields and content.
     */
    public static class CommentPage extends Tag {
        @SerializedName("content")
        @Expose
        public Comment[] content;
    }
}
