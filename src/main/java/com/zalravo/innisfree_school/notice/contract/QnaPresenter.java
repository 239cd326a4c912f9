package com.zalravo.innisfree_school.notice.contract;

import com.zalravo.innisfree_school.qna.model.RequestQna;

import okhttp3.MultipartBody;

/**
 * Contract for Qna categories, attachment upload, and creating or updating a Qna article.
 */
public interface QnaPresenter {

    // qna create시 필요한 카테고리 정보 요청
    void requestQnaCategories();

    //     미디어 업로드
    void requestMedia(MultipartBody.Part file1, MultipartBody.Part file2, MultipartBody.Part file3);

    //     Qna 생성
    void createQna(RequestQna requestQna);


    //     Qna 수정
    void updateQna(Integer articleId, RequestQna requestQna);
}
