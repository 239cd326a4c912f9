/*
 * View contract for the navigator screen: one callback receives the search-list response, the
 * other the response to a filtered navigator search.
 */
package com.zalravo.innisfree_school.navigator.contract;

import com.zalravo.innisfree_school.common.ui.view.CommonView;
import com.zalravo.innisfree_school.navigatorbank.model.NavigatorResponse;
import com.zalravo.innisfree_school.navigatorbank.model.NavigatorSearchListResponse;

public interface NavigatorView extends CommonView {

    /*
        * 네비게이터 검색 리스트 데이터 수신
        */
    void showNavigatorList(NavigatorSearchListResponse data);

    /**
     * Receives the whole response produced by searchNavigator.
     */
    void showNavigator(NavigatorResponse data);

}
