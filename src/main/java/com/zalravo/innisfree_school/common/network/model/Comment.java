/*
 * Gson model for a comment: its Auditor record, text, images, depth, id, like and report state,
 * and counts. Beside the annotated fields it holds a children list and a public parentId without
 * Gson annotations. The children list starts null and is created on the first addChild or
 * addFrontChild.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Comment {

    @SerializedName("auditor")
    @Expose
    private Auditor auditor;
    @SerializedName("commentsCount")
    @Expose
    private Integer commentsCount;
    @SerializedName("contents")
    @Expose
    private String contents;
    @SerializedName("depth")
    @Expose
    private Integer depth;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("images")
    @Expose
    private Image[] images;
    @SerializedName("likes")
    @Expose
    private boolean likes;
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
    @SerializedName("status")
    @Expose
    private Category status;


    /**
     * Stays null until the first add or a setChilds call, so getChilds returns null for a comment
     * with no children added.
     */
    private ArrayList<Comment> children;

    /**
     * Public and mutable, with a default of 0; nothing in this class reads or writes it.
     */
    public int parentId;

    /**
     * @return The auditor
     */
    public Auditor getAuditor() {
        return auditor;
    }

    /**
     * @return The commentCount
     */
    public Integer getCommentsCount() {
        return commentsCount;
    }

    /**
     * @return The contents
     */
    public String getContents() {
        return contents;
    }

    /**
     * @return The depth
     */
    public Integer getDepth() {
        return depth;
    }

    /**
     * @return The id
     */
    public Integer getId() {
        return id;
    }

    public void addChild(Comment comment) {
        if (children == null)
            children = new ArrayList<>();

        children.add(comment);
    }

    /**
     * Inserts at index 0, so adding A and then B leaves the list as B, A.
     */
    public void addFrontChild(Comment comment) {
        if (children == null)
            children = new ArrayList<>();

        children.add(0, comment);
    }

    /**
     * Stores the given list reference itself, so later adds change the caller's list. Passing null
     * returns the comment to the lazily created state.
     */
    public void setChilds(ArrayList<Comment> childs) {
        this.children = childs;
    }

    public ArrayList<Comment> getChilds() {
        return this.children;
    }

    /**
     * Takes a boxed Boolean and unboxes it into the primitive field, so passing null throws a
     * NullPointerException.
     */
    public void setLikes(Boolean likes) {
        this.likes = likes;
    }

    public void setLikesCount(Integer likesCount) {
        this.likesCount = likesCount;
    }

    /**
     * @return The images
     */
    public Image[] getImages() {
        return images;
    }

    /**
     * @return The likes
     */
    public boolean getLikes() {
        return likes;
    }

    /**
     * @return The likesCount
     */
    public Integer getLikesCount() {
        return likesCount;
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
