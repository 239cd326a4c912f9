/*
 * Declares a getter and setter for each media attribute so callers can read or fill a media record
 * without knowing its concrete class; Image is the implementation shown.
 */
package com.zalravo.innisfree_school.common.network.model;

public interface IMedia {
    /**
     * Declared as Object so an implementation may return a narrower type, as Image does with
     * Integer, although setId accepts only an Integer.
     */
    public Object getId();
    public String getContentType();
    public String getName();
    public Integer getWidth();
    public Integer getHeight();
    public String getResourceUri();
    public String getOriginalName();
    public Integer getSize();
    public Double getDuration();
    public Integer getChunkCount();

    public void setId(Integer id);
    public void setContentType(String contentType);
    public void setName(String name);
    public void setWidth(Integer width);
    public void setHeight(Integer height);
    public void setResourceUri(String resourceUri);
    public void setOriginalName(String originalName);
    public void setSize(Integer size);
    public void setDuration(Double duration);
    public void setChunkCount(Integer chunkCount);
}
