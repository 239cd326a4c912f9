/*
 * Data holder for a notice's subject, body text, attached images and category, read and written
 * directly.
 */
package com.zalravo.innisfree_school.notice.model;

import com.zalravo.innisfree_school.common.network.model.Image;
import com.zalravo.innisfree_school.qna.model.QnaType;

public class NoticeContent {

    //제목
    public String subject;
    //내용
    public String body;
    //사진
    public Image[] images;
    //질문카테고리
    public QnaType type;
}
