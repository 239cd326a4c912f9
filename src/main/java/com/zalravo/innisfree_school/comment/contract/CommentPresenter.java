/*
 * Declares the comment screen's server actions: uploading three multipart attachment parts, and
 * editing a comment or a reply under a reference id using a WriteCommentRequest.
 */
package com.zalravo.innisfree_school.comment.contract;

import com.zalravo.innisfree_school.learn.model.WriteCommentRequest;

import okhttp3.MultipartBody;

public interface CommentPresenter {

    /**
     * 첨부 파일 등록
     */
    void sendImage(Integer referenceId, MultipartBody.Part image1, MultipartBody.Part image2, MultipartBody.Part image3);

    /**
     * 댓글 수정
     */
    void editComment(Integer referenceId, Integer commentId, WriteCommentRequest request);

    /**
     * 답글 수정
     */
    void editReComment(Integer referenceId, Integer commentId, Integer reCommentId, WriteCommentRequest request);
}
