/*
 * Gson maps a list response into this class: the "meta" key becomes Meta and the "data" key
 * becomes ContentData. getContentData returns the parsed data, and meta is read and written
 * through the CommonResponse methods.
 */
package com.zalravo.innisfree_school.offline.model;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.ContentData;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfflineListResponse implements CommonResponse {
    @SerializedName("meta")
    @Expose
    private Meta meta;

    @SerializedName("data")
    @Expose
    private ContentData contentData = null;

    public ContentData getContentData() {
        return contentData;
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
                ", NewListResponse=" + contentData +
                '}';
    }
}
