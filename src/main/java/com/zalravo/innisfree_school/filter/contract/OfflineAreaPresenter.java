package com.zalravo.innisfree_school.filter.contract;

/**
 * Single entry point used to request the offline area list.
 */
public interface OfflineAreaPresenter {

    void loadOfflineAreas();

}
