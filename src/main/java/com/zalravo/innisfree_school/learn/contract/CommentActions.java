/*
 * Declares the comment and lesson requests a screen can issue, each for one course identified by
 * degreeId except loadCommentSorts: course detail, paged and sorted comments, related courses,
 * lesson contents, writing, replying, liking, unliking and deleting comments, uploading three
 * media parts, and lesson progress updates.
 */
package com.zalravo.innisfree_school.learn.contract;

import com.zalravo.innisfree_school.learn.model.WriteCommentRequest;

import okhttp3.MultipartBody;

public interface CommentActions {
    /**
     * degreeId is a primitive int here, so passing a null Integer fails on unboxing before the
     * call.
     */
    void deleteComment(int degreeId, Integer commentId);
    void writeComment(Integer degreeId, WriteCommentRequest request);
    void loadCommentSorts();
    void loadRelatedCourses(Integer degreeId);
    void uploadMedia(Integer degreeId, MultipartBody.Part file1,
                     MultipartBody.Part file2,
                     MultipartBody.Part file3);

    void unlikeComment(Integer degreeId, Integer commentId);
    void likeComment(Integer degreeId, Integer commentId);
    void loadCourseDetail(Integer degreeId);
    void writeReply(Integer degreeId, Integer commentId, WriteCommentRequest request);
    void loadComments(Integer degreeId, int page, String sort);

    // 컨텐츠 시청시간 체크
    void updateLessonProgress(int degreeId, int lessonId, String languageId, LessonupdateRequest req);
    void loadLessonContents(int degreeId, int lessonId, String languageId);
}
