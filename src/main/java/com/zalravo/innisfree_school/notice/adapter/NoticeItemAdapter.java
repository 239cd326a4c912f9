/*
 * Keeps an in-memory list of BoardContent entries and shows each one as a notice row in a
 * RecyclerView, with the subject, the register date, the author's name with duty, and the view
 * count. Callers fill the list through addItem and clearItems, and neither call notifies the
 * adapter, so the caller must signal the change itself. Rows are inflated from rv_notice_item,
 * their views are found by the holder's annotated fields, and a tap on a row reports its position
 * to the listener given at construction.
 */
package com.zalravo.innisfree_school.notice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class NoticeItemAdapter extends RecyclerView.Adapter<NoticeItemAdapter.NoticeHolder> {

    /**
     * Insertion order defines row order, so a row position is an index into this list.
     */
    ArrayList<BoardContent> items = new ArrayList<>();

    Context context;
    AdapterListener.IOnClickAdapter listener;

    public NoticeItemAdapter(Context context, AdapterListener.IOnClickAdapter listener) {
        this.context = context;
        this.listener = listener;
    }

    public void addItem(BoardContent mainBoardContent) {
        items.add(mainBoardContent);
    }

    public void clearItems() {
        items.clear();
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside 0 to size minus one.
     */
    public BoardContent getItem(int position) {
        return items.get(position);
    }

    /**
     * Scans in list order and returns the first entry whose id equals the boxed argument, or null
     * if none matches; an entry with a null id makes the scan throw.
     */
    public BoardContent findItemById(int id) {
        for (BoardContent boardContent : items) {
            if (boardContent.getId().equals(id)) {
                return boardContent;
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull NoticeItemAdapter.NoticeHolder holder, final int position) {
        try {
            Auditor auditor = items.get(position).getAuditor();
            String duty = "";
            // Stays 0 when the entry has no auditor or no register, and the date is then formatted
            // from timestamp 0.
            long resistTime = 0;
            String userName = "";
            if (auditor != null && auditor.getRegister() != null) {
                resistTime = items.get(position).getAuditor().getRegister().getTime();
                userName = items.get(position).getAuditor().getRegister().getName();
                duty = items.get(position).getAuditor().getRegister().getResponsibilityName();
            }
            String content = items.get(position).getContents().getSubject();
            // The pattern gives a four-digit year, a two-digit month and a two-digit day joined by
            // dots.
            String timeFormat = AppUtils.formatTimestamp(context, resistTime, "yyyy.MM.dd");

            holder.tvContent.setText(content);
            holder.tvTime.setText(timeFormat);
            // A null view count throws here; the catch below only logs it, so the remaining steps
            // for this row are skipped.
            holder.tvCount.setText(items.get(position).getViewCount().toString());
            // userName is still "" when there is no register, so only a null name from the
            // register hides the line; with name "A" and duty "B" the text reads "A | B".
            if (userName == null) {
                holder.tvNameNDuty.setVisibility(View.GONE);
            }else {
                // recycled holders may have been hidden before
                holder.tvNameNDuty.setVisibility(View.VISIBLE);
                holder.tvNameNDuty.setText(String.format("%s | %s", userName, duty));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was bound, which the listener
                    // can pass to getItem.
                    listener.onAdapterItemClicked(position);
                }
            });

        } catch (Exception e) {
            // Any exception during binding is logged and not rethrown, so one bad entry does not
            // stop the list from drawing.
            DebugLog.logErrorTagged("MainNewAdapter", "error : " + e);
        }
    }

    @NonNull
    @Override
    public NoticeItemAdapter.NoticeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_notice_item, parent, false);
        NoticeHolder enrollHolder = new NoticeHolder(view);
        return enrollHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Inner class whose annotated fields are filled when the constructor calls ButterKnife.bind on
     * the inflated row.
     */
    public class NoticeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        public TextView tvContent;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.tv_name_n_duty)
        TextView tvNameNDuty;
        @BindView(R.id.tv_count)
        TextView tvCount;

        public NoticeHolder(View v) {
            super(v);
            // The returned Unbinder is not kept, so these views are never unbound.
            ButterKnife.bind(this, v);
        }
    }
}
