/*
 * Receives the fetched FAQ entries as an array of BoardContent; progress and error display come
 * from CommonView.
 */
package com.zalravo.innisfree_school.board.contract;

import com.zalravo.innisfree_school.common.network.model.BoardContent;
import com.zalravo.innisfree_school.common.ui.view.CommonView;

public interface FaqView extends CommonView {

    void showFaqList(BoardContent[] data);

}
