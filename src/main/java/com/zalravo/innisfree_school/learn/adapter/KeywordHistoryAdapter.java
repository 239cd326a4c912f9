/*
 * Shows the search keywords stored through Preference as tappable rows. The list is read once when
 * the adapter is made and again on each reloadKeywords call. The adapter never writes keywords
 * back, so a caller that saves a new one must reload to show it.
 */
package com.zalravo.innisfree_school.learn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.Preference;

import java.util.ArrayList;

/**
 * Lists the saved search keywords, one text row each. Tapping a row hands its keyword to the
 * listener, which searches with it.
 */
public class KeywordHistoryAdapter extends RecyclerView.Adapter<KeywordHistoryAdapter.KeywordHolder> {

    /**
     * Receives the text of the tapped row.
     */
    public interface KeywordSelectListener {
        void onKeywordSelected(String keyword);
    }

    /**
     * Kept for each Preference read in reloadKeywords.
     */
    private final Context context;
    private final KeywordSelectListener listener;
    private ArrayList<String> keywords = new ArrayList<>();

    public KeywordHistoryAdapter(Context context, KeywordSelectListener listener) {
        this.context = context;
        this.listener = listener;
        // Loads before the adapter is attached, so the first count already reflects the saved
        // keywords.
        reloadKeywords();
    }

    /**
     * Reads the keywords again from Preference; none saved gives an empty list.
     */
    public void reloadKeywords() {
        // Replaces the whole list rather than merging it, and refreshes every row.
        ArrayList<String> saved = Preference.INSTANCE.getSearchKeyword(context);
        keywords = saved != null ? saved : new ArrayList<String>();
        notifyDataSetChanged();
    }

    @Override
    public KeywordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_keyword_history, parent, false);
        return new KeywordHolder(view);
    }

    @Override
    public void onBindViewHolder(KeywordHolder holder, int position) {
        // Captured as final so the click reports the keyword this row was bound with.
        final String keyword = keywords.get(position);
        holder.tvKeyword.setText(keyword);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onKeywordSelected(keyword);
            }
        });
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }

    /**
     * Caches the row's TextView, so binding doesn't search the view tree each time.
     */
    static class KeywordHolder extends RecyclerView.ViewHolder {
        final TextView tvKeyword;

        KeywordHolder(View itemView) {
            super(itemView);
            tvKeyword = (TextView) itemView.findViewById(R.id.tv_keyword);
        }
    }
}
