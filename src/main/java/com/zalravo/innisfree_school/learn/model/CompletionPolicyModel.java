/*
 * Plain holder of a display text, a value string and a nullable Integer image.
 */
package com.zalravo.innisfree_school.learn.model;

public class CompletionPolicyModel {
  public String text;
  public String value;
  public Integer image;
}
