/*
 * Holds the full record of one content item parsed from JSON by Gson. It has largely the same
 * fields as Content plus nested detail such as attendances, courses, exams, survey, teacher,
 * schedule, teaching place and completion policy. Collections arrive as arrays rather than lists,
 * and every getter returns the stored reference, so a caller that changes a returned array changes
 * this object. Only the comment count has helpers that change a value in place and return it;
 * other fields change only through their setters where one exists. Boxed fields stay null when
 * their key is missing, and rate falls back to 0.0.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.zalravo.innisfree_school.attendance.activity.model.AttendanceInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContentDetail extends Tag {

    @SerializedName("actions")
    @Expose
    private Category[] actions;
    @SerializedName("attendances")
    @Expose
    private AttendanceInfo[] attendances;
    @SerializedName("category")
    @Expose
    private Category category;
    @SerializedName("clipping")
    @Expose
    private Boolean clipping;
    /**
     * Typed as Object, so Gson picks a natural type from the JSON: a number becomes Double, a
     * string becomes String, and an object becomes a map. Content reads the same key as Long, so
     * code that handles both must check the runtime type before casting.
     */
    @SerializedName("clippingRegister")
    @Expose
    private Object clippingRegister;
    @SerializedName("hcategory")
    @Expose
    private HCategory hcategory = null;
    @SerializedName("commentCount")
    @Expose
    private Integer commentCount;
    @SerializedName("completionPolicy")
    @Expose
    private CompletionPolicy completionPolicy;
    @SerializedName("contents")
    @Expose
    private Contents contents;
    /**
     * The same "courses" key that Content reads as one object is read here as an array. An absent
     * key leaves it null, not empty.
     */
    @SerializedName("courses")
    @Expose
    private Course[] courses;
    @SerializedName("curriculum")
    @Expose
    private String curriculum;
    @SerializedName("enrollPolicy")
    @Expose
    private EnrollPolicy enrollPolicy;
    @SerializedName("exams")
    @Expose
    private Exam[] exams;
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
    @SerializedName("like")
    @Expose
    private Boolean like;
    /**
     * Boxed here, so it can be null, whereas Content declares likes as a primitive boolean.
     */
    @SerializedName("likes")
    @Expose
    private Boolean likes;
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
    @SerializedName("rate")
    @Expose
    private float rate;
    @SerializedName("registerDate")
    @Expose
    private Long registerDate;
    @SerializedName("rewardTermination")
    @Expose
    private Boolean rewardTermination;
    @SerializedName("schedule")
    @Expose
    private String schedule;
    @SerializedName("survey")
    @Expose
    private Survey survey;
    @SerializedName("tags")
    @Expose
    private LeanTags[] tags;
    @SerializedName("teacher")
    @Expose
    private Teacher teacher;
    @SerializedName("teachingPlace")
    @Expose
    private String teachingPlace;
    @SerializedName("thumbnail")
    @Expose
    private Thumbnail thumbnail;
    @SerializedName("viewCount")
    @Expose
    private Integer viewCount;

    /**
     * Pre-increment unboxes commentCount, adds one, stores a new boxed value and returns it; for
     * example a count of 4 becomes 5 and 5 is returned. If the key was absent and the field is
     * still null, unboxing throws NullPointerException, so setCommentCount has to run first in
     * that case.
     */
    public int addCommentCount(){
        return ++commentCount;
    }
    public Category[] getActions() {
        return actions;
    }

    public AttendanceInfo[] getAttendances() {
        return attendances;
    }

    public Category getCategory() {
        return category;
    }

    public Boolean getClipping() {
        return clipping;
    }

    public Object getClippingRegister() {
        return clippingRegister;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public CompletionPolicy getCompletionPolicy() {
        return completionPolicy;
    }

    public Contents getContents() {
        return contents;
    }

    public Course[] getCourses() {
        return courses;
    }

    public String getCurriculum() {
        return curriculum;
    }

    public EnrollPolicy getEnrollPolicy() {
        return enrollPolicy;
    }

    public Exam[] getExams() {
        return exams;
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
     * getLevel and getLevels return the same level field, and setLevels is its only writer.
     */
    public Category getLevel() {
        return level;
    }

    public Category getLevels() {
        return level;
    }

    public Boolean getLike() {
        return like;
    }

    public Boolean getLikes() {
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

    public Long getRegisterDate() {
        return registerDate;
    }

    public Boolean getRewardTermination() {
        return rewardTermination;
    }

    public String getSchedule() {
        return schedule;
    }

    public Survey getSurvey() {
        return survey;
    }

    public LeanTags[] getTags() {
        return tags;
    }

    public Teacher getTeacher() {
        return teacher;
    }

    public String getTeachingPlace() {
        return teachingPlace;
    }

    public Thumbnail getThumbnail() {
        return thumbnail;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    /**
     * Same unbox, change and rebox steps as addCommentCount, with the same null rule. The result
     * is not clamped, so a count of 0 becomes -1.
     */
    public int removeCommentCount(){
        return --commentCount;
    }

    public void setActions(Category[] actions) {
        this.actions = actions;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public void setClipping(Boolean clipping) {
        this.clipping = clipping;
    }

    public void setClippingRegister(Object clippingRegister) {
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

    public void setRewardTermination(Boolean rewardTermination) {
        this.rewardTermination = rewardTermination;
    }

    /**
     * Stores the caller's array reference, so later writes to that array show through getTags.
     */
    public void setTags(LeanTags[] tags) {
        this.tags = tags;
    }

    public void setThumbnail(Thumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }
}
