/*
 * Wraps one string, value, used as the category, notify type and content type of a question.
 */
package com.zalravo.innisfree_school.qna.model;

public class QnaType {
    public String value;
}
