/*
 * Holds a decoded response whose payload is an array of Filter objects, plus the meta block read
 * through the CommonResponse getter.
 */
package com.zalravo.innisfree_school.filter.model;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Filter;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FilterCategoryResponse implements CommonResponse {

    @Expose
    @SerializedName("meta")
    private Meta meta;

    public Filter[] getData() {
        return data;
    }

    public Filter[] data;

    @Override
    public Meta getMeta() {
        return meta;
    }

    /**
     * Ignores its argument, so meta changes only when the response is deserialized.
     */
    @Override
    public void setMeta(Meta meta) {

    }
}
