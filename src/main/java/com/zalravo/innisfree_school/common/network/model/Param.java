/*
 * Carries the contents and comment parameters of a record, each decoded into a small inner class
 * whose public fields are read without getters.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Param {
    @SerializedName("contents")
    @Expose
    private Content contents;

    @SerializedName("comment")
    @Expose
    private Comment comment;

    /**
     * Pairs a comment id with a parentId, both boxed and null when absent.
     */
    public class Comment {
        public Integer id;
        public Integer parentId;
    }

    public class Content {
        public Integer id;
        public String type;
    }

    public Content getContents() {
        return contents;
    }


    public Comment getComment() {
        return comment;
    }
}
