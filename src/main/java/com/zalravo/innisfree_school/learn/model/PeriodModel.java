/*
 * Plain pair of a display text and a value string, with no checks.
 */
package com.zalravo.innisfree_school.learn.model;

public class PeriodModel {
  public String text;
  public String value;
}
