/*
 * Gson model holding two Register records, one under modifier and one under register, exposed
 * through read-only getters.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Auditor {

    @SerializedName("modifier")
    @Expose
    private Register modifier;
    @SerializedName("register")
    @Expose
    private Register register;

    /**
     * @return The modifier
     */
    public Register getModifier() {
        return modifier;
    }

    /**
     * @return The register
     */
    public Register getRegister() {
        return register;
    }

}
