package com.zalravo.innisfree_school.learn.contract;

// 액션 콜백
public interface LessonActionCallback {
    void onLikeClicked(Integer contentId);
    void onBookmarkClicked(Integer contentId);
    void onDeleteClicked(Integer contentId);
    void onCompleteClicked(Integer contentId);
    void onShareClicked(Integer contentId);
    /**
     * Dates and times arrive as plain strings, and no format is checked here.
     */
    void onUpdateContent(int lessonId, String hubId, Boolean mainPin, String startDate, String endDate, String startTime, String mainHub);
}
