/*
 * Gson parses the JSON data and meta keys into the two exposed fields. getData returns the lesson
 * record, and meta is read or replaced through the CommonResponse methods.
 */
package com.zalravo.innisfree_school.learn.model;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Category;
import com.zalravo.innisfree_school.common.network.model.File;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LessonDataResponse implements CommonResponse {
  @Expose
  @SerializedName("data")
  private Data data;

  @Expose
  @SerializedName("meta")
  private Meta meta;

  public Data getData() {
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

  /**
   * The int and float fields hold 0 when never filled, so a 0 for rate or time can't be told apart
   * from a missing value.
   */
  public class Data {
    public int id;
    public String name;
    public Category type;
    public Category direction;
    public int total;
    public float rate;
    public float recent;
    public float last;
    public int count;
    public File file;
    public File mp4;
    public int time;
    public String languageId;
  }
}
