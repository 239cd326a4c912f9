/*
 * View contract for the notice list screen, with separate callbacks for the regular notices and
 * the important ones.
 */
package com.zalravo.innisfree_school.notice.contract;

import com.zalravo.innisfree_school.common.network.model.BoardContent;
import com.zalravo.innisfree_school.common.ui.view.CommonView;

public interface NoticeListView extends CommonView {


    /*
     * 공지사항 리스트
     */
    void showNoticeList(BoardContent[] boards);

    //     중요 공지사항 리스트
    void showImportantNotices(BoardContent[] boards);
}
