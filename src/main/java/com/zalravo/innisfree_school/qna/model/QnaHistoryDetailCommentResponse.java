/*
 * Decodes a comment-detail reply whose "data" value is itself a QnaCommentData object, so the
 * comment array sits one level down, under data.content.
 */
package com.zalravo.innisfree_school.qna.model;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QnaHistoryDetailCommentResponse implements CommonResponse {
    @SerializedName("meta")
    @Expose
    private Meta meta;


    @Override
    public Meta getMeta() {
        return meta;
    }

    @Override
    public void setMeta(Meta response) {
        this.meta = response;
    }

    /**
     * Nested response object; callers reach the comments through getData().getData().
     */
    @SerializedName("data")
    @Expose
    private QnaCommentData data;

    public QnaCommentData getData() {
        return data;
    }
}
