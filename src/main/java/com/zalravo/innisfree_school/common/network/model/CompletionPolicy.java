/*
 * Gson model for completion requirements. It holds counts of asks, clicks, comments and uploads,
 * exam and homework scores with an exam score type, and rates for completion, minimum and survey
 * opening. All values are read-only: Integers plus one Category, and nothing here checks one value
 * against another.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompletionPolicy {

    /**
     * Each Integer stays null when its key is absent, so callers must check for null before
     * unboxing or comparing.
     */
    @SerializedName("askCount")
    @Expose
    private Integer askCount;
    @SerializedName("clickCount")
    @Expose
    private Integer clickCount;
    @SerializedName("commentCount")
    @Expose
    private Integer commentCount;
    /**
     * Rates are plain Integers; this class sets no range or unit for them.
     */
    @SerializedName("completionRate")
    @Expose
    private Integer completionRate;
    @SerializedName("examScore")
    @Expose
    private Integer examScore;
    /**
     * examScoreType is a Category, so its code comes from getValue and its label from getText.
     */
    @SerializedName("examScoreType")
    @Expose
    private Category examScoreType;
    @SerializedName("homeworkScore")
    @Expose
    private Integer homeworkScore;
    @SerializedName("minRate")
    @Expose
    private Integer minRate;
    @SerializedName("surveyOpenRate")
    @Expose
    private Integer surveyOpenRate;
    @SerializedName("uploadCount")
    @Expose
    private Integer uploadCount;

    /**
     * @return The askCount
     */
    public Integer getAskCount() {
        return askCount;
    }

    /**
     * @return The clickCount
     */
    public Integer getClickCount() {
        return clickCount;
    }

    /**
     * @return The commentCount
     */
    public Integer getCommentCount() {
        return commentCount;
    }

    /**
     * @return The completionRate
     */
    public Integer getCompletionRate() {
        return completionRate;
    }

    /**
     * @return The examScore
     */
    public Integer getExamScore() {
        return examScore;
    }

    /**
     * @return The examScoreType
     */
    public Category getExamScoreType() {
        return examScoreType;
    }

    /**
     * @return The homeworkScore
     */
    public Integer getHomeworkScore() {
        return homeworkScore;
    }

    /**
     * @return The minRate
     */
    public Integer getMinRate() {
        return minRate;
    }

    /**
     * @return The surveyOpenRate
     */
    public Integer getSurveyOpenRate() {
        return surveyOpenRate;
    }

    /**
     * @return The uploadCount
     */
    public Integer getUploadCount() {
        return uploadCount;
    }

}
