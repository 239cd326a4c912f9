/*
 * Gson model of a video file that implements IMedia, the shared media accessor contract. It
 * carries the same JSON keys as Thumbnail, but duration is a Double and the sub-file URIs are
 * strings. Every field is private and mapped by @SerializedName and @Expose, with a getter and
 * setter for each. Most accessors are marked @Override, which ties their signatures to IMedia, so
 * changing a field type here also means changing the interface.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Video implements IMedia{


    @SerializedName("chunkCount")
    @Expose
    private Integer chunkCount;
    @SerializedName("contentType")
    @Expose
    private String contentType;
    /**
     * A Double rather than Thumbnail's Integer, so fractional durations such as 12.5 survive
     * deserialization unrounded.
     */
    @SerializedName("duration")
    @Expose
    private Double duration;
    @SerializedName("height")
    @Expose
    private Integer height;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("originalName")
    @Expose
    private String originalName;
    @SerializedName("resourceUri")
    @Expose
    private String resourceUri;
    @SerializedName("size")
    @Expose
    private Integer size;
    @SerializedName("width")
    @Expose
    private Integer width;
    /**
     * Elements are typed String, and the explicit null means a response without this key gives
     * null, so callers should null-check it before iterating.
     */
    @SerializedName("subFileResourceUri")
    @Expose
    private List<String> subFileResourceUri = null;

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
     * Declared to return Object although the field and setId use Integer, so callers that need the
     * number must cast it, for example (Integer) video.getId().
     */
    @Override

    public Object getId() {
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

    public List<String> getSubFileResourceUri() {
        return subFileResourceUri;
    }

    @Override

    public Integer getWidth() {
        return width;
    }

    @Override

    public void setChunkCount(Integer chunkCount) {
        this.chunkCount = chunkCount;
    }

    @Override

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override

    public void setDuration(Double duration) {
        this.duration = duration;
    }

    @Override

    public void setHeight(Integer height) {
        this.height = height;
    }

    @Override

    public void setId(Integer id) {
        this.id = id;
    }

    @Override

    public void setName(String name) {
        this.name = name;
    }

    @Override

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    @Override

    public void setResourceUri(String resourceUri) {
        this.resourceUri = resourceUri;
    }

    @Override

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setSubFileResourceUri(List<String> subFileResourceUri) {
        this.subFileResourceUri = subFileResourceUri;
    }

    @Override

    public void setWidth(Integer width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Same fields as Thumbnail's toString, but here size comes after subFileResourceUri
        // instead of before it.
        return "Video{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", contentType='" + contentType + '\'' +
                ", originalName='" + originalName + '\'' +
                ", resourceUri='" + resourceUri + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", duration=" + duration +
                ", chunkCount=" + chunkCount +
                ", subFileResourceUri=" + subFileResourceUri +
                ", size=" + size +
                '}';
    }
}
