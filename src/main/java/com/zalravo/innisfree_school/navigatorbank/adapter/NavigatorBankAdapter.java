package com.zalravo.innisfree_school.navigatorbank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.listener.AdapterListener;
import com.zalravo.innisfree_school.navigatorbank.model.NavigatorData;
import com.zalravo.innisfree_school.common.util.DebugLog;

public class NavigatorBankAdapter extends RecyclerView.Adapter<NavigatorBankItemHolder> {

    private AdapterListener.IOnClickAdapter itemListener;
    private AdapterListener.IOnClickAdapter kakaoListener;
    /**
     * getItemCount reads this array's length, so setItems must be called before the RecyclerView
     * asks for rows.
     */
    private NavigatorData[] items;

    public NavigatorBankAdapter(Context context, AdapterListener.IOnClickAdapter itemListener, AdapterListener.IOnClickAdapter kakaoListener) {
        this.itemListener = itemListener;
        this.kakaoListener = kakaoListener;
    }

    @Override
    public NavigatorBankItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView adds the row itself while the row still gets
        // layout params suited to the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_navigator_bank, parent,false);
        NavigatorBankItemHolder holder = new NavigatorBankItemHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(NavigatorBankItemHolder holder, final int position) {

        try {
            // An out-of-range position or a null entry throws here and goes to the catches below.
            // The holder then keeps whatever its recycled views last showed.
            final NavigatorData navigatorData = items[position];
            String title = navigatorData.getTitle();
            Integer viewCnt = navigatorData.getViewCnt();
            String team = String.format("담당팀 : %s", navigatorData.getPartName());
            String date = String.format("등록 : %s", navigatorData.getRegDate());
            // A view count of 12 gives "조회 12". A null count is formatted as the text "null"
            // instead of throwing.
            String count = String.format("조회 %d", viewCnt);
            String cateName = navigatorData.getCateName();

            holder.tvType.setText(cateName);
            holder.tvTitle.setText(title);
            holder.tvTeam.setText(team);
            holder.tvDate.setText(date);
            holder.tvCount.setText(count);

            // status
            if (navigatorData.getCompleteNm() == null) {
                holder.viewStatus.setVisibility(View.GONE);
            } else {
                holder.viewStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setText(navigatorData.getCompleteNm());
            }

            // Each listener captures the position at bind time and is replaced on every rebind.
            holder.btnKakao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    kakaoListener.onAdapterItemClicked(position);
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemListener.onAdapterItemClicked(position);
                }
            });

        } catch (NullPointerException e) {
            DebugLog.logErrorTagged("LearnOnlineItemAdapter", "NullPointerException : " + e);
        } catch (Exception e) {
            DebugLog.logErrorTagged("LearnOnlineItemAdapter", "error : " + e);
        }
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    public void setItems(NavigatorData[] items) {
        this.items = items;
    }
}
