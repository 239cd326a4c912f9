/*
 * Request body grouping a question's category, flag, notify type and QnaContent.
 */
package com.zalravo.innisfree_school.qna.model;

public class RequestQna {
    public QnaType category;
    public QnaFlag flag;
    public QnaType notifyType;
    public QnaContent contents;
}
