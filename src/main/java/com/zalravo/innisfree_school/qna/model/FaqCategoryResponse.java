/*
 * Holds the decoded FAQ-category reply: Gson binds the JSON key "meta" to the Meta field and
 * "data" to a Category array, the same layout CategoryResponse uses.
 */
package com.zalravo.innisfree_school.qna.model;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Category;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FaqCategoryResponse implements CommonResponse {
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
    private Category[] data;

    /**
     * Null when the reply lacks "data"; an empty JSON array gives a zero-length array instead.
     */
    public Category[] getData() {
        return data;
    }
}
