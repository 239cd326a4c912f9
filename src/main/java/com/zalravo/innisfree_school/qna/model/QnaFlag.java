package com.zalravo.innisfree_school.qna.model;

/**
 * Holds a single code string and is used as RequestQna.flag.
 */
public class QnaFlag {
    public String code;
}
