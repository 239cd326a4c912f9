/*
 * Shows board posts as history rows in the same way as QnaHistoryAdapter, with three differences:
 * the subject is prefixed with the post's category text, the author name view is hidden, and rows
 * use their own layout. addContents filters incoming posts by the string given to setFilter, which
 * must be set first. Callers must notify the RecyclerView after any change to items.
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

public class SecretHistoryAdapter extends RecyclerView.Adapter<SecretHistoryAdapter.SecretHistoryHolder> {
    ArrayList<BoardContent> items = new ArrayList<>();
    Context context;
    AdapterListener.IOnClickAdapter clickListener;
    String filter;

    public SecretHistoryAdapter(Context context) {
        super();
        this.context = context;
    }

    public class SecretHistoryHolder extends RecyclerView.ViewHolder {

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



        public SecretHistoryHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Compares the argument with each post's id, removes the first match and returns its former
     * index, or -1 when nothing matches.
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
     * Returns the index of the first post with this id, or -1.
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
    public void onBindViewHolder(SecretHistoryHolder holder, int position) {
        try {
            String subject = items.get(position).getContents().getSubject();
            // If the post has no category, the exception is caught below, logged, and the row
            // stays partly bound.
            String SecretCategory = items.get(position).getCategory().getText();

            // For example, category text "A" and subject "B" give "[A] B".
            holder.tvSubject.setText("[" + SecretCategory + "] " + subject);
            holder.ivAddFile.setVisibility(View.VISIBLE);

            if (items.get(position).getContents().getImages() == null || items.get(position).getContents().getImages().size() == 0) {
                holder.ivAddFile.setVisibility(View.GONE);
            }
            long time = 0;

            Auditor auditor = items.get(position).getAuditor();

            // Only the registration time is used; the name is read but not shown.
            if (auditor != null && auditor.getRegister() != null) {
                auditor.getRegister().getName();
                time = items.get(position).getAuditor().getRegister().getTime();
            }
            // The author name is hidden on every bind in this list.
            holder.tvName.setVisibility(View.GONE);
            String date = AppUtils.formatTimestamp(context, time, "yyyy.MM.dd");
            holder.tvDate.setText(date);

            if (items.get(position).getBoardType().getValue().equals("SECRET")) {
                holder.ivLock.setVisibility(View.VISIBLE);
            }

            // Both branches set text, colour and check icon so a recycled row carries nothing
            // over; a null flag counts as not completed.
            if (items.get(position).getFlag() != null && items.get(position).getFlag().getCode().equals("answer_completed")) {
                holder.tvStatus.setText("\ub2f5\ubcc0 \uc644\ub8cc");
                holder.tvStatus.setTextColor(Color.parseColor("#81a58b"));
                holder.ivCheck.setVisibility(View.VISIBLE);
            } else {
                holder.tvStatus.setText("\ub2f5\ubcc0 \ub300\uae30");
                holder.tvStatus.setTextColor(Color.parseColor("#59000000"));
                holder.ivCheck.setVisibility(View.GONE);
            }

            // clickListener must be set before any row is tapped; the id comes from the position
            // captured at this bind.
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
    public SecretHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_secret_history, parent, false);
        return new SecretHistoryHolder(rootView);
    }

    /**
     * An empty filter adds every post. "answer_waiting" adds posts with no flag or with that code,
     * "answer_completed" adds only flagged posts with that code, and any other value adds nothing.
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
     * Does nothing when no held post has the new post's id.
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
