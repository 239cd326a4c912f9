/*
 * Carries learning details decoded by Gson: the lang key maps to a nested Category, while purpose,
 * summary and embedUrl stay plain strings. Only getters are defined, so callers cannot change
 * these values through this class.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LearnInfo {
    @SerializedName("lang")
    @Expose
    private Category lang;
    @SerializedName("purpose")
    @Expose
    private String purpose;
    @SerializedName("summary")
    @Expose
    private String summary;
    @SerializedName("embedUrl")
    @Expose
    private String embedUrl;

    public String getEmbedUrl() {
        return embedUrl;
    }

    public Category getLang() {
        return lang;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getSummary() {
        return summary;
    }

}
