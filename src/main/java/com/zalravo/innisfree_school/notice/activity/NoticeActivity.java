/*
 * Shows notices in two lists, important ones above all the others, each in its own RecyclerView
 * with a fall-down layout animation. Loading is chained: loadNotices asks the presenter for
 * important notices, and showImportantNotices then requests the full list. Pull-to-refresh clears
 * both adapters and restarts that chain. Tapping an item opens NoticeDetailActivity, whose result
 * either updates the view count in place or triggers a reload. A successful return from
 * WriteNoticeActivity also reloads.
 */
package com.zalravo.innisfree_school.notice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.MyApplication;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.ToolbarActivity;
import com.zalravo.innisfree_school.common.listener.AdapterListener;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.BoardContent;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.notice.adapter.NoticeItemAdapter;
import com.zalravo.innisfree_school.notice.contract.NoticeListView;
import com.zalravo.innisfree_school.notice.contract.NoticePresenter;
import com.zalravo.innisfree_school.notice.presenter.NoticePresenterImpl;
import com.zalravo.innisfree_school.common.util.DisplayUtil;
import com.zalravo.innisfree_school.common.BaseActivity;

public class NoticeActivity extends ToolbarActivity implements
    NoticeListView, SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.rv_important) RecyclerView rvImportant;
  @BindView(R.id.rv_all) RecyclerView rvAll;
  @BindView(R.id.swipe_layout) SwipeRefreshLayout swipeLayout;
  @BindView(R.id.tv_important) TextView tvImportant;
  @BindView(R.id.tv_all) TextView tvAll;

  TextView titleView;
  TextView writeButton;
  ImageButton closeButton;

  private NoticePresenter presenter;
  /**
   * Layout animation resource applied to both lists each time they are rebuilt.
   */
  private int animationRes = R.anim.layout_animation_fall_down;
  /**
   * Each adapter stays null until its response contains at least one notice, and a new one is
   * created on every such response.
   */
  NoticeItemAdapter importantAdapter;
  NoticeItemAdapter allAdapter;

  /**
   * The null checks are needed because a refresh can run before either list has ever been filled.
   */
  private void clearAdapters() {
    if(allAdapter != null) {
      allAdapter.clearItems();
    }

    if(importantAdapter != null) {
      importantAdapter.clearItems();
    }
  }

  private void initPresenter() {
    SchoolApiService httpService = ((MyApplication) getApplication()).getHttpService();
    presenter = new NoticePresenterImpl(this, ((MyApplication) getApplication()).getRetrofit(), this, httpService);
  }

  /**
   * Only the responsibility values "1" and "8" return true; any other value leaves the write
   * button's visibility untouched.
   */
  private boolean isWriterAllowed() {
    String strResponsibility =  Preference.INSTANCE.getResponsibility(this);
    if(strResponsibility.equals("1") || strResponsibility.equals("8")) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Requests only the important notices; the full list follows from showImportantNotices.
   */
  private void loadNotices() {
    presenter.requestImportantNotices();
  }

  /**
   * Request code 512 lets onActivityResult tell detail results apart from the write screen's 1280.
   */
  private void openDetail(BoardContent c) {
    Intent i = new Intent(this, NoticeDetailActivity.class);
    i.putExtra("id", c.getId());
    startActivityForResult(i, 512);
  }

  // NoticeListView method implementations
  @Override
  public void showProgress() {
    showCircleProgressDialog();
  }

  @Override
  public void hideProgress() {
    hideCircleProgressDialog();
  }

  @Override
  public void showMessage(String msg) {

  }

  @Override
  public void showErrorDialog(CommonResponse response) {

  }

  @Override
  public void onRefresh() {
    // Adapters are emptied before reloading so that the old rows do not remain while new data is
    // fetched.
    clearAdapters();
    loadNotices();
  }

  @Override
  protected void init() {
    super.init();
  }

  @Override
  protected void initializeActionBar() {
    super.initializeActionBar();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Result from the detail screen. With Ok, the returned id and view_count are applied to the
    // matching item in both adapters, because one notice can appear in both lists. A missing extra
    // reads as 0.
    if(requestCode == 512) {
      if (resultCode == BaseActivity.Ok) {
        Integer id = data.getIntExtra("id", 0);
        Integer viewCount = data.getIntExtra("view_count", 0);
        data.getIntExtra("type", 0);
        if(allAdapter != null) {
          BoardContent c = allAdapter.findItemById(id);
          if(c != null) {
            c.setViewCount(viewCount);
            allAdapter.notifyDataSetChanged();
          }
        }

        if(importantAdapter != null) {
          BoardContent c = importantAdapter.findItemById(id);
          if(c != null) {
            c.setViewCount(viewCount);
            importantAdapter.notifyDataSetChanged();
          }
        }
      }
      else if(resultCode == 999) {
        onRefresh();
      }
    }
    else if(requestCode == 1280 && resultCode == BaseActivity.Ok) {
      onRefresh();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);

    swipeLayout.setOnRefreshListener(this);

    // The presenter must exist before loadNotices uses it.
    initPresenter();

    loadNotices();
  }

  @Override
  public void showNoticeList(BoardContent[] boardContents) {
    // Stops the pull-to-refresh spinner here, because this callback is the last step of the load
    // chain.
    swipeLayout.setRefreshing(false);

    // A null or empty response hides both the header and the list instead of showing an empty
    // adapter.
    if(boardContents == null || boardContents.length == 0) {
      tvAll.setVisibility(View.GONE);
      rvAll.setVisibility(View.GONE);

      return;
    }

    tvAll.setVisibility(View.VISIBLE);
    rvAll.setVisibility(View.VISIBLE);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    LayoutAnimationController ObjAnimation
        = AnimationUtils.loadLayoutAnimation(getApplicationContext(), animationRes);
    rvAll.setLayoutAnimation(ObjAnimation);
    rvAll.setHasFixedSize(true);
    rvAll.setLayoutManager(layoutManager);
    // A fresh adapter replaces any earlier one. Its click callback looks up the item by position
    // in this adapter and opens its detail.
    allAdapter = new NoticeItemAdapter(this, new AdapterListener.IOnClickAdapter() {
      @Override
      public void onAdapterItemClicked(Integer position) {
        BoardContent c = allAdapter.getItem(position);
        openDetail(c);
      }
    });

    for(BoardContent c : boardContents) {
      allAdapter.addItem(c);
    }
    rvAll.setAdapter(allAdapter);
  }

  @Override
  public void showImportantNotices(BoardContent[] boardContents) {
    // The full list is requested before the empty check, so it loads even when there are no
    // important notices.
    presenter.requestNoticeList();

    if(boardContents == null || boardContents.length == 0) {
      tvImportant.setVisibility(View.GONE);
      rvImportant.setVisibility(View.GONE);

      return;
    }

    tvImportant.setVisibility(View.VISIBLE);
    rvImportant.setVisibility(View.VISIBLE);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    LayoutAnimationController ObjAnimation
        = AnimationUtils.loadLayoutAnimation(getApplicationContext(), animationRes);
    rvImportant.setLayoutAnimation(ObjAnimation);
    rvImportant.setHasFixedSize(true);
    rvImportant.setLayoutManager(layoutManager);
    importantAdapter = new NoticeItemAdapter(this, new AdapterListener.IOnClickAdapter() {
      @Override
      public void onAdapterItemClicked(Integer position) {
        BoardContent c = importantAdapter.getItem(position);
        openDetail(c);
      }
    });

    for(BoardContent c : boardContents) {
      importantAdapter.addItem(c);
    }
    rvImportant.setAdapter(importantAdapter);
  }

  @Override
  protected void setActionBarCustomView() {
    View actionbarView = getLayoutInflater().inflate(R.layout.actionbar_side_action_left_title, null);
    ActionBar.LayoutParams params = new ActionBar.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    actionBar.setCustomView(actionbarView, params);

    closeButton = findViewById(R.id.btn_left_action);
    closeButton.setBackgroundResource(R.drawable.close_icon_black);
    closeButton.setVisibility(View.VISIBLE);
    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    writeButton = findViewById(R.id.btn_right_text);
    writeButton.setText("글작성");
    writeButton.setTextColor(getResources().getColor(R.color.color801F6154));
    // Text size comes from DisplayUtil.toTextSize applied to 5.2 for this context.
    writeButton.setTextSize(DisplayUtil.toTextSize(5.2f, this));
    if(isWriterAllowed()) {
      writeButton.setVisibility(View.VISIBLE);
    }
    // Starting the write screen with code 1280 lets a successful return trigger a reload in
    // onActivityResult.
    writeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent i = new Intent(NoticeActivity.this, WriteNoticeActivity.class);
        startActivityForResult(i, 1280);
      }
    });

    titleView = findViewById(R.id.tv_title);
    titleView.setText(getString(R.string.notice));
  }

  @Override
  protected void setContentFragmentBody() {

  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_notice);

  }

  @Override
  protected void setUpToolbar() {
    super.setUpToolbar();
  }
}
