package com.zalravo.innisfree_school.navigator.contract;

/**
 * Contract for loading the navigator search list and for filtered navigator searches.
 */
public interface NavigatorPresenter {

    /*
     * 네비게이터 리스와 데이터요청
     */
    void requestProfile2();

    //네비게이터 데이터 요청
    void searchNavigator(Integer catId, String search, Integer date, Integer age, Integer sort);

}
