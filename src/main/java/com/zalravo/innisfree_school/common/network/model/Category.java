/*
 * Gson model for a coded value: value holds the code, text and translate hold display strings, and
 * image holds an optional Image. Its setters let text, translate and value be changed after
 * parsing.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category {

    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("translate")
    @Expose
    private String translate;
    @SerializedName("image")
    @Expose
    private Image image;

    /**
     * @return The value
     */
    public String getValue() {
        return value;
    }

    /**
     * @return The text
     */
    public String getText() {
        return text;
    }

    /**
     * @param text The text
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * @return The translate
     */
    public String getTranslate() {
        return translate;
    }

    /**
     * @param translate The translate
     */
    public void setTranslate(String translate) {
        this.translate = translate;
    }

    public Image getImage() {
        return image;
    }


    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Prints value unquoted and text and translate in single quotes, and leaves out image. A null
     * field prints as null.
     */
    @Override
    public String toString() {
        return "Category{" +
                "value=" + value +
                ", text='" + text + '\'' +
                ", translate='" + translate + '\'' +
                '}';
    }
}
