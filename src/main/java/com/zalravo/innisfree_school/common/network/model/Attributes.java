/*
 * Gson model holding a fixed set of attributes, one Attribute per upper-case JSON key such as
 * BIRTHDAY or PHONE. Unlike most models here it has setters as well as getters, so the object can
 * be filled or changed after parsing. Field names match the JSON keys exactly, and the accessor
 * names keep that upper-case form.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Attributes {

    /**
     * A key missing from the JSON leaves its field null, so callers need to check each getter
     * result before use.
     */
    @SerializedName("BEAUTYPOINT")
    @Expose
    private Attribute BEAUTYPOINT;
    @SerializedName("BIRTHDAY")
    @Expose
    private Attribute BIRTHDAY;
    @SerializedName("MEMBER_CLASSIFICATION")
    @Expose
    private Attribute MEMBER_CLASSIFICATION;
    @SerializedName("PHONE")
    @Expose
    private Attribute PHONE;
    @SerializedName("UNIFORM_SIZE")
    @Expose
    private Attribute UNIFORM_SIZE;

    /**
     * @return The BEAUTYPOINT
     */
    public Attribute getBEAUTYPOINT() {
        return BEAUTYPOINT;
    }

    /**
     * @param BEAUTYPOINT The BEAUTYPOINT
     */
    public void setBEAUTYPOINT(Attribute BEAUTYPOINT) {
        this.BEAUTYPOINT = BEAUTYPOINT;
    }

    /**
     * @return The BIRTHDAY
     */
    public Attribute getBIRTHDAY() {
        return BIRTHDAY;
    }

    /**
     * @param BIRTHDAY The BIRTHDAY
     */
    public void setBIRTHDAY(Attribute BIRTHDAY) {
        this.BIRTHDAY = BIRTHDAY;
    }

    /**
     * @return The MEMBER_CLASSIFICATION
     */
    public Attribute getMEMBER_CLASSIFICATION() {
        return MEMBER_CLASSIFICATION;
    }

    /**
     * @param MEMBERCLASSIFICATION The MEMBER_CLASSIFICATION
     */
    public void setMEMBER_CLASSIFICATION(Attribute MEMBERCLASSIFICATION) {
        // The parameter name drops the underscore but still assigns the MEMBER_CLASSIFICATION
        // field.
        this.MEMBER_CLASSIFICATION = MEMBERCLASSIFICATION;
    }

    /**
     * @return The PHONE
     */
    public Attribute getPHONE() {
        return PHONE;
    }

    /**
     * @param PHONE The PHONE
     */
    public void setPHONE(Attribute PHONE) {
        this.PHONE = PHONE;
    }

    /**
     * @return The UNIFORM_SIZE
     */
    public Attribute getUNIFORM_SIZE() {
        return UNIFORM_SIZE;
    }

    /**
     * @param UNIFORMSIZE The UNIFORM_SIZE
     */
    public void setUNIFORM_SIZE(Attribute UNIFORMSIZE) {
        this.UNIFORM_SIZE = UNIFORMSIZE;
    }

}
