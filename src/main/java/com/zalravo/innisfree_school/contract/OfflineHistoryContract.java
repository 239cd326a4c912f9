/*
 * Presenter request for one filtered, sorted page of offline history.
 */
package com.zalravo.innisfree_school.contract;

public interface OfflineHistoryContract {
    void loadOfflineHistoryPage(int page, String categoryIds, String sort, String status, String searchText);
}
