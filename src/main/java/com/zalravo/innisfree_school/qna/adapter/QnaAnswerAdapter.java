/*
 * Lists answer comments, one row each, showing the comment text and its images. The images go in a
 * vertical list whose items open a full-screen viewer at the tapped index. The edit control in a
 * row is visible only when the comment's registering user id matches the id stored in Preference,
 * and tapping it reports the row position to the listener given to the constructor. addComments
 * appends to the list that getItemCount and onBindViewHolder read.
 */
package com.zalravo.innisfree_school.qna.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.image_list.ImageListAdapter;
import com.zalravo.innisfree_school.common.listener.AdapterListener;
import com.zalravo.innisfree_school.common.network.model.CommentContent;
import com.zalravo.innisfree_school.common.network.model.Image;
import com.zalravo.innisfree_school.common.util.DebugLog;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.util.ArrayList;

public class QnaAnswerAdapter extends RecyclerView.Adapter<QnaAnswerAdapter.QnaAnswerHolder> {

    /**
     * The context serves the image list layout managers, the image viewer and the Preference user
     * lookup.
     */
    public QnaAnswerAdapter(Context context, AdapterListener.IOnClickAdapter listener) {
        this.context = context;
        this.listener = listener;
    }


    Context context;

    public class QnaAnswerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_answer) TextView tvAnswer;
        @BindView(R.id.rv_answer_images) RecyclerView rvAnswerImages;
        @BindView(R.id.ll_answer) LinearLayout llAnswer;
        @BindView(R.id.btn_edit) LinearLayout btnEdit;

        public QnaAnswerHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

        }
    }

    public CommentContent getComment(int idx) {
        // Indexes the same list the rows are bound from, so an adapter position maps directly to
        // its comment.
        return comments.get(idx);
    }

    ArrayList<CommentContent> comments = new ArrayList<>();
    AdapterListener.IOnClickAdapter listener;
    /**
     * With a null array the RecyclerView is left untouched. Otherwise it gets a fresh vertical
     * layout manager and a new ImageListAdapter filled with each image in order.
     */
    private void setupImages(final RecyclerView rvImages, Image[] list) {
        if(list == null) {
            return;
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvImages.setHasFixedSize(true);
        rvImages.setLayoutManager(mLayoutManager);

        imageAdapter = new ImageListAdapter(context, new AdapterListener.IOnClickAdapter() {
            @Override
            public void onAdapterItemClicked(Integer index) {
                // The list is read back from the RecyclerView's own adapter rather than the
                // imageAdapter field, so the viewer shows this row's images even after other rows
                // have been bound.
                ArrayList urlList = ((ImageListAdapter) rvImages.getAdapter()).getImageList();


                ImageViewer.Builder mChain = new ImageViewer.Builder<>(context, urlList);
                mChain.setStartPosition(index);
                mChain.show();

            }
        });

        for(Image image : list) {
            imageAdapter.setData(image);
        }
        rvImages.setAdapter(imageAdapter);

    }

    @Override
    public QnaAnswerHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_answer, viewGroup, false);
        return new QnaAnswerHolder(view);

    }

    /**
     * Overwritten on every bind that has images, so it holds only the most recently built image
     * adapter.
     */
    private ImageListAdapter imageAdapter;
    @Override
    public void onBindViewHolder(QnaAnswerHolder viewHolder, int position) {
        try {
            CommentContent comment = comments.get(position);

            viewHolder.tvAnswer.setText(comment.getContents());

            setupImages(viewHolder.rvAnswerImages, comment.getImages());

            // A null anywhere in this chain throws; the catch below logs it, and the text and
            // images are already set by then.
            String userId = comments.get(position).getAuditor().getRegister().getUserId();
            // Hidden first and shown again only on a match, so a recycled holder never keeps a
            // visible edit control from an earlier row.
            viewHolder.btnEdit.setVisibility(View.GONE);

            if(userId.equals(Preference.INSTANCE.getUserId(context))) {
                viewHolder.btnEdit.setVisibility(View.VISIBLE);
            }

            // Reports the position captured at bind time to the constructor's listener.
            viewHolder.btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // edit
                    listener.onAdapterItemClicked(position);
                }
            });

        } catch (Exception ex) {
            // Any binding failure is only logged, under this tag.
            DebugLog.logErrorTagged("QnaHistoryAdapter", "error : " + ex);

        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Appends in array order and keeps duplicates; the adapter sends no change notifications.
     */
    public void addComments(CommentContent[] comments) {
        for(CommentContent comment : comments) {
            this.comments.add(comment);
        }
    }

    @OnClick({
            R.id.tv_answer,
            R.id.rv_answer_images})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_answer:
                break;
            case R.id.rv_answer_images:
                break;
        }
    }
}
