/*
 * Gson-mapped envelope for a single notice, where the data key holds one BoardContent and the meta
 * key holds response metadata reached through the CommonResponse accessors. The @Expose marks make
 * both fields take part when Gson is set to require them.
 */
package com.zalravo.innisfree_school.notice.model;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.BoardContent;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NoticeDetailResponse implements CommonResponse {

    @Expose
    @SerializedName("data")
    private BoardContent data;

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
     * Null when the response JSON has no data key.
     */
    public BoardContent getData() {
        return data;
    }
}
