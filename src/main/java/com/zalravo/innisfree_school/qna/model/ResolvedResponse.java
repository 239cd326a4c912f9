/*
 * Decodes a resolve reply: the meta object plus a boolean "data" flag read through isData.
 */
package com.zalravo.innisfree_school.qna.model;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResolvedResponse implements CommonResponse {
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
    private boolean data;

    /**
     * Named isData, unlike getData in QnaDeleteResponse; a reply without a "data" key reads as
     * false.
     */
    public boolean isData() {
        return data;
    }
}
