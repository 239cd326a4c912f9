/*
 * An upload reply as Gson maps it: "meta" goes through the CommonResponse accessors, and "data"
 * becomes an Image array.
 */
package com.zalravo.innisfree_school.common.network.response;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Image;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to an upload: one Image per uploaded file, in the order sent.
 */
public class MediaResponse implements CommonResponse {
    @SerializedName("meta")
    @Expose
    private Meta meta;
    @SerializedName("data")
    @Expose
    private Image[] data;

    @Override
    public Meta getMeta() {
        return meta;
    }

    @Override
    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    /**
     * Null when the reply has no "data" key, because Gson leaves missing fields unset.
     */
    public Image[] getData() {
        return data;
    }
}
