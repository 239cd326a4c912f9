/*
 * Progress record for one language, holding current and total as doubles. Gson maps each field to
 * the JSON key of the same name, and setters let code build or change a record field by field.
 */
package com.zalravo.innisfree_school.learn.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LessonProgressInfo {
  @SerializedName("languageId")
  @Expose
  private String languageId;
  @SerializedName("current")
  @Expose
  private double current;
  @SerializedName("total")
  @Expose
  private double total;

  public double getCurrent() {
    return current;
  }

  public String getLanguageId() {
    return languageId;
  }

  public double getTotal() {
    return total;
  }

  public void setCurrent(double current) {
    this.current = current;
  }

  public void setLanguageId(String languageId) {
    this.languageId = languageId;
  }

  public void setTotal(double total) {
    this.total = total;
  }

  /**
   * Quotes languageId and prints the doubles with a decimal, e.g.
   * LessonProgressInfo{languageId='en', current=3.0, total=10.0}; a null id prints as null.
   */
  @Override public String toString() {
    return "LessonProgressInfo{" +
        "languageId='" + languageId + '\'' +
        ", current=" + current +
        ", total=" + total +
        '}';
  }
}
