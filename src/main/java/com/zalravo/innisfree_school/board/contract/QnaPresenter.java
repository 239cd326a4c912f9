/*
 * Requests a Q&A screen can make against a named board: listing, reading and commenting on
 * articles; creating, editing, resolving and deleting them; loading categories; and uploading up
 * to three media parts. Every method takes the board name first, except uploadMedia.
 */
package com.zalravo.innisfree_school.board.contract;

import com.zalravo.innisfree_school.qna.model.RequestQna;
import com.zalravo.innisfree_school.qna.model.ResolvedData;
import com.zalravo.innisfree_school.qna.model.WriteCommentRequest;

import okhttp3.MultipartBody;

public interface QnaPresenter {

    void loadQnaHistory(String board);

    /**
     * In QnaPresenterImpl this and loadQnaHistory both report through showQnaHistory, but they
     * call different endpoints.
     */
    void loadQnaHistoryAll(String board);

    void loadQnaDetail(String board, Integer qnaId);

    void loadQnaComments(String board, Integer qnaId);

    void loadQnaList(String board);

    void loadCategories(String board);

    void loadCategoryList(String board);

    /**
     * Only updateQna takes an article id: the id of the article being edited. createQna passes
     * nothing beyond the board and qna.
     */
    void updateQna(String board, Integer articleId, RequestQna qna);

    void createQna(String board, RequestQna qna);

    void writeComment(String board, Integer qnaId, WriteCommentRequest request);

    void resolveQna(String board, Integer qnaId, ResolvedData data);

    void uploadMedia(MultipartBody.Part file1, MultipartBody.Part file2, MultipartBody.Part file3);

    void deleteQna(String board, Integer qnaId);
}
