package com.zalravo.innisfree_school.learn.contract;

// 액션 콜백
public interface LessonActionCallback {
    void addClipping(Integer contentId);
    void like(Integer contentId);
    void loadCourseDetail(Integer contentId);
    void unlike(Integer contentId);
    void removeClipping(Integer contentId);
    /**
     * Filters arrive as plain strings and are passed on to the online list request unchecked.
     */
    void loadCourses(int page, String type, Boolean clipping, String categoryIds, String sort, String status, String searchText);
}
