package com.zalravo.innisfree_school.notice.contract;

import com.zalravo.innisfree_school.common.network.model.Category;
import com.zalravo.innisfree_school.common.network.response.MediaResponse;
import com.zalravo.innisfree_school.common.ui.view.CommonView;

/**
 * Screen that receives the results of QnaPresenter calls.
 */
public interface QnaView2 extends CommonView {

    // 수정 완료된 Qna id
    void showUpdatedQnaId(String msg);

    // 생성 완료된 Qna id
    void showCreatedQnaId(String msg);

    // qna create시 필요한 카테고리 정보
    void showCategories(Category[] categories);

    // 미디어 업로드 완료
    void showMedia(MediaResponse mediaResponse);
}
