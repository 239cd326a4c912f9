/*
 * Holds one content item as parsed from JSON by Gson: each annotated field takes the value under
 * its quoted key, and nested objects such as Category, Goods, EnrollPolicy or Contents are parsed
 * into their own model classes in the same pass. Callers read it through the getters and can
 * overwrite most fields through the setters, which store values as given with no checks or side
 * effects. Boxed fields stay null when their key is missing from the JSON, while the primitive
 * fields likes and rate fall back to false and 0.0. toString builds a one-line debug text from a
 * subset of the fields.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Content extends Tag {

    @SerializedName("auditor")
    @Expose
    private Auditor auditor;
    @SerializedName("category")
    @Expose
    private Category category;
    @SerializedName("clipping")
    @Expose
    private Boolean clipping;
    @SerializedName("clippingCount")
    @Expose
    private Integer clippingCount;
    @SerializedName("clippingRegister")
    @Expose
    private Long clippingRegister;
    /**
     * The explicit null changes nothing. If Gson builds the object through the implicit no-arg
     * constructor, the initializer sets null. If the key is then missing, the field stays null,
     * just as it would without the initializer.
     */
    @SerializedName("hcategory")
    @Expose
    private HCategory hcategory = null;
    @SerializedName("commentCount")
    @Expose
    private Integer commentCount;
    @SerializedName("contents")
    @Expose
    private Contents contents;
    /**
     * The key "courses" is read here as a single Course object. A JSON array under this key would
     * make Gson fail the whole parse, while ContentDetail reads the same key into a Course array.
     */
    @SerializedName("courses")
    @Expose
    private Course courses;
    @SerializedName("enrollPolicy")
    @Expose
    private EnrollPolicy enrollPolicy;
    @SerializedName("goods")
    @Expose
    private Goods goods;
    @SerializedName("highlight")
    @Expose
    private Boolean highlight;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("learnerCount")
    @Expose
    private Integer learnerCount;
    @SerializedName("learnerType")
    @Expose
    private Category learnerType;
    @SerializedName("learningStatus")
    @Expose
    private Category learningStatus;
    @SerializedName("level")
    @Expose
    private Category level;
    /**
     * like is a boxed Boolean, so it can be null when the key is absent, unlike likes below.
     */
    @SerializedName("like")
    @Expose
    private Boolean like;
    /**
     * likes is a primitive boolean, so an absent key leaves it false and it can never hold null.
     */
    @SerializedName("likes")
    @Expose
    private boolean likes;
    @SerializedName("likesCount")
    @Expose
    private Integer likesCount;
    @SerializedName("modifierInfo")
    @Expose
    private ModifierInfo modifierInfo;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("owner")
    @Expose
    private Boolean owner;
    @SerializedName("periodPolicy")
    @Expose
    private PeriodPolicy periodPolicy;
    @SerializedName("pointPolicy")
    @Expose
    private PointPolicy pointPolicy;
    /**
     * Primitive float, so an absent key yields 0.0 rather than null, and callers cannot tell a
     * missing rate from a zero rate.
     */
    @SerializedName("rate")
    @Expose
    private float rate;
    @SerializedName("regularExamCount")
    @Expose
    private Integer regularExamCount;
    @SerializedName("summary")
    @Expose
    private String summary;
    @SerializedName("tags")
    @Expose
    private List<LeanTags> tags = null;
    @SerializedName("thumbnail")
    @Expose
    private Thumbnail thumbnail;
    @SerializedName("viewCount")
    @Expose
    private Integer viewCount;

    public Auditor getAuditor() {
        return auditor;
    }

    public Category getCategory() {
        return category;
    }

    public Boolean getClipping() {
        return clipping;
    }

    public Integer getClippingCount() {
        return clippingCount;
    }

    public Long getClippingRegister() {
        return clippingRegister;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public Contents getContents() {
        return contents;
    }

    public EnrollPolicy getEnrollPolicy() {
        return enrollPolicy;
    }

    public Goods getGoods() {
        return goods;
    }

    public HCategory getHcategory() {
        return hcategory;
    }

    public Boolean getHighlight() {
        return highlight;
    }

    public Integer getId() {
        return id;
    }

    public Integer getLearnerCount() {
        return learnerCount;
    }

    public Category getLearnerType() {
        return learnerType;
    }

    public Category getLearningStatus() {
        return learningStatus;
    }

    /**
     * Reads the field named level, filled from JSON key "level". The plural form exists only in
     * this accessor, in setLevels and in the toString label.
     */
    public Category getLevels() {
        return level;
    }

    public Boolean getLike() {
        return like;
    }

    public boolean getLikes() {
        return likes;
    }

    public Integer getLikesCount() {
        return likesCount;
    }

    public ModifierInfo getModifierInfo() {
        return modifierInfo;
    }

    public String getName() {
        return name;
    }

    public Boolean getOwner() {
        return owner;
    }

    public PeriodPolicy getPeriodPolicy() {
        return periodPolicy;
    }

    public PointPolicy getPointPolicy() {
        return pointPolicy;
    }

    public float getRate() {
        return rate;
    }

    public Integer getRegularExamCount() {
        return regularExamCount;
    }

    public String getSummary() {
        return summary;
    }

    public List<LeanTags> getTags() {
        return tags;
    }

    public Thumbnail getThumbnail() {
        return thumbnail;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public void setClipping(Boolean clipping) {
        this.clipping = clipping;
    }

    /**
     * Takes a primitive int that is autoboxed. This setter can therefore never clear the count
     * back to null, unlike the other boxed setters.
     */
    public void setClippingCount(int clippingCount) {
        this.clippingCount = clippingCount;
    }

    public void setClippingRegister(Long clippingRegister) {
        this.clippingRegister = clippingRegister;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public void setContents(Contents contents) {
        this.contents = contents;
    }

    public void setEnrollPolicy(EnrollPolicy enrollPolicy) {
        this.enrollPolicy = enrollPolicy;
    }

    public void setGoods(Goods goods) {
        this.goods = goods;
    }

    public void setHighlight(Boolean highlight) {
        this.highlight = highlight;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLearnerCount(Integer learnerCount) {
        this.learnerCount = learnerCount;
    }

    public void setLearnerType(Category learnerType) {
        this.learnerType = learnerType;
    }

    public void setLearningStatus(Category learningStatus) {
        this.learningStatus = learningStatus;
    }

    public void setLevels(Category level) {
        this.level = level;
    }

    public void setLike(Boolean like) {
        this.like = like;
    }

    /**
     * The Boolean argument is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setLikes(Boolean likes) {
        this.likes = likes;
    }

    public void setLikesCount(Integer likesCount) {
        this.likesCount = likesCount;
    }

    public void setModifierInfo(ModifierInfo modifierInfo) {
        this.modifierInfo = modifierInfo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner(Boolean owner) {
        this.owner = owner;
    }

    public void setPointPolicy(PointPolicy pointPolicy) {
        this.pointPolicy = pointPolicy;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getTags.
     */
    public void setTags(List<LeanTags> tags) {
        this.tags = tags;
    }

    public void setThumbnail(Thumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }


    @Override
    public String toString() {
        // auditor, hcategory, courses, clippingCount, periodPolicy, pointPolicy, regularExamCount
        // and summary are left out. The level field is printed under the label levels. Nested
        // objects print through their own toString, and null values print as null.
        return "Content{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", category=" + category +
                ", levels=" + level +
                ", enrollPolicy=" + enrollPolicy +
                ", learningStatus=" + learningStatus +
                ", learnerType=" + learnerType +
                ", goods=" + goods +
                ", thumbnail=" + thumbnail +
                ", rate=" + rate +
                ", likes=" + likes +
                ", likesCount=" + likesCount +
                ", learnerCount=" + learnerCount +
                ", clippingRegister=" + clippingRegister +
                ", contents=" + contents +
                ", modifierInfo=" + modifierInfo +
                ", highlight=" + highlight +
                ", commentCount=" + commentCount +
                ", viewCount=" + viewCount +
                ", owner=" + owner +
                ", clipping=" + clipping +
                ", like=" + like +
                ", tags=" + tags +
                '}';
    }
}
