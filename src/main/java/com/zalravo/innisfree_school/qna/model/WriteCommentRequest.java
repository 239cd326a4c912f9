/*
 * Built once through the constructor, which stores the comment text and Image array that Gson
 * writes under "contents" and "images"; the class has no setters or getters.
 */
package com.zalravo.innisfree_school.qna.model;

import com.zalravo.innisfree_school.common.network.model.Image;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WriteCommentRequest {
    @SerializedName("contents")
    @Expose
    private String contents;

    @SerializedName("images")
    @Expose
    private Image[] images;

    public WriteCommentRequest(String contents, Image[] images){
        this.contents = contents;
        this.images = images;
    }
}
