package com.zalravo.innisfree_school.survey.model;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wrapper for the survey list. getMeta always returns null and setMeta ignores its argument,
 * whatever was parsed into meta.
 */
public class SurveyResponse implements CommonResponse {
    @Expose
    @SerializedName("data")
    private SurveyData data;

    @Expose
    @SerializedName("meta")
    private Meta meta;

    public SurveyData getData() {

        return data;
    }

    @Override
    public Meta getMeta() {
        return null;
    }

    @Override
    public void setMeta(Meta meta) {

    }
}
