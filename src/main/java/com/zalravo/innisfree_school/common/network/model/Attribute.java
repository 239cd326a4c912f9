package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One member attribute (phone, birthday, beauty point, uniform size, classification): its type
 * ("STRING" or "CODE"), the code it refers to, and its value. Sent back in the profile update.
 */
public class Attribute {
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("ref")
    @Expose
    private String ref;
    @SerializedName("value")
    @Expose
    private String value;

    public String getValue() {
        return value;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
