package com.zalravo.innisfree_school.navigator.contract;

/**
 * Contract for loading the navigator search list and for filtered navigator searches.
 */
public interface NavigatorPresenter {

    /*
     * 네비게이터 리스와 데이터요청
     */
    void loadNavigatorSearchList();

    //네비게이터 데이터 요청
    void searchNavigator(Integer boardType, String keyword, Integer categoryId, Integer teamId, Integer completionStatus);

}
