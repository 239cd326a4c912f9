/*
 * Gson model for an action: a name, the URL and HTTP method to call, and flags for whether it is
 * enabled and visible. Gson fills the fields from the JSON keys named in SerializedName. The class
 * has only getters, so values stay as parsed.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Action {

    @SerializedName("callUrl")
    @Expose
    private String callUrl;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("requestMethod")
    @Expose
    private String requestMethod;
    @SerializedName("enable")
    @Expose
    private boolean enable;
    @SerializedName("visible")
    @Expose
    private boolean visible;

    /**
     * @return The callUrl
     */
    public String getCallUrl() {
        return callUrl;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @return The requestMethod
     */
    public String getRequestMethod() {
        return requestMethod;
    }

    /**
     * @return The enable
     */
    public boolean isEnable() {
        return enable;
    }

    /**
     * @return The visible
     */
    public boolean isVisible() {
        return visible;
    }
}
