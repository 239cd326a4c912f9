/*
 * Gson maps a response into this class: the "meta" key becomes Meta and the "data" key becomes
 * OfflineHistoryData. The history entries are reached through getContentData().getContent(), and
 * either step may yield null.
 */
package com.zalravo.innisfree_school.offline.model;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfflineHistoryResponse implements CommonResponse {

    @SerializedName("meta")
    @Expose
    private Meta meta;

    @SerializedName("data")
    @Expose
    private OfflineHistoryData data;

    /**
     * Null when the JSON had no "data" key.
     */
    public OfflineHistoryData getContentData() {
        return data;
    }

    @Override
    public Meta getMeta() {
        return meta;
    }

    @Override
    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    @Override
    public String toString() {
        return "NewListResponse{" +
                "meta=" + meta +
                ", Content=" + data +
                '}';
    }
}
