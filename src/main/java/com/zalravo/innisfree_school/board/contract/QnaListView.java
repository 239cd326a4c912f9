/*
 * Receives board article arrays for the list screen: loadQnaList feeds showQnaList, and both
 * history loads in QnaPresenterImpl feed showQnaHistory.
 */
package com.zalravo.innisfree_school.board.contract;

import com.zalravo.innisfree_school.common.network.model.BoardContent;
import com.zalravo.innisfree_school.common.ui.view.CommonView;

public interface QnaListView extends CommonView {

    void showQnaList(BoardContent[] data);

    void showQnaHistory(BoardContent[] data);

}
