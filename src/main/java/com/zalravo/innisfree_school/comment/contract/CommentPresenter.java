package com.zalravo.innisfree_school.comment.contract;

import com.zalravo.innisfree_school.learn.model.WriteCommentRequest;

import f.a0;

/**
 * Actions the comment screen starts. Results come back to the caller's CommentView.
 */
public interface CommentPresenter {

    /**
     * 첨부 파일 등록
     */
    void sendImage(Integer referenceId, a0.b_2 image1, a0.b_2 image2, a0.b_2 image3);

    /**
     * 댓글 수정
     */
    void editComment(Integer referenceId, Integer commentId, WriteCommentRequest request);

    /**
     * 답글 수정
     */
    void editReComment(Integer referenceId, Integer commentId, Integer reCommentId, WriteCommentRequest request);
}
