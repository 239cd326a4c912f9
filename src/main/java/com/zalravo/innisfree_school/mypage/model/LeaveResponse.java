/*
 * Gson model for the account-leave reply: a meta block, reached through the CommonResponse getter
 * and setter, and a boolean data flag read with isData. Both fields carry @Expose, so they are
 * still mapped when Gson skips fields without that annotation.
 */
package com.zalravo.innisfree_school.mypage.model;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeaveResponse implements CommonResponse
{
    public LeaveResponse()
    {
    }

    @SerializedName("meta")
    @Expose
    private Meta meta;

    @SerializedName("data")
    @Expose
    private boolean data;

    @Override
    public Meta getMeta()
    {
        return meta;
    }

    @Override
    public void setMeta(Meta meta)
    {
        this.meta = meta;
    }

    public boolean isData() {
        return data;
    }
    public void setData(boolean data)
    {
        this.data = data;
    }
}
