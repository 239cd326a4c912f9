/*
 * Holds the ImageView of one image list item, which ButterKnife finds by R.id.iv_image when the
 * constructor binds the holder.
 */
package com.zalravo.innisfree_school.common.image_list;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;

public class ImageListHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_image)
    public ImageView ivImage;

    public ImageListHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);

    }

}
