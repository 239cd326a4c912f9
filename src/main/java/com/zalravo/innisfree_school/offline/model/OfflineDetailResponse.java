/*
 * Gson maps a response into this class: the "meta" key becomes Meta and the "data" key becomes
 * ContentDetail. getContentData returns that detail, and meta is read and written through the
 * CommonResponse methods. @Expose only matters when Gson is built to skip fields that lack it.
 */
package com.zalravo.innisfree_school.offline.model;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.ContentDetail;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfflineDetailResponse implements CommonResponse {
    @SerializedName("meta")
    @Expose
    private Meta meta;

    @SerializedName("data")
    @Expose
    private ContentDetail data;

    /**
     * Returns null when the JSON had no "data" key.
     */
    public ContentDetail getContentData() {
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
