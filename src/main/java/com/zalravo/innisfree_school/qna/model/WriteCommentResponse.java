package com.zalravo.innisfree_school.qna.model;

/**
 * Reply to writing or editing a board comment: the comment as saved, in the same shape as a
 * lesson comment's reply.
 */
public class WriteCommentResponse extends com.zalravo.innisfree_school.learn.model.WriteCommentResponse {
}
