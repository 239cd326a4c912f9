/*
 * Binds one personal entry: id, text and type strings plus nested Actors, Occurrence and Param
 * objects decoded by Gson. Getters expose each field as stored, with occurrence giving the timing
 * and params the contents and comment references held in Param.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Personal {

    @SerializedName("actors")
    @Expose
    private Actors actors;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("occurrence")
    @Expose
    private Occurrence occurrence;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("params")
    @Expose
    private Param params;

    //getters..

    public Actors getActors() {
        return actors;
    }

    public String getId() {
        return id;
    }

    public Occurrence getOccurrence() {
        return occurrence;
    }

    public Param getParams() {
        return params;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }
}
