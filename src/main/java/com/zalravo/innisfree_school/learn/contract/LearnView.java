/*
 * Receives the results a learn screen presents: lesson data, categories, content lists and detail
 * summaries, media, comment pages and single comments, replies, like and unlike outcomes,
 * deletions, progress updates and an empty state. It extends CommonView, so an implementer also
 * supplies that interface's methods. Every method returns void, so data flows one way into the
 * view.
 */
package com.zalravo.innisfree_school.learn.contract;

import com.zalravo.innisfree_school.common.network.model.Category;
import com.zalravo.innisfree_school.common.network.model.Comment;
import com.zalravo.innisfree_school.common.network.model.ContentData;
import com.zalravo.innisfree_school.common.network.model.ContentDetail;
import com.zalravo.innisfree_school.common.network.response.MediaResponse;
import com.zalravo.innisfree_school.common.ui.view.CommonView;
import com.zalravo.innisfree_school.learn.model.CommentResponse;
import com.zalravo.innisfree_school.learn.model.LessonDataResponse;
import com.zalravo.innisfree_school.learn.model.LessonupdateResponse;
import com.zalravo.innisfree_school.learn.model.LikesResponse;

public interface LearnView extends CommonView {
    void showLessonData(LessonDataResponse lessonData);

    /**
     * Like and unlike results carry the comment id beside the LikesResponse, which lets the view
     * match the counts to one comment row.
     */
    void showCommentLiked(Integer commentId, LikesResponse likes);

    // List of categories
    void showCategories(Category[] categories);

    void showContentDataList(ContentData contentData);

    /**
     * Receives the full progress update response, keyed by the lesson it belongs to.
     */
    void showProgressUpdate(int lessonId, LessonupdateResponse progress);

    /**
     * Reports that the comment commentId of the course degreeId was deleted.
     */
    void showCommentDeleted(int degreeId, int commentId);
    void showMedia(MediaResponse media);

    void showDetailSummary(ContentDetail contentDetail);

    void showComment(Comment comment);
    void showCommentUnliked(Integer commentId, LikesResponse likes);

    void showReplyAdded(int parentCommentId, Comment comment);

    void showEmptyState();

    void showComments(CommentResponse commentResponse);

}
