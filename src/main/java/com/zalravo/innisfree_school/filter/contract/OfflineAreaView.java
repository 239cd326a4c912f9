/*
 * Receives the category filters the presenter fetched, alongside CommonView's progress and error
 * callbacks.
 */
package com.zalravo.innisfree_school.filter.contract;

import com.zalravo.innisfree_school.common.network.model.Filter;
import com.zalravo.innisfree_school.common.ui.view.CommonView;

public interface OfflineAreaView extends CommonView {

    void showCategories(Filter[] data);
}
