/*
 * Entry point for fetching the FAQ list filtered by a search keyword.
 */
package com.zalravo.innisfree_school.board.contract;

public interface FaqPresenter {

    void loadFaqList(String keyword);

}
