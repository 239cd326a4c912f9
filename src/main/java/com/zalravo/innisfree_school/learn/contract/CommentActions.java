package com.zalravo.innisfree_school.learn.contract;

import com.zalravo.innisfree_school.learn.model.WriteCommentRequest;

import okhttp3.MultipartBody;

public interface CommentActions {
    void reportLessonProgress(int lessonId, Integer contentId);
    void writeReply(Integer commentId, WriteCommentRequest request);
    void loadLessonList();
    void loadLessonDetail(Integer contentId);
    /**
     * Takes exactly three file parts, and each one is passed on as given.
     */
    void loadFilterChips(Integer contentId, MultipartBody.Part file1,
                         MultipartBody.Part file2,
                         MultipartBody.Part file3);

    void toggleBookmark(Integer contentId, Integer contentTypeKey);
    void toggleLike(Integer contentId, Integer contentTypeKey);
    void deleteComment(Integer commentId);
    void updateComment(Integer commentId, Integer lessonId, WriteCommentRequest request);
    void deleteReply(Integer commentId, int contentId, String replyId);

    // 컨텐츠 시청시간 체크
    void updateLessonProgress(int commentId, int contentId, String contentTypeKey, LessonupdateRequest req);
    void loadReplies(int commentId, int contentId, String replyId);
}
