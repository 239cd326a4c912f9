package com.zalravo.innisfree_school.board.contract;

import com.zalravo.innisfree_school.qna.model.WriteCommentRequest;

import okhttp3.MultipartBody;

public interface CommentPresenter {

    void editComment(String board, Integer qnaId, Integer commentId, WriteCommentRequest request);

    /**
     * All three arguments are file parts. The stored user token is added separately by the
     * implementation.
     */
    void uploadMedia(MultipartBody.Part file1, MultipartBody.Part file2, MultipartBody.Part file3);
}
