/*
 * Holds the body of a post-like item as parsed by Gson: a subject, a text body, a link given as a
 * name and a URL, a list of images, a video and a Type value. Getters and setters pass values
 * through unchanged, and toString prints all seven fields.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Contents {

    @SerializedName("body")
    @Expose
    private String body;
    /**
     * An absent key leaves this null rather than an empty list, so callers must check for null
     * before iterating.
     */
    @SerializedName("images")
    @Expose
    private List<Image> images = null;
    @SerializedName("linkName")
    @Expose
    private String linkName;
    @SerializedName("linkUrl")
    @Expose
    private String linkUrl;
    @SerializedName("subject")
    @Expose
    private String subject;
    @SerializedName("type")
    @Expose
    private Type type;
    @SerializedName("video")
    @Expose
    private Video video;

    public String getBody() {
        return body;
    }

    public List<Image> getImages() {
        return images;
    }

    public String getLinkName() {
        return linkName;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getSubject() {
        return subject;
    }

    public Type getType() {
        return type;
    }

    public Video getVideo() {
        return video;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setVideo(Video video) {
        this.video = video;
    }


    @Override
    public String toString() {
        // String fields are wrapped in single quotes. A null string prints as 'null', which looks
        // the same as the text null.
        return "Contents{" +
                "type=" + type +
                ", subject='" + subject + '\'' +
                ", body='" + body + '\'' +
                ", linkName='" + linkName + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", images=" + images +
                ", video=" + video +
                '}';
    }
}
