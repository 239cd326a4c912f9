/*
 * Presenter actions to like or unlike a degree and to page the offline list.
 */
package com.zalravo.innisfree_school.contract;

public interface LikeContract {
    void like(Integer degreeId);
    void unlike(Integer degreeId);
    void loadOfflineList(int page, String categoryIds, String sort, String status, String searchText);
}
