/*
 * Gson model describing one stored media file: identifiers, names, content type, resource URI,
 * dimensions, duration, size, chunk count and a list of sub-file URIs. Each private field maps to
 * its JSON key through @SerializedName and @Expose, and has a matching getter and setter. toString
 * renders every field for logging.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Does not implement IMedia, so code that takes an IMedia cannot take a Thumbnail directly.
 */
public class Thumbnail {

        @SerializedName("chunkCount")
        @Expose
        private Integer chunkCount;
        @SerializedName("contentType")
        @Expose
        private String contentType;
        /**
         * Integer here, while Video stores duration as a Double, so values moved between the two
         * classes need a conversion.
         */
        @SerializedName("duration")
        @Expose
        private Integer duration;
        @SerializedName("height")
        @Expose
        private Integer height;
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("originalName")
        @Expose
        private String originalName;
        @SerializedName("resourceUri")
        @Expose
        private String resourceUri;
        @SerializedName("size")
        @Expose
        private Integer size;
        @SerializedName("width")
        @Expose
        private Integer width;
        /**
         * Elements are typed Object, so Gson fills the list with whatever JSON types it finds, for
         * example strings as String and numbers as Double. The explicit null means an absent key
         * yields null, not an empty list.
         */
        @SerializedName("subFileResourceUri")
        @Expose
        private List<Object> subFileResourceUri = null;

        public Integer getChunkCount() {
            return chunkCount;
        }

        public String getContentType() {
            return contentType;
        }

        public Integer getDuration() {
            return duration;
        }

        public Integer getHeight() {
            return height;
        }

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOriginalName() {
            return originalName;
        }

        public String getResourceUri() {
            return resourceUri;
        }

        public Integer getSize() {
            return size;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it show up in this object.
         */
        public List<Object> getSubFileResourceUri() {
            return subFileResourceUri;
        }

        public Integer getWidth() {
            return width;
        }

        public void setChunkCount(Integer chunkCount) {
            this.chunkCount = chunkCount;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setDuration(Integer duration) {
            this.duration = duration;
        }

        public void setHeight(Integer height) {
            this.height = height;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOriginalName(String originalName) {
            this.originalName = originalName;
        }

        public void setResourceUri(String resourceUri) {
            this.resourceUri = resourceUri;
        }

        public void setSize(Integer size) {
            this.size = size;
        }

        public void setSubFileResourceUri(List<Object> subFileResourceUri) {
            this.subFileResourceUri = subFileResourceUri;
        }

        public void setWidth(Integer width) {
            this.width = width;
        }

        @Override
        public String toString() {
            // Prints all eleven fields and wraps string fields in single quotes, so an unset name
            // appears as name='null'.
            return "Thumbnail{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", contentType='" + contentType + '\'' +
                    ", originalName='" + originalName + '\'' +
                    ", resourceUri='" + resourceUri + '\'' +
                    ", width=" + width +
                    ", height=" + height +
                    ", duration=" + duration +
                    ", chunkCount=" + chunkCount +
                    ", size=" + size +
                    ", subFileResourceUri=" + subFileResourceUri +
                    '}';
        }
    }
