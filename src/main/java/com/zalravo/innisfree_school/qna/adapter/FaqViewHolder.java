/*
 * A FAQ list row whose answer section expands and collapses when the row is tapped. A tap measures
 * the answer text at a width derived from the screen, turns its line count into a target extra
 * height, and animates the row's LayoutParams height between its collapsed height and that height
 * plus the target. The expanded flag is the holder's only toggle state, and it is checked again in
 * the end listeners so that taps during an animation win. collapse resets everything when the
 * holder is reused for another row.
 */
package com.zalravo.innisfree_school.qna.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.util.DisplayUtil;

public class FaqViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.tv_q) public TextView tvQ;
    @BindView(R.id.tv_a) public TextView tvA;
    @BindView(R.id.iv_arrow) public ImageView ivArrow;
    /**
     * Package-private, unlike the other bound views, and set by the binding class in the same
     * package.
     */
    @BindView(R.id.rv_images) RecyclerView rvImage;

    /**
     * Added to the computed answer height; the caller supplies it, and it is zero until set.
     */
    private int extraHeight;
    /**
     * Row height captured just before expanding, used as the start of an expand and the end of a
     * collapse.
     */
    private int collapsedHeight = 0;
    /**
     * Always false, so the constructor hides and disables the answer section.
     */
    private boolean defaultExpanded = false;
    private boolean expanded;
    public RelativeLayout answerLayout;

    public FaqViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);


        itemView.setOnClickListener(this);
        // Found directly rather than through the binding.
        answerLayout = (RelativeLayout) itemView.findViewById(R.id.rl_answer);
        if (!defaultExpanded) {
            answerLayout.setVisibility(View.GONE);
            answerLayout.setEnabled(false);
        }
    }

    public void setExtraHeight(int extraHeight) {
        this.extraHeight = extraHeight;
    }

    /**
     * Closes the row at bind, so that a holder recycled from an open row shows its new question
     * closed and at its own height.
     */
    public void collapse() {
        expanded = false;
        answerLayout.setVisibility(View.GONE);
        answerLayout.setEnabled(false);
        ivArrow.setImageDrawable(itemView.getResources().getDrawable(R.drawable.arrow_down_2));
        itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onClick(final View v) {
        // Read each time the row is expanded, while it is collapsed.
        if (!expanded) {
            collapsedHeight = v.getHeight();
        }

        // The answer is laid out at the screen width minus 134 dp with an exact width spec, so its
        // line count reflects that width.
        int maxWidth = DisplayUtil.getScreenWidth(v.getContext()) - DisplayUtil.dpToPx(v.getContext(), 134);

        int measureSpecWidth = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY);
        int measureSpecHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.AT_MOST);
        tvA.measure(measureSpecWidth, measureSpecHeight);

        int linesCount = tvA.getLineCount();
        int lineHeight = tvA.getLineHeight();

        // Example at a density of 2 with extraHeight 0: 3 lines × 40 px + 60 px gives 180, and
        // adding 20 dp (40 px) gives a target of 220. From a collapsed height of 100 the row grows
        // to 320.
        int descriptionHeight = ((lineHeight * linesCount) + DisplayUtil.dpToPx(v.getContext(), 30) + extraHeight);
        int targetHeight = DisplayUtil.dpToPx(v.getContext(), 20);
        targetHeight = descriptionHeight + targetHeight;

        ValueAnimator valueAnimator;
        if (!expanded) {
            // The answer is shown before the row grows, so it appears while the height animates.
            answerLayout.setVisibility(View.VISIBLE);
            answerLayout.setEnabled(true);
            expanded = true;

            ivArrow.setImageDrawable(itemView.getResources().getDrawable(R.drawable.arrow_up_2));
            valueAnimator = ValueAnimator.ofInt(collapsedHeight, collapsedHeight + targetHeight);
        } else {
            expanded = false;

            // Shrinks from the same computed total back to the stored collapsed height while the
            // answer fades out over 200 ms.
            valueAnimator = ValueAnimator.ofInt(collapsedHeight + targetHeight, collapsedHeight);

            AlphaAnimation animation1 = new AlphaAnimation(1f, 0f);
            ivArrow.setImageDrawable(itemView.getResources().getDrawable(R.drawable.arrow_down_2));
            animation1.setDuration(200);
            animation1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // A tap that expanded the row again during the fade keeps the answer.
                    if (!expanded) {
                        answerLayout.setVisibility(View.GONE);
                        answerLayout.setEnabled(false);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            answerLayout.startAnimation(animation1);

        }
        // Both directions take 200 ms with ease-in-out timing.
        valueAnimator.setDuration(200);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Integer value = (Integer) valueAnimator.getAnimatedValue();
                // Each frame writes the tapped row's LayoutParams height, which stays fixed while
                // the row is expanded.
                v.getLayoutParams().height = value.intValue();
                v.requestLayout();

            }

        });
        // Checked after the toggle above, so this end listener is attached only when collapsing.
        if (!expanded) {
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // A collapsed row wraps its question again, so a recycled holder fits its new row.
                    if (!expanded) {
                        answerLayout.setVisibility(View.GONE);
                        v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        v.requestLayout();
                    }
                }
            });
        }
        // Started without cancelling any earlier animator, so an earlier animation may still be
        // writing the height.
        valueAnimator.start();

    }
}
