package com.zalravo.innisfree_school.board.contract;

import com.zalravo.innisfree_school.qna.model.WriteCommentRequest;

import http.Multipart2;

public interface CommentPresenter {

    void editComment(String token, Integer qnaId, Integer commentId, WriteCommentRequest request);

    /**
     * All three arguments are multipart parts. The stored user token is added separately by the
     * implementation.
     */
    void uploadMedia(Multipart2.Part2 token, Multipart2.Part2 type, Multipart2.Part2 paths);
}
