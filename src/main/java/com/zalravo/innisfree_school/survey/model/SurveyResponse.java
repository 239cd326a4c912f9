/*
 * Gson maps the data and meta objects at the top of the survey list reply into this class. The
 * presenter reads the surveys through getData, while meta is read and set through the
 * CommonResponse methods.
 */
package com.zalravo.innisfree_school.survey.model;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wrapper for the survey list.
 */
public class SurveyResponse implements CommonResponse {
    @Expose
    @SerializedName("data")
    private SurveyData data;

    @Expose
    @SerializedName("meta")
    private Meta meta;

    public SurveyData getData() {

        // Null when the reply has no data object, since Gson leaves absent fields unset.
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
}
