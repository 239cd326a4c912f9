/*
 * Shows up to three attached images, each slot with a delete button. Callers append paths with
 * setData and then call updateImages, which fills the slots in list order through Glide, skipping
 * null or empty paths, and records in slotIndices the list index each slot shows. A delete click
 * reports that index and path to the DeleteItemListener, hides the slot and nulls the entry
 * instead of removing it, so the other slots' indices stay valid; when no non-null entry is left,
 * the whole view fades out.
 */
package com.zalravo.innisfree_school.qna.view;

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

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AddedImageDisplayView extends LinearLayout {

    private Context context;
    /**
     * Slot-indexed arrays, 0 to 2: each frame with its image and its delete button.
     */
    private ImageView[] imageViews;
    private FrameLayout[] frameLayouts;
    private ImageView[] deleteButtons;

    /**
     * Deletes null entries rather than remove them; only clearImages shrinks the list.
     */
    private ArrayList<String> imagePaths;

    // The imagePaths index shown in each slot, filled by updateImages.
    private int[] slotIndices = {0, 1, 2};

    /**
     * Must be set before any delete click, since onClick calls it without a check.
     */
    private DeleteItemListener deleteItemListener;

    public AddedImageDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        frameLayouts = new FrameLayout[3];
        imageViews = new ImageView[3];
        deleteButtons = new ImageView[3];
        imagePaths = new ArrayList<>();
        initViews();
    }

    private Animation getInAnimation() {
        Animation inAnimation = new AlphaAnimation(0.0f, 1.0f);
        inAnimation.setDuration(400);
        inAnimation.setInterpolator(new AccelerateInterpolator());
        return inAnimation;
    }

    private Animation getOutAnimation() {
        Animation outAnimation = new AlphaAnimation(1.0f, 0.0f);
        outAnimation.setDuration(400);
        outAnimation.setInterpolator(new AccelerateInterpolator());
        return outAnimation;
    }

    private void initViews() {
        // Each slot frame repeats the ids iv_image and btn_del, so they are found inside that
        // frame, not on the whole view.
        inflate(getContext(), R.layout.added_image_display, this);
        ButterKnife.bind(this);
        frameLayouts[0] = findViewById(R.id.iv_1);
        frameLayouts[1] = findViewById(R.id.iv_2);
        frameLayouts[2] = findViewById(R.id.iv_3);

        imageViews[0] = frameLayouts[0].findViewById(R.id.iv_image);
        imageViews[1] = frameLayouts[1].findViewById(R.id.iv_image);
        imageViews[2] = frameLayouts[2].findViewById(R.id.iv_image);

        deleteButtons[0] = frameLayouts[0].findViewById(R.id.btn_del);
        deleteButtons[1] = frameLayouts[1].findViewById(R.id.btn_del);
        deleteButtons[2] = frameLayouts[2].findViewById(R.id.btn_del);

        for (int i = 0; i < 3; i++) {
            final int index = i;
            deleteButtons[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For paths [a, null, c], updateImages puts c in slot 1 with slotIndices[1] =
                    // 2, so deleting slot 1 reports index 2 and path c.
                    int pos = slotIndices[index];
                    deleteItemListener.onDeleteItem(pos, imagePaths.get(pos));
                    frameLayouts[index].setVisibility(GONE);
                    // Nulling keeps the list indices held by the other slots correct.
                    imagePaths.set(pos, null);
                    if (getValidCount() == 0) {
                        hideView();
                    }
                }
            });
        }
    }

    public void clearImages() {
        imagePaths.clear();
    }

    public void updateImages() {
        frameLayouts[0].setVisibility(GONE);
        frameLayouts[1].setVisibility(GONE);
        frameLayouts[2].setVisibility(GONE);
        int slot = 0;

        // Needs at most three non-empty paths, one per slot.
        for (int i = 0; i < imagePaths.size(); i++) {
            if (imagePaths.get(i) == null || imagePaths.get(i).isEmpty())
                continue;
            DrawableTypeRequest request = Glide.with(context).load(imagePaths.get(i));
            // SOURCE keeps the original image data in Glide's disk cache.
            request.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE);
            request.into(imageViews[slot]);
            slotIndices[slot] = i;
            frameLayouts[slot++].setVisibility(VISIBLE);
        }
    }

    public String getImagePath(int pos) {
        return imagePaths.get(pos);
    }

    public void hideView() {
        // Skips when already hidden so the fade does not replay.
        if (!isDisplayed())
            return;

        startAnimation(getOutAnimation());
        setVisibility(GONE);
    }

    public int getImageCount() {
        return imagePaths.size();
    }

    /**
     * Counts non-null entries; getImageCount counts nulls too, so [a, null, c] gives 2 here and 3
     * there.
     */
    public int getValidCount(){
        int count = imagePaths.size();
        for(int i = 0; i < imagePaths.size(); i++)
            if(imagePaths.get(i) == null) count--;
        return count;
    }

    public boolean isDisplayed() {
        return getVisibility() == VISIBLE;
    }

    public void setDimmed() {
        setBackgroundColor(Color.parseColor("#66000000"));
    }

    public void showView() {
        if (isDisplayed())
            return;

        startAnimation(getInAnimation());
        setVisibility(VISIBLE);
    }

    /**
     * Appends only; nothing changes on screen until updateImages runs.
     */
    public void setData(String path) {
        imagePaths.add(path);
    }

    public void setiDeleteItemListener(DeleteItemListener deleteItemListener) {
        this.deleteItemListener = deleteItemListener;
    }

    public interface DeleteItemListener {
        void onDeleteItem(int i, String path);
    }
}
