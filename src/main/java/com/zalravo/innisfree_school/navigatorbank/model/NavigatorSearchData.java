/*
 * One code and name pair in a search option list, read by Gson from the CodeIdx and CodeName keys.
 * CodeIdx is null if its key is missing.
 */
package com.zalravo.innisfree_school.navigatorbank.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NavigatorSearchData {
    @SerializedName("CodeIdx")
    @Expose
    private Integer CodeIdx;

    @SerializedName("CodeName")
    @Expose
    private String CodeName;

    public Integer getCodeIdx() {
        return CodeIdx;
    }

    public String getCodeName() {
        return CodeName;
    }
}
