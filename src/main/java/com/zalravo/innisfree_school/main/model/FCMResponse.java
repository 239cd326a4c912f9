/*
 * Gson response that carries only the meta block of the common response contract; getMeta and
 * setMeta read and write that single field.
 */
package com.zalravo.innisfree_school.main.model;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FCMResponse implements CommonResponse {

    @Expose
    @SerializedName("meta")
    private Meta meta;

    @Override
    @SerializedName("data")
    public Meta getMeta() {
        return meta;
    }

    @Override
    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
