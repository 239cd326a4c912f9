/*
 * Plain holder pairing an icon with a label text and value.
 */
package com.zalravo.innisfree_school.offline.model;

public class CourseInfoItem {
    public int icon;
    public String text;
    public String value;
}
