/*
 * Public-field holder pairing the strings A and Q with a Category and a List of thumbnail Image
 * objects.
 */
package com.zalravo.innisfree_school.qna.model;

import com.zalravo.innisfree_school.common.network.model.Category;
import com.zalravo.innisfree_school.common.network.model.Image;

import java.util.List;

public class FaqData {
    public String A;
    public String Q;
    public Category category;
    public List<Image> thumbnail;
}
