/*
 * Holds one history row and runs its expand and collapse animation. Four views are bound through
 * ButterKnife, while the expand button and nested list are looked up by id. A tap on the button
 * toggles expanded and animates the row's height over 200 ms. The height moves between the height
 * read just before expanding and that height plus 32 dp per nested item. On collapse the nested
 * list also fades out and is hidden. The nested list must already have an adapter before a tap,
 * because its item count sets the height. collapse() resets this state when the holder is rebound.
 */
package com.zalravo.innisfree_school.offline.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.util.DisplayUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class OfflineHistoryViewHolder extends RecyclerView.ViewHolder {
    View rootView;
    @BindView(R.id.iv_image) public CircleImageView ivImage;
    @BindView(R.id.iv_medal) public ImageView ivMedal;
    @BindView(R.id.tv_title) public TextView tvTitle;
    @BindView(R.id.tv_category) public TextView tvCategory;
    TextView expandButton;
    RecyclerView historyList;
    /**
     * Row height in pixels read at the last expand; stays 0 until the first tap.
     */
    private int collapsedHeight = 0;
    private boolean expanded = false;

    public OfflineHistoryViewHolder(final View itemView) {
        super(itemView);
        rootView = itemView;
        ButterKnife.bind(this, itemView);
        historyList = (RecyclerView) itemView.findViewById(R.id.rv_history);

        // expanded is always false here, so every new row starts with the list hidden.
        if (!expanded) {
            historyList.setVisibility(View.GONE);
            historyList.setEnabled(false);

        }

        expandButton = (TextView) itemView.findViewById(R.id.tv_expand);
        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Remember the collapsed height each time the item is expanded
                if (!expanded) {
                    // Read only while collapsed, so a later tap made when the row is expanded
                    // does not take the taller height as the base.
                    collapsedHeight = rootView.getHeight();
                }
                ValueAnimator animator;
                // Each nested item is given 32 dp. With dpToPx giving 64 px for 32 dp, five
                // records add 320 px. From a collapsed height of 200 px, the row then grows from
                // 200 to 520.
                int recyclerHeight = historyList.getAdapter().getItemCount() * DisplayUtil.dpToPx(itemView.getContext(),32);
                if (!expanded) {
                    expandButton.setText(itemView.getContext().getString(R.string.collapse));
                    historyList.setVisibility(View.VISIBLE);
                    historyList.setEnabled(true);
                    expanded = true;
                    animator = ValueAnimator.ofInt(collapsedHeight, collapsedHeight + recyclerHeight);
                } else {
                    expanded = false;
                    // Runs the same range in reverse, for example 520 back to 200.
                    animator = ValueAnimator.ofInt(collapsedHeight + recyclerHeight, collapsedHeight);
                    expandButton.setText(itemView.getContext().getString(R.string.expand));
                    // The fade lasts 200 ms like the height animator, so the list fades as the row
                    // shrinks.
                    AlphaAnimation animation = new AlphaAnimation(1, 0);
                    animation.setDuration(200);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override public void onAnimationStart(Animation animation) { }

                        @Override public void onAnimationEnd(Animation animation) {
                            // Checked again because a tap during the fade may have expanded the
                            // row; the list must then stay visible.
                            if (!expanded) {
                                historyList.setVisibility(View.GONE);
                                historyList.setEnabled(false);
                            }
                        }

                        @Override public void onAnimationRepeat(Animation animation) { }
                    });
                    historyList.startAnimation(animation);

                }
                // Both directions use the same duration and easing.
                animator.setDuration(200);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        Integer value = (Integer) valueAnimator.getAnimatedValue();
                        // Each frame writes the animated value into the row's layout params;
                        // requestLayout is needed for the new height to take effect. The row keeps
                        // this fixed pixel height while expanded.
                        rootView.getLayoutParams().height = value.intValue();
                        rootView.requestLayout();
                    }
                });
                // Only the collapsing animator gets this listener; after expanding, the row keeps
                // its fixed animated height.
                if (!expanded) {
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Skipped if the row was expanded again before the shrink ended, so an
                            // expanding row keeps its fixed height.
                            if (!expanded) {
                                rootView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                rootView.requestLayout();
                            }
                        }
                    });
                }
                animator.start();
            }
        });

    }

    /**
     * Closes the row at bind, so that a holder recycled from an open row shows its new course
     * closed and at its own height.
     */
    void collapse() {
        expanded = false;
        historyList.setVisibility(View.GONE);
        historyList.setEnabled(false);
        expandButton.setText(itemView.getContext().getString(R.string.expand));
        // No requestLayout here; the height change applies at the next layout pass.
        rootView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
