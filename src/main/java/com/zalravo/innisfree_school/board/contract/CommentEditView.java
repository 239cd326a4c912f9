/*
 * Callbacks for a comment-editing screen: the edited comment returned by the server, and the
 * result of a media upload.
 */
package com.zalravo.innisfree_school.board.contract;

import com.zalravo.innisfree_school.common.network.model.Comment;
import com.zalravo.innisfree_school.common.network.response.MediaResponse;
import com.zalravo.innisfree_school.common.ui.view.CommonView;

public interface CommentEditView extends CommonView {

    void showEditedComment(Comment data);

    void showUploadedMedia(MediaResponse response);

}
