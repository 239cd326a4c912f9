/*
 * Feeds a ListView from a shared ListChunk, using the platform's single-line list item and reusing
 * recycled rows.
 */
package com.zalravo.innisfree_school.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * One text row per saved search word. Each row is a DynamicValueObject whose "title" is the word.
 */
public class ListAdapterSearchTxt extends BaseAdapter {

    /**
     * Held by reference, so rows later added to this ListChunk show after notifyDataSetChanged.
     */
    private ListChunk items;

    public ListAdapterSearchTxt(ListChunk items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.getDVO(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id follows the slot, not the word.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is passed in; a recycled row just gets its text
        // replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(items.getDVO(position).getString("title"));
        return convertView;
    }
}
