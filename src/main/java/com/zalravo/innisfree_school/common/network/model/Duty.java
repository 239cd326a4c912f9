package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A member's duty: its name and role type ("AFFILIATION", "OFFICE" or "DIRECT").
 */
public class Duty {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("roleType")
    @Expose
    private Category roleType;

    public String getName() {
        return name;
    }

    public Category getRoleType() {
        return roleType;
    }
}
