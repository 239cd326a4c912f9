/*
 * Shows a list of board posts as question-history rows with subject, author, registration date,
 * and attachment, lock and answer-status markers. Posts enter only through addContents, which
 * keeps or drops each one according to the filter string, so setFilter must be called first.
 * removeItem, findById, indexOfId and replaceItem find posts by id. None of these methods notifies
 * the RecyclerView, so callers must do that after changing items. Tapping a row passes the post's
 * id to the listener set by setClickListener.
 */
package com.zalravo.innisfree_school.qna.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.listener.AdapterListener;
import com.zalravo.innisfree_school.common.network.model.Auditor;
import com.zalravo.innisfree_school.common.network.model.BoardContent;
import com.zalravo.innisfree_school.common.util.AppUtils;
import com.zalravo.innisfree_school.common.util.DebugLog;

import java.util.ArrayList;

public class QnaHistoryAdapter extends RecyclerView.Adapter<QnaHistoryAdapter.QnaHistoryHolder> {
    /**
     * Holds posts in display order, so a RecyclerView position is also the index in this list.
     */
    ArrayList<BoardContent> items = new ArrayList<>();
    Context context;
    AdapterListener.IOnClickAdapter clickListener;
    String filter;

    public QnaHistoryAdapter(Context context) {
        super();
        this.context = context;
    }

    public class QnaHistoryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_subject)
        TextView tvSubject;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.iv_attach_file)
        ImageView ivAddFile;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.iv_lock)
        ImageView ivLock;
        @BindView(R.id.iv_check)
        ImageView ivCheck;

        public QnaHistoryHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView through the matching _ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The argument is compared against each post's id. The first matching post is removed and its
     * former index returned, or -1 if none matches, so the caller can notify exactly that
     * position.
     */
    public int removeItem(Integer index) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId().equals(index)) {
                items.remove(i);
                return i;
            }
        }
        return -1;
    }

    public BoardContent findById(int id) {
        for (BoardContent i: items) {
            if (i.getId().equals(id)) {
                return i;
            }
        }
        return null;
    }

    /**
     * Scans in order and returns the index of the first post with this id, or -1; replaceItem
     * depends on the -1.
     */
    public int indexOfId(int id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(QnaHistoryHolder holder, int position) {
        try {
            String subject = items.get(position).getContents().getSubject();
            holder.tvSubject.setText(subject);
            // Reset to visible first because holders are recycled, then hidden again when the post
            // has no images.
            holder.ivAddFile.setVisibility(View.VISIBLE);

            if (items.get(position).getContents().getImages() == null || items.get(position).getContents().getImages().size() == 0) {
                holder.ivAddFile.setVisibility(View.GONE);
            }
            // Defaults for a post with no auditor or no register entry: an empty name, and time 0
            // passed to the date formatter.
            String name = "";
            long time = 0;

            Auditor auditor = items.get(position).getAuditor();

            if (auditor != null && auditor.getRegister() != null) {
                name = auditor.getRegister().getName();
                time = items.get(position).getAuditor().getRegister().getTime();
            }
            holder.tvName.setText(name);
            String date = AppUtils.formatTimestamp(context, time, "yyyy.MM.dd");
            holder.tvDate.setText(date);

            if (items.get(position).getBoardType().getValue().equals("SECRET")) {
                holder.ivLock.setVisibility(View.VISIBLE);
            }

            // Both branches set the text, colour and check icon, so a recycled row never keeps the
            // previous post's status. A missing flag counts as not completed.
            if (items.get(position).getFlag() != null && items.get(position).getFlag().getCode().equals("answer_completed")) {
                holder.tvStatus.setText("\ub2f5\ubcc0 \uc644\ub8cc");
                holder.tvStatus.setTextColor(Color.parseColor("#81a58b"));
                holder.ivCheck.setVisibility(View.VISIBLE);
            } else {
                holder.tvStatus.setText("\ub2f5\ubcc0 \ub300\uae30");
                holder.tvStatus.setTextColor(Color.parseColor("#59000000"));
                holder.ivCheck.setVisibility(View.GONE);
            }

            // The listener uses the position captured at this bind, and clickListener must be set
            // before the first tap.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onAdapterItemClicked(items.get(position).getId());
                }
            });
        } catch(Exception e) {
            DebugLog.logErrorTagged("QnaHistoryAdapter", "error : " + e);
        }

    }

    @NonNull
    @Override
    public QnaHistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_qna_history, parent, false);
        return new QnaHistoryHolder(rootView);
    }

    /**
     * With filter "answer_waiting", a post with no flag and one flagged "answer_waiting" are both
     * added, while one flagged "answer_completed" is skipped. An empty filter adds everything and
     * any other value adds nothing. Posts are appended without checking for duplicates.
     */
    public void addContents(BoardContent[] items) {
        for (BoardContent i: items) {
            if (filter.isEmpty()) {
                this.items.add(i);
                continue;
            }

            if (filter.equals("answer_waiting")) {
                if (i.getFlag() == null || i.getFlag().getCode().equals(filter)) {
                    this.items.add(i);
                    continue;
                }
            }

            if (filter.equals("answer_completed")) {
                if (i.getFlag() != null && i.getFlag().getCode().equals(filter))
                    this.items.add(i);
            }
        }

    }

    /**
     * Puts the new post at the index of the held post with the same id, and does nothing when no
     * such post is held.
     */
    public void replaceItem(BoardContent boardContent) {
        int index = indexOfId(boardContent.getId());
        if (index == -1) {
            return;
        }
        items.set(index, boardContent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setClickListener(AdapterListener.IOnClickAdapter clickListener) {
        this.clickListener = clickListener;
    }
}
