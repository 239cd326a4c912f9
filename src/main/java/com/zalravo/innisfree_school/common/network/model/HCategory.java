/*
 * Decodes a category node whose child field holds another HCategory, so JSON nested several levels
 * deep becomes a linked chain walked through getChild. The chain ends at the node whose child key
 * is absent or null, where getChild returns null.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HCategory {

        @SerializedName("depth")
        @Expose
        private Integer depth;
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("thumbnail")
        @Expose
        private Thumbnail thumbnail;
        /**
         * This field is package-private rather than private, so classes in the same package can
         * read it directly as well as through getChild.
         */
        @SerializedName("child")
        @Expose HCategory child;

        //getters...

        public HCategory getChild() {
                return child;
        }

        public Integer getDapth() {
                return depth;
        }

        public Integer getId() {
                return id;
        }

        public String getName() {
                return name;
        }

        public Thumbnail getThumbnail() {
                return thumbnail;
        }
}
