/*
 * Feeds a list of MenuModel rows to a RecyclerView. Each model's type picks the layout: an
 * icon-and-title layout for item rows or a separator layout for separator rows. The owner must
 * call setModels before the RecyclerView asks for the count. Item rows load their icon with Glide
 * and report their position to the listener when tapped, and the listener turns it back into a
 * menu id through getMenuId.
 */
package com.zalravo.innisfree_school.menu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.AppEnumType;
import com.zalravo.innisfree_school.common.listener.AdapterListener;
import com.zalravo.innisfree_school.common.util.DebugLog;
import com.zalravo.innisfree_school.common.util.DisplayUtil;
import com.zalravo.innisfree_school.menu.model.MenuModel;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    /**
     * Holds the caller's list itself, not a copy, and is null until setModels runs; getItemCount,
     * getItemViewType and getMenuId all read it.
     */
    ArrayList<MenuModel> models;
    @BindView(R.id.view_menu)
    LinearLayout viewMenu;
    AdapterListener.IOnClickAdapter listener;
    Context context;

    public MenuAdapter(Context context, AdapterListener.IOnClickAdapter listener) {
        this.listener = listener;
        this.context = context;
    }

    public AppEnumType.GlobalMenu getMenuId(int pos) {
        return models.get(pos).id;
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, final int position) {
        try {

            // Holders are recycled, so the top margin is set on every bind: 10 dp for the first
            // row and 0 for all others, otherwise a reused first-row view would keep its gap
            // further down the list.
            if (position == 0) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                layoutParams.setMargins(0, DisplayUtil.dpToPx(context, 10.0F), 0, 0);
                holder.itemView.setLayoutParams(layoutParams);
            } else {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                layoutParams.topMargin = 0;
                holder.itemView.setLayoutParams(layoutParams);
            }


            // Separator rows get only the margin, with no icon, text or click listener, so tapping
            // them does nothing.
            if (models.get(position).type == MenuModel.TYPE_ITEM) {
                Glide.with(context)
                        .load(models.get(position).image)
                        .into(holder.icon);

                holder.title.setText(models.get(position).text);

                // The listener captures the position as it was at bind time.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdapterItemClicked(position);
                    }
                });

            }


        } catch (Exception e) {
            // Any exception while binding, such as a position beyond the list, is only logged and
            // the row keeps whatever it showed before.
            DebugLog.logErrorTagged("MainNewAdapter", "error : " + e);
        }

    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == MenuModel.TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.menu_item, parent, false);
            return new MenuViewHolder(view);
        } else if (viewType == MenuModel.TYPE_SEPERATOR) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.menu_seperator, parent, false);
            return new MenuViewHolder(view);
        } else {
            return null;
        }

    }

    public void setModels(ArrayList<MenuModel> models) {
        this.models = models;
    }


    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public int getItemViewType(int position) {
        return models.get(position).type;
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;

        /**
         * findViewById returns null when the inflated layout has no such id, so these fields are
         * read only for TYPE_ITEM rows in onBindViewHolder.
         */
        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);

        }
    }

}
