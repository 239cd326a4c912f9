/*
 * Gson response wrapper that reads meta from the JSON meta key and keeps a public data field. The
 * nested Data uses boxed Integer fields, so values that were never filled read as null rather than
 * 0.
 */
package com.zalravo.innisfree_school.learn.model;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Category;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LessonupdateResponse implements CommonResponse {
  @Expose
  @SerializedName("meta")
  private Meta meta;

  public class Data {
    public Integer id;

    public Integer rate;

    public Integer last;

    public Integer degreeId;

    public String language;

    public Category status;
  }

  public Data data;

  @Override
  public Meta getMeta() {
    return meta;
  }

  @Override
  public void setMeta(Meta meta) {

  }
}
