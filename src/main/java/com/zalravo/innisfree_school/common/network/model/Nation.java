/*
 * Binds the kr and en JSON keys to two private strings; no accessors are declared here.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Nation {
    @SerializedName("kr")
    @Expose
    private String kr;
    @SerializedName("en")
    @Expose
    private String en;
}
