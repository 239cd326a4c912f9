/*
 * Feeds a RecyclerView with the rows of the my-page menu. Each MypageMenuModel becomes either a
 * clickable item row or a separator row, chosen by the model's type through getItemViewType and
 * onCreateViewHolder. An item row shows a Glide-loaded icon, a title and a value text. The adapter
 * keeps the list passed to setItems itself, not a copy, so the caller's later changes to that list
 * show up here. A click on an item row hands its position to the AdapterListener, which can map it
 * back to a menu id with getMenuId.
 */
package com.zalravo.innisfree_school.mypage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.AppEnumType;
import com.zalravo.innisfree_school.common.listener.AdapterListener;
import com.zalravo.innisfree_school.mypage.model.MypageMenuModel;
import com.zalravo.innisfree_school.common.util.DebugLog;
import com.zalravo.innisfree_school.common.util.DisplayUtil;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MyPageMenuAdapter extends RecyclerView.Adapter<MyPageMenuAdapter.MyPageMenuViewHolder>
{
    /**
     * Set only through setItems. getItemCount, getItemViewType and onBindViewHolder all read it,
     * so setItems must run before the adapter is attached to a RecyclerView.
     */
    ArrayList<MypageMenuModel> items;
    AdapterListener.IOnClickAdapter listener;
    Context  context;

    /**
     * Filled in by MyPageMenuAdapter_ViewBinding; nothing in this class assigns it.
     */
    @BindView(R.id.view_menu)
    LinearLayout  viewMenu;


    public MyPageMenuAdapter(Context context, AdapterListener.IOnClickAdapter onClickAdapter)
    {
        this.listener = onClickAdapter;
        this.context = context;
    }

    /**
     * Maps an adapter position back to the menu id stored in that row's model; the fragment's
     * click handler switches on this id.
     */
    public AppEnumType.MyPageMenu getMenuId(int index)
    {
        return items.get(index).id;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final MyPageMenuViewHolder holder, final int position)
    {
        try
        {
            // Only the first row gets a 10 dp top margin. The else branch resets margins to zero
            // because holders are recycled, and a holder that once showed row 0 would otherwise
            // carry the gap to another position.
            if (position == 0)
            {
                RecyclerView.LayoutParams  lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                lp.setMargins(0, DisplayUtil.dpToPx(context, 10.0F), 0, 0);
                holder.itemView.setLayoutParams(lp);
            }
            else
            {
                RecyclerView.LayoutParams  lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                lp.setMargins(0, 0, 0, 0);
                holder.itemView.setLayoutParams(lp);
            }

            // Separator rows stop after their margin is set: they get no icon, text or click
            // listener.
            if (items.get(position).type == MypageMenuModel.TYPE_ITEM)
            {
                Glide.with(context)
                        .load(items.get(position).image)
                        .into(holder.icon);

                holder.title.setText(items.get(position).text);
                // The listener reports the position passed to this bind call.
                holder.itemView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view) {
                        listener.onAdapterItemClicked(position);
                    }
                });

                holder.value.setText(items.get(position).val);
            }
        }
        catch (Exception e)
        {
            // Any failure while binding is logged and swallowed, so the row stays partly bound
            // instead of the list crashing.
            DebugLog.logErrorTagged("MainNewAdapter", "error : " + e);
        }
    }

    @Override
    public MyPageMenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        View view = null;

        // Both layouts share one holder class; onBindViewHolder touches the holder's views only
        // for TYPE_ITEM rows.
        if (viewType == MypageMenuModel.TYPE_ITEM)
        {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.my_page_menu_item, viewGroup, false);
            return new MyPageMenuViewHolder(view);
        }
        else if (viewType == MypageMenuModel.TYPE_SEPERATOR)
        {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.menu_seperator, viewGroup, false);
            return new MyPageMenuViewHolder(view);
        }

        return null;
    }

    /**
     * Keeps the caller's list by reference; no notify call is made here.
     */
    public void setItems(ArrayList<MypageMenuModel> menu) {
        items = menu;
    }

    /**
     * Finds the icon, title and value views once per inflated row, so binding does not search the
     * view tree again.
     */
    public class MyPageMenuViewHolder extends RecyclerView.ViewHolder
    {
        public  ImageView icon;
        public  TextView  title;
        public  TextView  value;

        public MyPageMenuViewHolder(View view)
        {
            super(view);
            icon = (ImageView)view.findViewById(R.id.iv_icon);
            title = (TextView)view.findViewById(R.id.tv_title);
            value  = (TextView)view.findViewById(R.id.tv_val);
        }
    }

    /**
     * Returns the model's type field, TYPE_ITEM or TYPE_SEPERATOR, which onCreateViewHolder then
     * uses to pick the layout.
     */
    @Override
    public int getItemViewType(int position)
    {
        return items.get(position).type;
    }
}
