/*
 * Read-only Gson model of one survey entry. Its fields are filled from the JSON keys named in
 * @SerializedName and exposed only through getters, so after deserialization nothing in this class
 * can change them. Nested values come from Category, which is reused for three fields, and from
 * SurveyPeroid for the period.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Survey {

    @SerializedName("category")
    @Expose
    private Category category;
    @SerializedName("earnPoint")
    @Expose
    private Integer earnPoint;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("period")
    @Expose
    private SurveyPeroid period;
    /**
     * progression and status share the Category type with category, so all three nested objects
     * have the same shape and are told apart only by their JSON key.
     */
    @SerializedName("progression")
    @Expose
    private Category progression;
    /**
     * Boxed Integer, so a response without respondentId leaves null, and unboxing it into an int
     * throws NullPointerException.
     */
    @SerializedName("respondentId")
    @Expose
    private Integer respondentId;
    @SerializedName("status")
    @Expose
    private Category status;
    @SerializedName("submitCount")
    @Expose
    private Integer submitCount;
    @SerializedName("summary")
    @Expose
    private String summary;

    public Category getCategory() {
        return category;
    }

    public Integer getEarnPoint() {
        return earnPoint;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public SurveyPeroid getPeriod() {
        return period;
    }

    public Category getProgression() {
        return progression;
    }

    public Integer getRespondentId() {
        return respondentId;
    }

    public Category getStatus() {
        return status;
    }

    public Integer getSubmitCount() {
        return submitCount;
    }

    public String getSummary() {
        return summary;
    }
}
