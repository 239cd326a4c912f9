package com.zalravo.innisfree_school.board.contract;

import com.zalravo.innisfree_school.qna.model.RequestQna;
import com.zalravo.innisfree_school.qna.model.ResolvedData;
import com.zalravo.innisfree_school.qna.model.WriteCommentRequest;

import okhttp3.MultipartBody;

/**
 * Each method works only on an implementation built with the view that method uses. Calling any
 * other method dereferences a null view.
 */
public interface QnaPresenter {

    void loadQnaHistory(String token);

    void loadQnaHistoryAll(String token);

    void loadQnaDetail(String token, Integer qnaId);

    void loadQnaComments(String token, Integer qnaId);

    void loadQnaList(String token);

    void loadCategories(String token);

    void loadCategoryList(String token);

    /**
     * Only createQna takes a categoryId. updateQna passes nothing beyond the token and qna.
     */
    void createQna(String token, Integer categoryId, RequestQna qna);

    void updateQna(String token, RequestQna qna);

    void writeComment(String token, Integer qnaId, WriteCommentRequest request);

    void resolveQna(String token, Integer qnaId, ResolvedData data);

    void uploadMedia(MultipartBody.Part token, MultipartBody.Part type, MultipartBody.Part paths);

    void deleteQna(String token, Integer qnaId);
}
