package com.zalravo.innisfree_school.filter.contract;

/**
 * Single entry point used to request the online course category list.
 */
public interface OfflineAreaPresenter {

    void loadCategories();

}
