/*
 * Gson model for a single comment as a flat record: its Auditor record, text, images, like, owner
 * and report flags, counts and a status Category. Unlike Comment it has no depth, no child list
 * and no setters, so it stays as parsed. Its like key is named like rather than likes.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentContent {

    @SerializedName("auditor")
    @Expose
    private Auditor auditor;
    @SerializedName("contents")
    @Expose
    private String contents;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * getImages returns the parsed array reference itself, which is null when the key is absent.
     */
    @SerializedName("images")
    @Expose
    private Image[] images;
    /**
     * Boolean flags default to false when their key is missing, while the Integer counts stay
     * null.
     */
    @SerializedName("like")
    @Expose
    private boolean like;
    @SerializedName("likesCount")
    @Expose
    private Integer likesCount;
    @SerializedName("owner")
    @Expose
    private boolean owner;
    @SerializedName("report")
    @Expose
    private boolean report;
    @SerializedName("reporterCount")
    @Expose
    private Integer reporterCount;
    /**
     * status is a Category, so its code is in getValue and its label is in getText.
     */
    @SerializedName("status")
    @Expose
    private Category status;

    /**
     * @return The auditor
     */
    public Auditor getAuditor() {
        return auditor;
    }

    /**
     * @return The contents
     */
    public String getContents() {
        return contents;
    }

    /**
     * @return The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @return The images
     */
    public Image[] getImages() {
        return images;
    }

    /**
     * @return The like
     */
    public boolean isLike() {
        return like;
    }

    /**
     * @return The likesCount
     */
    public Integer getLikesCount() {
        return likesCount;
    }

    /**
     * @return The owner
     */
    public boolean isOwner() {
        return owner;
    }

    /**
     * @return The report
     */
    public boolean isReport() {
        return report;
    }

    /**
     * @return The reporterCount
     */
    public Integer getReporterCount() {
        return reporterCount;
    }

    /**
     * @return The status
     */
    public Category getStatus() {
        return status;
    }

}
