/*
 * Gson model for one board post. It holds type, category, status and notify type as Category
 * values, plus Contents, an event period, an Auditor record, counts and per-user flags such as
 * like, owner and report. Most fields are read-only after parsing. Only the comment count, the
 * QnaFlag and the view count can be changed, which lets a loaded post be updated in place without
 * parsing it again.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.zalravo.innisfree_school.qna.model.QnaFlag;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BoardContent {

    @SerializedName("auditor")
    @Expose
    private Auditor auditor;
    @SerializedName("boardType")
    @Expose
    private Category boardType;
    @SerializedName("category")
    @Expose
    private Category category;
    /**
     * Boolean flags are primitives, so a key missing from the JSON reads as false rather than
     * null.
     */
    @SerializedName("clipping")
    @Expose
    private boolean clipping;
    /**
     * Counts are boxed Integers and stay null when their key is absent.
     */
    @SerializedName("commentCount")
    @Expose
    private Integer commentCount;
    @SerializedName("contents")
    @Expose
    private Contents contents;
    @SerializedName("eventPeriod")
    @Expose
    private Post eventPeriod;
    @SerializedName("fixed")
    @Expose
    private boolean fixed;
    /**
     * flag is a QnaFlag from the qna package rather than a Category.
     */
    @SerializedName("flag")
    @Expose
    private QnaFlag flag;
    @SerializedName("highlight")
    @Expose
    private boolean highlight;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("like")
    @Expose
    private boolean like;
    @SerializedName("likesCount")
    @Expose
    private Integer likesCount;
    @SerializedName("notifyType")
    @Expose
    private Category notifyType;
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
    @SerializedName("viewCount")
    @Expose
    private Integer viewCount;

    /**
     * @return The auditor
     */
    public Auditor getAuditor() {
        return auditor;
    }

    /**
     * @return The boardType
     */
    public Category getBoardType() {
        return boardType;
    }

    /**
     * @return The category
     */
    public Category getCategory() {
        return category;
    }

    /**
     * @return The commentCount
     */
    public Integer getCommentCount() {
        return commentCount;
    }

    /**
     * Adds one to the comment count, so 3 becomes 4. The field is unboxed, so commentCount must be
     * non-null, which holds only when the JSON carried the key.
     */
    public void addCommentCount() {
        this.commentCount++;
    }

    /**
     * @return The contents
     */
    public Contents getContents() {
        return contents;
    }

    /**
     * @return The eventPeriod
     */
    public Post getEventPeriod() {
        return eventPeriod;
    }

    /**
     * @return The fixed
     */
    public boolean getFixed() {
        return fixed;
    }

    /**
     *  @return flag
     */
    public QnaFlag getFlag() {
        return flag;
    }

    /**
     * Replaces the QnaFlag in place; the rest of the post is unchanged.
     */
    public void setFlag(QnaFlag flag) {
        this.flag = flag;
    }

    /**
     * @return The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @return The likesCount
     */
    public Integer getLikesCount() {
        return likesCount;
    }

    /**
     * @return The notifyType
     */
    public Category getNotifyType() {
        return notifyType;
    }

    /**
     * @return The owner
     */
    public boolean getOwner() {
        return owner;
    }

    /**
     * @return The report
     */
    public boolean getReport() {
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

    /**
     * @return The viewCount
     */
    public Integer getViewCount() {
        return viewCount;
    }

    /**
     * @param viewCount The viewCount
     */
    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

}
