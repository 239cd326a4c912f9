/*
 * Callbacks that CommentPresenterImpl drives: one receives an upload's MediaResponse, the other
 * receives the Comment returned after an edit.
 */
package com.zalravo.innisfree_school.comment.contract;

import com.zalravo.innisfree_school.common.network.model.Comment;
import com.zalravo.innisfree_school.common.network.response.MediaResponse;
import com.zalravo.innisfree_school.common.ui.view.CommonView;

public interface CommentView extends CommonView {

    void onMediaUploaded(MediaResponse response);

    void onCommentUpdated(Comment comment);
}
