/*
 * Shows badges. On create the activity asks the presenter for the badge list, and the presenter
 * answers through showBadges. That method turns every goal of every badge into a BadgeItem row and
 * keeps only goals with a positive assign time. It sorts the rows newest first, shows the newest
 * in the header image and name, and lists all rows in a three-column grid. Tapping a row opens
 * BadgeDescrActivity with that row's name, image URI and assign time. The toolbar is a custom view
 * whose back button finishes the activity.
 */
package com.zalravo.innisfree_school.badge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.badge.adapter.BadgeAdapter;
import com.zalravo.innisfree_school.badge.contract.BadgePresenter;
import com.zalravo.innisfree_school.badge.contract.BadgeView;
import com.zalravo.innisfree_school.badge.model.BadgeItem;
import com.zalravo.innisfree_school.badge.presenter.BadgePresenterImpl;
import com.zalravo.innisfree_school.common.MyApplication;
import com.zalravo.innisfree_school.common.ToolbarActivity;
import com.zalravo.innisfree_school.common.listener.AdapterListener;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Badge;
import com.zalravo.innisfree_school.common.network.model.Goal;
import com.zalravo.innisfree_school.network.SchoolApiService;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class BadgeActivity extends ToolbarActivity implements BadgeView {

    private BadgePresenter presenter;

    private BadgeAdapter badgeAdapter;

    @BindView(R.id.rv_my_badges)
    RecyclerView rvMyBadges;

    @BindView(R.id.tv_badge_name)
    TextView tvBadgeName;

    @BindView(R.id.iv_badge)
    ImageView ivBadge;

    @BindView(R.id.view_new_badge)
    LinearLayout viewNewBadge;

    /**
     * Not bound by ButterKnife; it is looked up in setActionBarCustomView once the custom action
     * bar view is attached.
     */
    ImageButton btnBack;

    TextView tvTitle;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_badge);
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
    }

    @Override
    protected void initializeActionBar() {
        super.initializeActionBar();
    }

    /**
     * Adds nothing: the screen content is the activity_badge layout, which showBadges fills.
     */
    @Override
    protected void setContentFragmentBody() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @BindView fields from the current layout; viewNewBadge is read just below, so
        // binding must come first.
        ButterKnife.bind(this);

        initPresenter();

        // A missing extra counts as 0, so the new-badge banner stays visible only when the caller
        // passes a non-zero badge_count.
        int badgeCount = getIntent().getIntExtra("badge_count", 0);
        if(badgeCount == 0){
            viewNewBadge.setVisibility(View.GONE);
        }
    }

    /**
     * The presenter gets this activity both as context and as the BadgeView it reports to.
     * requestBadgeList is sent at once, and its result comes back through showBadges.
     */
    private void initPresenter() {
        SchoolApiService httpService = ((MyApplication) getApplication()).getHttpService();
        presenter = new BadgePresenterImpl(this, ((MyApplication) getApplication()).getRetrofit(), this, httpService);
        presenter.requestBadgeList();
    }

    /**
     * The progress, error and message callbacks do nothing on this screen; only showBadges changes
     * the UI.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showErrorDialog(CommonResponse data) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showBadges(Badge[] badges) {
        // Three badges per grid row. setHasFixedSize tells the RecyclerView that changes to its
        // items do not change its own size, so it can skip re-measuring.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);

        rvMyBadges.setHasFixedSize(true);
        rvMyBadges.setLayoutManager(layoutManager);


        ArrayList<BadgeItem> items = new ArrayList<>();
        // Counts the rows that pass the assign-time filter, so after the loop it always equals
        // items.size().
        int achievedCount = 0;

        // Only goals that have already been assigned are listed
        for( Badge badge : badges) {
            String name = badge.getName();
            Goal[] goals = badge.getGoals();
            for( Goal goal : goals ) {
                BadgeItem item = new BadgeItem();

                item.name = name;
                item.achieved = goal.isAchieved();
                item.achievedCount = goal.getAchievedCount();
                item.number = goal.getNumber();
                item.image = goal.getImage();
                item.assignTime = goal.getAssignTime();
                // A goal with assignTime 0 or below is skipped entirely; for example, goals with
                // times 0, 150 and 90 give two rows.
                if( item.assignTime > 0 ) {
                    achievedCount++;
                    items.add(item);
                }
            }
        }

        // With no assigned goal, the empty-state view is shown and the method returns before the
        // header and adapter are set, so the grid never gets an adapter.
        if( achievedCount == 0 ) {
            findViewById(R.id.view_empty_badge).setVisibility(View.VISIBLE);
            return;
        }

        // After sorting, index 0 is the most recently assigned goal, which fills the header below.
        Collections.sort(items, new AssignTimeComparator());

        tvBadgeName.setText(items.get(0).name);
        String uri = items.get(0).image.getResourceUri();
        com.bumptech.glide.DrawableTypeRequest builder = Glide.with(this).load(uri);
        // DiskCacheStrategy.NONE keeps this image out of Glide's disk cache, so it is fetched
        // again unless it is still held in memory.
        builder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
        // Both callbacks return false, which lets Glide apply its default result handling to the
        // target.
        builder.listener(new RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model, Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                return false;
            }
        });
        builder.into(ivBadge);

        badgeAdapter = new BadgeAdapter(this);
        badgeAdapter.setBadgeItems(items);
        badgeAdapter.setItemClickListener(new AdapterListener.IOnClickAdapter() {
            @Override
            public void onAdapterItemClicked(Integer itemCode) {
                // itemCode is used as a position in items, so the adapter must report positions in
                // the same sorted order it was given.
                BadgeItem item = items.get(itemCode);
                Intent intent = new Intent(BadgeActivity.this, BadgeDescrActivity.class);
                // These three extras are the keys BadgeDescrActivity reads; assignTime is sent as
                // a long.
                intent.putExtra("assignTime", item.assignTime);
                intent.putExtra("name", item.name);
                intent.putExtra("uri", item.image.getResourceUri());
                startActivity(intent);
            }
        });

        rvMyBadges.setAdapter(badgeAdapter);
    }

    @Override
    protected void setActionBarCustomView(){

        // Replaces the action bar content with a layout that holds a left button and a title,
        // stretched to fill the bar.
        View mCustomView = getLayoutInflater().inflate(R.layout.actionbar_side_action_left_title, null);
        androidx.appcompat.app.ActionBar.LayoutParams lp = new androidx.appcompat.app.ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        actionBar.setCustomView(mCustomView, lp);

        // These ids resolve only after setCustomView has attached mCustomView; the cast assumes
        // btn_left_action is an ImageButton.
        btnBack = (ImageButton) findViewById(R.id.btn_left_action);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setBackgroundResource(R.drawable.back_black);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.badges));
    }

    // Most recently assigned first
    class AssignTimeComparator implements Comparator<BadgeItem> {
        @Override
        public int compare(BadgeItem o1, BadgeItem o2) {
            // The arguments are swapped to sort in descending order: with o1 at 200 and o2 at 100,
            // Long.compare(100, 200) is -1, so o1 comes first.
            return Long.compare(o2.assignTime, o1.assignTime);
        }
    }
}
