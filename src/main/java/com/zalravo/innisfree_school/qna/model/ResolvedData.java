/*
 * Holds a single string under the JSON key "code"; setCode is its only accessor.
 */
package com.zalravo.innisfree_school.qna.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResolvedData {
    @SerializedName("code")
    @Expose
    private String code;

    public void setCode(String code) {
        this.code = code;
    }
}
