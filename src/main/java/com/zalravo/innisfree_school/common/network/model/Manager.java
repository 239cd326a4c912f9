/*
 * Binds a manager's user id and name as strings and the store as a nested Info, decoded by Gson
 * and read through getters only.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Manager {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("store")
    @Expose
    private Info store;

    //getters

    public String getName() {
        return name;
    }

    public Info getStore() {
        return store;
    }

    public String getUserId() {
        return userId;
    }
}
