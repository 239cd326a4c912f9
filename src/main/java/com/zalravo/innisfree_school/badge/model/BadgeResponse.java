/*
 * Gson target for the badge list reply. The meta and data fields are filled from the JSON keys of
 * the same names, and BadgePresenterImpl passes getData to the view. The Expose marks only take
 * effect when Gson is built to exclude fields that lack them.
 */
package com.zalravo.innisfree_school.badge.model;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Badge;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BadgeResponse implements CommonResponse {
    @SerializedName("meta")
    @Expose
    private Meta meta;

    @SerializedName("data")
    @Expose
    private Badge[] data;

    @Override
    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    @Override
    public Meta getMeta() {
        return meta;
    }

    public Badge[] getData() {
        return data;
    }
}
