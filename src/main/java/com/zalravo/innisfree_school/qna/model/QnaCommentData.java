/*
 * Decodes a comment page as a CommonResponse of its own with a meta object;
 * QnaHistoryDetailCommentResponse nests it as its "data" value.
 */
package com.zalravo.innisfree_school.qna.model;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.CommentContent;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QnaCommentData implements CommonResponse {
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
     * Bound to the JSON key "content", not "data", so getData below returns whatever that key
     * held, or null if it is absent.
     */
    @SerializedName("content")
    @Expose
    private CommentContent[] content;

    public CommentContent[] getData() {
        return content;
    }
}
