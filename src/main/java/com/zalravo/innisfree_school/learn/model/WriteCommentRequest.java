/*
 * Request body for writing a comment. The constructor sets every field once, there are no setters,
 * and each exposed field maps to the JSON key of the same name.
 */
package com.zalravo.innisfree_school.learn.model;

import com.zalravo.innisfree_school.common.network.model.Image;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WriteCommentRequest {
  @SerializedName("degreeId")
  @Expose
  private Integer degreeId;
  @SerializedName("contents")
  @Expose
  private String contents;
  @SerializedName("commentId")
  @Expose
  private Integer commentId;
  @SerializedName("images")
  @Expose
  private Image[] images;

  /**
   * Values are stored as given. The images array reference is kept rather than copied, so later
   * changes to that array show up in the request.
   */
  public WriteCommentRequest(Integer degreeId, String contents, Integer commentId, Image[] images) {
    this.degreeId = degreeId;
    this.contents = contents;
    this.commentId = commentId;
    this.images = images;
  }

}
