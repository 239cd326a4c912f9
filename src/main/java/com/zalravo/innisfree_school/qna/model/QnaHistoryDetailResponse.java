/*
 * Decodes a single question's detail reply: the "meta" object and one BoardContent under "data",
 * not the array that QnaHistoryResponse carries.
 */
package com.zalravo.innisfree_school.qna.model;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.BoardContent;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QnaHistoryDetailResponse implements CommonResponse {
    @SerializedName("meta")
    @Expose
    private Meta meta;

    @Override
    public Meta getMeta() {
        return meta;
    }

    @Override
    public void setMeta(Meta response) {

    }

    @SerializedName("data")
    @Expose
    private BoardContent data;

    /**
     * Returns the one decoded BoardContent, or null when the reply has no "data" key.
     */
    public BoardContent getData() {
        return data;
    }
}
