/*
 * Holds the metadata of one file as parsed from JSON: content type, dimensions, duration, size,
 * names, chunk and fail counts, a resource URI and an array of sub-file resource URIs. There are
 * no setters, so outside reflection the values Gson writes are only read through the getters.
 * Boxed fields stay null when their key is missing.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class File {

    @SerializedName("chunkCount")
    @Expose
    private Integer chunkCount;
    @SerializedName("contentType")
    @Expose
    private String contentType;
    /**
     * A Float, so fractional values are kept. It is null when the JSON has no duration.
     */
    @SerializedName("duration")
    @Expose
    private Float duration;
    @SerializedName("failCount")
    @Expose
    private Integer failCount;
    @SerializedName("height")
    @Expose
    private Integer height;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("originalName")
    @Expose
    private String originalName;
    @SerializedName("resourceUri")
    @Expose
    private String resourceUri;
    /**
     * A JSON number above Integer.MAX_VALUE (2147483647) cannot be read into this Integer, and
     * Gson then fails the whole parse.
     */
    @SerializedName("size")
    @Expose
    private Integer size;
    /**
     * An absent key leaves this null, not an empty array, and the getter returns the stored array
     * itself.
     */
    @SerializedName("subFileResourceUri")
    @Expose
    private String[] subFileResourceUri;
    @SerializedName("width")
    @Expose
    private Integer width;

    public Integer getChunkCount() {
        return chunkCount;
    }

    public String getContentType() {
        return contentType;
    }

    public Float getDuration() {
        return duration;
    }

    public Integer getFailCount() {
        return failCount;
    }

    public Integer getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    public String getOriginalName() {
        return originalName;
    }

    public String getResourceUri() {
        return resourceUri;
    }

    public Integer getSize() {
        return size;
    }

    public String[] getSubFileResourceUri() {
        return subFileResourceUri;
    }

    public Integer getWidth() {
        return width;
    }
}
