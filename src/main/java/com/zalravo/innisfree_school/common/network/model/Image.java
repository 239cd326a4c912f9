/*
 * Binds one media file's JSON description (names, content type, URI, pixel size, byte size,
 * duration and chunk count) to private boxed fields through Gson, and exposes them through the
 * IMedia accessors. Each getter returns the stored reference and each setter overwrites it without
 * checks, so any field may be null when its key was missing. toString prints every field,
 * including the sub-file list, in one line.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Image implements IMedia {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("contentType")
    @Expose
    private String contentType;
    @SerializedName("originalName")
    @Expose
    private String originalName;
    @SerializedName("resourceUri")
    @Expose
    private String resourceUri;
    @SerializedName("width")
    @Expose
    private Integer width;
    @SerializedName("height")
    @Expose
    private Integer height;
    @SerializedName("duration")
    @Expose
    private Double duration;
    @SerializedName("chunkCount")
    @Expose
    private Integer chunkCount;
    @SerializedName("size")
    @Expose
    private Integer size;
    /**
     * Typed as a list of Object, so Gson picks each element's Java type from the JSON: a string
     * becomes a String, a number such as 3 becomes the Double 3.0, and an object becomes a map.
     * Starting at null means an absent key leaves null rather than an empty list, so check before
     * iterating.
     */
    @SerializedName("subFileResourceUri")
    @Expose
    private List<Object> subFileResourceUri = null;

    //getters.


    @Override
    public Integer getChunkCount() {
        return chunkCount;
    }

    @Override
    public String getContentType() {
        return contentType;
    }


    @Override
    public Double getDuration() {
        return duration;
    }

    @Override
    public Integer getHeight() {
        return height;
    }

    /**
     * Returns Integer where IMedia declares Object, a covariant override that lets callers holding
     * an Image skip a cast.
     */
    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getOriginalName() {
        return originalName;
    }

    @Override
    public String getResourceUri() {
        return resourceUri;
    }

    @Override
    public Integer getSize() {
        return size;
    }

    /**
     * Returns the list reference itself, so changes made through it are seen by this Image.
     */
    public List<Object> getSubFileResourceUri() {
        return subFileResourceUri;
    }


    @Override
    public Integer getWidth() {
        return width;
    }

    @Override
    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setWidth(Integer width) {
        this.width = width;
    }

    @Override
    public void setHeight(Integer height) {
        this.height = height;
    }

    @Override
    public void setResourceUri(String resourceUri) {
        this.resourceUri = resourceUri;
    }

    @Override
    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    @Override
    public void setSize(Integer size) {
        this.size = size;
    }
    @Override
    public void setDuration(Double duration) {
        this.duration = duration;
    }

    /**
     * Stores the caller's list reference as given; passing null clears it.
     */
    public void setSubFileResourceUri(List<Object> subFileResourceUri) {
        this.subFileResourceUri = subFileResourceUri;
    }

    @Override
    public void setChunkCount(Integer chunkCount) {
        this.chunkCount = chunkCount;
    }

    /**
     * A null string field prints inside the quotes as the text null, for example name='null',
     * because concatenation renders a null reference that way.
     */
    @Override
    public String toString() {
        return "Image{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", contentType='" + contentType + '\'' +
                ", originalName='" + originalName + '\'' +
                ", resourceUri='" + resourceUri + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", duration=" + duration +
                ", chunkCount=" + chunkCount +
                ", size=" + size +
                ", subFileResourceUri=" + subFileResourceUri +
                '}';
    }


}
