/*
 * View contract for a board article screen: one callback shows a fetched article, the other
 * whether deleting a Q&A article succeeded.
 */
package com.zalravo.innisfree_school.notice.contract;

import com.zalravo.innisfree_school.common.network.model.BoardContent;
import com.zalravo.innisfree_school.common.ui.view.CommonView;

public interface BoardDetailView extends CommonView {
    /**
     * Receives the article returned by requestNoticeDetail.
     */
    void showNoticeDetail(BoardContent board);

    /**
     * Called by NoticePresenterImpl.deleteQna with the data flag of the delete response.
     */
    void showQnaDeleteResult(boolean result);
}
