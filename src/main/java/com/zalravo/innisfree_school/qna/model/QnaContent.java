/*
 * Public-field body of a RequestQna: its QnaType, subject, body text and attached images.
 */
package com.zalravo.innisfree_school.qna.model;

import com.zalravo.innisfree_school.common.network.model.Image;

public class QnaContent {
    public QnaType type;
    public String subject;
    public String body;
    public Image[] images;
}
