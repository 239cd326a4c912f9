/*
 * Gson model for a classroom entry with a string id, a name, a memo, a depth, an ordinal and a
 * thumbnail Image. Every field has both a getter and a setter.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassRoom {

    @SerializedName("depth")
    @Expose
    private Integer depth;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * memo is typed Object, so Gson fills it with whatever JSON shape arrives, such as a string, a
     * number, a list or a map.
     */
    @SerializedName("memo")
    @Expose
    private Object memo;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("ordinal")
    @Expose
    private Integer ordinal;
    @SerializedName("thumbnail")
    @Expose
    private Image thumbnail;

    public Integer getDepth() {
        return depth;
    }

    public void setDepth(Integer depth) {
        this.depth = depth;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getMemo() {
        return memo;
    }

    public void setMemo(Object memo) {
        this.memo = memo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getOrdinal() {
        return ordinal;
    }

    public void setOrdinal(Integer ordinal) {
        this.ordinal = ordinal;
    }

    /**
     * The thumbnail key is exposed under the name image, both here and in setImage.
     */
    public Image getImage() {
        return thumbnail;
    }


    public void setImage(Image thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * The string starts with Category{ rather than the class name, and quotes every field except
     * id. The thumbnail prints through Image's own toString.
     */
    @Override
    public String toString() {
        return "Category{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", memo='" + memo + '\'' +
                ", depth='" + depth + '\'' +
                ", ordinal='" + ordinal + '\'' +
                ", image='" + thumbnail + '\'' +

                '}';
    }
}
