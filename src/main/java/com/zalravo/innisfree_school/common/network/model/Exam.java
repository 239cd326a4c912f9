/*
 * Holds one exam entry of a content detail: an examinee id, a name and a status held as a
 * Category. Gson fills it, and the getters only read.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Exam {

    @SerializedName("examineeId")
    @Expose
    private Integer examineeId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("status")
    @Expose
    private Category status;

    public Integer getExamineeId() {
        return examineeId;
    }

    public String getName() {
        return name;
    }

    public Category getStatus() {
        return status;
    }
}
