package com.zalravo.innisfree_school.notice.contract;

/**
 * Contract for notice lists, notice detail and Qna deletion.
 */
public interface NoticePresenter {

    //     중요 공지사항 리스트
    void requestImportantNotices();

    //     공지사항 리스트
    void requestNoticeList();

    //     공지사항 디테일 조회
    void requestNoticeDetail(Integer articleId);

    //     Qna삭제
    void deleteQna(Integer articleId);

}
