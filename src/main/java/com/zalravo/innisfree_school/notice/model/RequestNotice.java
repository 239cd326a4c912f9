/*
 * Request body for a notice, carrying its display type, its category and its content.
 */
package com.zalravo.innisfree_school.notice.model;

import com.zalravo.innisfree_school.qna.model.QnaContent;
import com.zalravo.innisfree_school.qna.model.QnaType;

public class RequestNotice {

    //디스플레이 타입
    public QnaType notifyType;
    //질문카테고리
    public QnaType category;
    //질문내용
    public QnaContent contents;
}
