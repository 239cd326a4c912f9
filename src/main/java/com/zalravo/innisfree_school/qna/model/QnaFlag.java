package com.zalravo.innisfree_school.qna.model;

/**
 * Holds a single code string and is used as RequestQna.flag and BoardContent.flag.
 */
public class QnaFlag {
    public String code;

    public String getCode() {
        return code;
    }
}
