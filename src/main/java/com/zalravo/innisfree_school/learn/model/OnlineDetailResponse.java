/*
 * Gson response wrapper: meta and data come from JSON keys of those names, with data parsed as a
 * ContentDetail and read through getContentData. meta is read and replaced via the CommonResponse
 * methods.
 */
package com.zalravo.innisfree_school.learn.model;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.ContentDetail;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnlineDetailResponse implements CommonResponse {
  @Expose
  @SerializedName("meta")
  private Meta meta;

  @Expose
  @SerializedName("data")
  private ContentDetail data;

  /**
   * Returns null when the parsed JSON had no data key.
   */
  public ContentDetail getContentData() {
    return data;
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
        ", Content=" + data +
        '}';
  }
}
