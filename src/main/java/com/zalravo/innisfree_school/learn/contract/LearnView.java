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

    void showLikeResult(Integer id, LikesResponse likes);

    // List of categories
    void showCategories(Category[] categories);

    void showContentDataList(ContentData contentData);

    /**
     * Receives the full progress update response, keyed by the content it belongs to.
     */
    void showProgressUpdate(int contentId, LessonupdateResponse progress);

    /**
     * progress is a plain int here, unlike showProgressUpdate, which gets the whole response.
     */
    void showCompletion(int contentId, int progress);
    void showMedia(MediaResponse media);

    void showDetailSummary(ContentDetail contentDetail);

    void showComment(Comment comment);
    void showLikeToggle(Integer contentId, LikesResponse likes);

    void showReplyAdded(int contentId, Comment comment);

    /**
     * For the case where there is nothing to show.
     */
    void showEmptyState();

    void showComments(CommentResponse commentResponse);

}
