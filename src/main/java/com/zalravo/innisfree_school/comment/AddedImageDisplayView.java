/*
 * Shows up to three images from a list of paths in fixed slots, each with a delete button, and
 * fades the whole view in or out. Callers add paths with setData, then call refreshImages, which
 * loads the non-null, non-empty paths into slots in list order through Glide. A delete click
 * reports the path to the listener, hides its slot and sets the list entry to null rather than
 * removing it. Because entries are not removed, the indices kept in slotIndices stay valid, and
 * once every entry is null the view fades out.
 */
package com.zalravo.innisfree_school.comment;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AddedImageDisplayView extends LinearLayout {

    private Context context;

    private FrameLayout[] frameLayouts = new FrameLayout[3];
    private ImageView[]   imageViews   = new ImageView[3];
    private ImageView[]   deleteButtons = new ImageView[3];
    /**
     * A deleted path becomes null rather than being removed, so every later index keeps its
     * meaning; only clearImages empties the list.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    // The imagePaths index shown in each slot, filled by refreshImages.
    private int[] slotIndices = {0, 1, 2};

    private OnItemDeleteListener deleteListener;

    /**
     * Receives the index into the path list, not the slot index, together with the path as it was
     * before being nulled.
     */
    public interface OnItemDeleteListener {
        void onItemDeleted(int position, String path);
    }

    public AddedImageDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Each call builds a new 400 ms fade from transparent to opaque; getOutAnimation is the same
     * fade reversed.
     */
    private Animation getInAnimation() {
        AlphaAnimation animation1 = new AlphaAnimation(0.0f, 1.0f);
        animation1.setDuration(400);
        animation1.setInterpolator(new AccelerateInterpolator());
        return animation1;
    }

    private Animation getOutAnimation() {
        AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);
        animation1.setDuration(400);
        animation1.setInterpolator(new AccelerateInterpolator());
        return animation1;
    }

    private void initViews() {
        //inflate
        inflate(getContext(), R.layout.added_image_display, this);
        ButterKnife.bind(this);

        frameLayouts[0] = (FrameLayout) findViewById(R.id.iv_1);
        frameLayouts[1] = (FrameLayout) findViewById(R.id.iv_2);
        frameLayouts[2] = (FrameLayout) findViewById(R.id.iv_3);

        imageViews[0] = (ImageView) frameLayouts[0].findViewById(R.id.iv_image);
        imageViews[1] = (ImageView) frameLayouts[1].findViewById(R.id.iv_image);
        imageViews[2] = (ImageView) frameLayouts[2].findViewById(R.id.iv_image);

        deleteButtons[0] = (ImageView) frameLayouts[0].findViewById(R.id.btn_del);
        deleteButtons[1] = (ImageView) frameLayouts[1].findViewById(R.id.btn_del);
        deleteButtons[2] = (ImageView) frameLayouts[2].findViewById(R.id.btn_del);

        // position is the slot index; slotIndices maps it to the path index that refreshImages
        // showed there. A listener must be set before any click.
        for(int i=0; i<3; i++)  {
            final int position = i;
            deleteButtons[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pathIndex = slotIndices[position];
                    // The listener runs before the entry is nulled, so it still gets the real
                    // path. For example, with paths [a, null, b], slot 1 holds index 2 and reports
                    // (2, b).
                    deleteListener.onItemDeleted(pathIndex, imagePaths.get(pathIndex));
                    frameLayouts[position].setVisibility(GONE);
                    imagePaths.set(pathIndex, null);
                    // getValidCount now skips the nulled entry, so the view fades out once every
                    // entry in the list is null.
                    if(getValidCount() == 0) hideIfEmpty();
                }
            });
        }
    }



    /**
     * Only empties the list; the slots keep their old images and slotIndices until refreshImages
     * runs again.
     */
    public void clearImages() {
        imagePaths.clear();
    }

    /**
     * Hides all three slots first, so a slot filled by an earlier call does not stay visible when
     * fewer paths remain.
     */
    public void refreshImages() {

        frameLayouts[0].setVisibility(GONE);
        frameLayouts[1].setVisibility(GONE);
        frameLayouts[2].setVisibility(GONE);

        int insertIndex = 0;

        for(int i=0; i<imagePaths.size(); i++)  {
            // A null marks a deleted entry and an empty string is skipped too; neither takes a
            // slot, so insertIndex can run behind i.
            if(imagePaths.get(i) == null || imagePaths.get(i).isEmpty()) continue;

            com.bumptech.glide.DrawableTypeRequest requestBuilder =
                    Glide.with(context).load(imagePaths.get(i));

            requestBuilder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE);
            requestBuilder.into(imageViews[insertIndex]);
            frameLayouts[insertIndex].setVisibility(VISIBLE);
            // Records which list index this slot shows; its delete handler reads it back.
            slotIndices[insertIndex] = i;
            insertIndex++;
        }
    }

    public String getImagePath(int i)   {
        return imagePaths.get(i);
    }

    /**
     * Does not look at the list; it fades out and hides whenever the view is visible, and returns
     * at once if it is not.
     */
    public void hideIfEmpty()  {
        if(!isVisible()) return;
        startAnimation(getOutAnimation());
        setVisibility(GONE);
    }

    public int getImageCount()  {
        return imagePaths.size();
    }

    /**
     * Only nulls are subtracted, so empty strings still count even though refreshImages gives them
     * no slot; for example, [a, null, ""] gives 2.
     */
    public int getValidCount() {
        int count = imagePaths.size();
        for(int i=0; i<imagePaths.size(); i++) if(imagePaths.get(i) == null) count--;
        return count;
    }

    public boolean isVisible()  {
        return this.getVisibility() == View.VISIBLE;
    }

    /**
     * Semi-transparent black, written in ARGB hex with an alpha of 0x66.
     */
    public void setDimBackground() {
        this.setBackgroundColor(Color.parseColor("#66000000"));
    }

    public void showView() {
        if(isVisible()) return;
        startAnimation(getInAnimation());
        setVisibility(VISIBLE);
    }

    /**
     * Appends without a limit and without redrawing; call refreshImages to show the new path.
     */
    public void setData(String uri) {
        imagePaths.add(uri);
    }

    public void setiDeleteItemListener(OnItemDeleteListener listener) {
        deleteListener = listener;
    }
}
