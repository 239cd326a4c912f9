/*
 * Describes one lesson as decoded from JSON by Gson, combining nested Category objects for type,
 * direction and status, an Info array of languages, and scalar values such as name, rate and
 * degree id. Getters expose every field, while only id and status can be replaced after decoding.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Lesson {

    //extered data
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * contentType is a nested Category object, whereas contentsType further down is a plain string
     * bound to a different JSON key.
     */
    @SerializedName("contentType")
    @Expose
    private Category contentType;
    @SerializedName("contentDirection")
    @Expose
    private Category contentDirection;
    @SerializedName("name")
    @Expose
    private String  name;
    /**
     * Primitive float, so an absent or null contentQuantity key leaves 0.0 rather than null.
     */
    @SerializedName("contentQuantity")
    @Expose
    private float contentQuantity;
    /**
     * Primitive long as well, so it stays 0 when the key is missing.
     */
    @SerializedName("lastTime")
    @Expose
    private long lastTime;
    @SerializedName("languageId")
    @Expose
    private String  languageId;
    @SerializedName("rate")
    @Expose
    private Integer rate;
    @SerializedName("status")
    @Expose
    private Category status;
    @SerializedName("contentsType")
    @Expose
    private String contentsType;
    @SerializedName("degreeId")
    @Expose
    private Integer degreeId;
    @SerializedName("languages")
    @Expose
    private Info[] languages;

    //getters

    public Category getContentDirection() {
        return contentDirection;
    }

    public float getContentQuantity() {
        return contentQuantity;
    }

    public Category getContentType() {
        return contentType;
    }

    public String getContentsType() {
        return contentsType;
    }

    public Integer getDegreeId() {
        return degreeId;
    }

    public Integer getId() {
        return id;
    }

    public String getLanguageId() {
        return languageId;
    }

    /**
     * Returns the decoded array reference itself, or null when the languages key was absent.
     */
    public Info[] getLanguages() {
        return languages;
    }

    public long getLastTime() {
        return lastTime;
    }

    public String getName() {
        return name;
    }

    public Integer getRate() {
        return rate;
    }

    public Category getStatus() {
        return status;
    }

    //setters

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Replaces the whole status Category reference held by this lesson.
     */
    public void setStatus(Category status) {
        this.status = status;
    }
}
