/*
 * Holds one page of surveys that Gson reads from the content array, and inherits the totalElements
 * count from Tag, which the presenter reads.
 */
package com.zalravo.innisfree_school.survey.model;

import com.zalravo.innisfree_school.common.network.model.Survey;
import com.zalravo.innisfree_school.common.network.model.Tag;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SurveyData extends Tag {
    @Expose
    @SerializedName("content")
    private Survey[] content;

    public Survey[] getData() {
        return content;
    }
}
