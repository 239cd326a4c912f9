/*
 * Gson response wrapper pairing the JSON meta key with a data key parsed as ContentData.
 * getContentData exposes the list content, and meta goes through the CommonResponse getter and
 * setter.
 */
package com.zalravo.innisfree_school.learn.model;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.ContentData;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnlineListResponse implements CommonResponse {
  @Expose
  @SerializedName("meta")
  private Meta meta;

  /**
   * Starts null and stays so when the JSON lacks a data key, so callers must check it.
   */
  @Expose
  @SerializedName("data")
  private ContentData contentData = null;

  public ContentData getContentData() {
    return contentData;
  }

  @Override
  public Meta getMeta() {
    return meta;
  }

  @Override
  public void setMeta(Meta meta) {
    this.meta = meta;
  }

  @Override
  public String toString() {
    return "NewListResponse{" +
        "meta=" + meta +
        ", NewListResponse=" + contentData +
        '}';
  }
}
