/*
 * Holds the enrollment settings nested in a content item. These are register, cancel and
 * restriction data, a personnel limit, a restriction count and two entries of type Post read from
 * the keys "learning" and "post". Gson fills the fields, the setters replace them without checks,
 * and toString prints all eight.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EnrollPolicy {

    /**
     * learning and post share the Post type and differ only by JSON key, so the type system will
     * not catch one being passed where the other belongs.
     */
    @SerializedName("learning")
    @Expose
    private Post learning;
    @SerializedName("limitedPersonnel")
    @Expose
    private Integer limitedPersonnel;
    /**
     * Typed as Object, so Gson stores whatever the JSON holds in its natural type: Double for a
     * number, String for a string, or a map for an object. Callers must check the type before
     * casting.
     */
    @SerializedName("limitedRegister")
    @Expose
    private Object limitedRegister;
    @SerializedName("post")
    @Expose
    private Post post;
    @SerializedName("register")
    @Expose
    private Register register;
    @SerializedName("registerCancel")
    @Expose
    private RegisterCancel registerCancel;
    @SerializedName("registerRestrict")
    @Expose
    private Category registerRestrict;
    @SerializedName("restrictCount")
    @Expose
    private Integer restrictCount;

    public Post getLearning() {
        return learning;
    }

    public Integer getLimitedPersonnel() {
        return limitedPersonnel;
    }

    public Object getLimitedRegister() {
        return limitedRegister;
    }

    public Post getPost() {
        return post;
    }

    public Register getRegister() {
        return register;
    }

    public RegisterCancel getRegisterCancel() {
        return registerCancel;
    }

    public Category getRegisterRestrict() {
        return registerRestrict;
    }

    public Integer getRestrictCount() {
        return restrictCount;
    }

    public void setLearning(Post learning) {
        this.learning = learning;
    }

    public void setLimitedPersonnel(Integer limitedPersonnel) {
        this.limitedPersonnel = limitedPersonnel;
    }

    public void setLimitedRegister(Object limitedRegister) {
        this.limitedRegister = limitedRegister;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    public void setRegister(Register register) {
        this.register = register;
    }

    public void setRegisterCancel(RegisterCancel registerCancel) {
        this.registerCancel = registerCancel;
    }

    public void setRegisterRestrict(Category registerRestrict) {
        this.registerRestrict = registerRestrict;
    }

    public void setRestrictCount(Integer restrictCount) {
        this.restrictCount = restrictCount;
    }

    @Override
    public String toString() {
        // Prints all eight fields, in an order different from their declaration.
        return "EnrollPolicy{" +
                "registerRestrict=" + registerRestrict +
                ", limitedRegister=" + limitedRegister +
                ", restrictCount=" + restrictCount +
                ", post=" + post +
                ", register=" + register +
                ", registerCancel=" + registerCancel +
                ", learning=" + learning +
                ", limitedPersonnel=" + limitedPersonnel +
                '}';
    }
}
