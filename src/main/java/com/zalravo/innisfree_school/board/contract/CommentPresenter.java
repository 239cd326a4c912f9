package com.zalravo.innisfree_school.board.contract;

import com.zalravo.innisfree_school.qna.model.WriteCommentRequest;

import okhttp3.MultipartBody;

public interface CommentPresenter {

    void editComment(String token, Integer qnaId, Integer commentId, WriteCommentRequest request);

    /**
     * All three arguments are multipart parts. The stored user token is added separately by the
     * implementation.
     */
    void uploadMedia(MultipartBody.Part token, MultipartBody.Part type, MultipartBody.Part paths);
}
