/*
 * Gson-mapped envelope for a notice list, where data is an array of BoardContent and meta is read
 * and replaced through CommonResponse.
 */
package com.zalravo.innisfree_school.notice.model;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.BoardContent;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NoticeResponse implements CommonResponse {

    @Expose
    @SerializedName("data")
    private BoardContent[] data;

    @Expose
    @SerializedName("meta")
    private Meta meta;

    @Override
    public Meta getMeta() {
        return meta;
    }

    @Override
    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    /**
     * Returns the stored array itself, null if the response had no data key.
     */
    public BoardContent[] getData() {
        return data;
    }
}
