package com.zalravo.innisfree_school.contract;

/**
 * Loads offline history for the given filters; results go to OfflineHistoryView.
 */
public interface OfflineHistoryContract {
    void loadOfflineHistoryPage(int categoryId, String region, String city, String startDate, String sortOrder);
}
