/*
 * Decodes the question-history list reply: meta plus an array of BoardContent under "data", each
 * entry the same type that QnaHistoryDetailResponse returns singly.
 */
package com.zalravo.innisfree_school.qna.model;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.BoardContent;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QnaHistoryResponse implements CommonResponse {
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

    @SerializedName("data")
    @Expose
    private BoardContent[] data;

    /**
     * The array keeps the order of the JSON array; it is null if "data" is missing.
     */
    public BoardContent[] getData() {
        return data;
    }
}
