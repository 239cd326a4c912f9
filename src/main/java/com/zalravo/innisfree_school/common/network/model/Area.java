/*
 * Gson model whose name key holds a Nation object and whose value key holds an Integer; it has no
 * accessors.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Area {

    @SerializedName("name")
    @Expose
    private Nation name;
    @SerializedName("value")
    @Expose
    private Integer value;

}
