/*
 * Receives the history page loaded through OfflineHistoryContract; progress and errors come
 * through CommonView.
 */
package com.zalravo.innisfree_school.contract;

import com.zalravo.innisfree_school.common.ui.view.CommonView;
import com.zalravo.innisfree_school.offline.model.OfflineHistoryData;

public interface OfflineHistoryView extends CommonView {
    void showHistoryList(OfflineHistoryData offlineHistoryData);
}
