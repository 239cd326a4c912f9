/*
 * Hosts the list of navigator entries inside a parent fragment and handles the two actions on each
 * row. The parent first calls setupRecyclerView, which builds a vertical RecyclerView and a
 * NavigatorBankAdapter with a detail-click and a share-click listener. It then calls
 * setNavigatorData, which keeps the array and hands it to the adapter. Detail clicks open
 * WebViewActivity on a page built from the stored token and the row's board index. Share clicks
 * build a feed template and send it through the KakaoLink service, showing a dialog if sending
 * fails.
 */
package com.zalravo.innisfree_school.navigatorbank.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.AppEnumType;
import com.zalravo.innisfree_school.common.BaseFragment;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.listener.AdapterListener;
import com.zalravo.innisfree_school.common.ui.dialog.BaseDialog;
import com.zalravo.innisfree_school.common.ui.dialog.PublicDialog;
import com.zalravo.innisfree_school.navigatorbank.adapter.NavigatorBankAdapter;
import com.zalravo.innisfree_school.navigatorbank.model.NavigatorData;
import com.zalravo.innisfree_school.common.util.DebugLog;
import com.zalravo.innisfree_school.webview.WebViewActivity;

import com.kakao.message.template.ContentObject;
import com.kakao.message.template.LinkObject;

public class NavigatorItemFragment extends BaseFragment {

  private static final String LOG_TAG = "NavigatorItemFragment";
  private View rootView;
  Unbinder unbinder;
  @BindView(R.id.rv_navigator_bank)
  RecyclerView rvNavigatorBank;
  @BindView(R.id.view_main)
  LinearLayout viewMain;

  LinearLayoutManager layoutManager;
  NavigatorBankAdapter adapter;
  Context context;

  /**
   * Rows currently shown. Both click callbacks index into this array by adapter position, so it
   * must be the same array the adapter was given, which setNavigatorData ensures.
   */
  NavigatorData[] navigatorData;


  /**
   * Requires onCreateView to have bound rvNavigatorBank. Each call replaces the layout manager and
   * adapter, so earlier rows disappear until setNavigatorData is called again.
   */
  public void setupRecyclerView() {
    layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getContext().getApplicationContext(), R.anim.layout_animation_fall_down);
    rvNavigatorBank.setLayoutAnimation(animation);

    rvNavigatorBank.setHasFixedSize(true);
    rvNavigatorBank.setLayoutManager(layoutManager);

    adapter = new NavigatorBankAdapter(getContext(), new AdapterListener.IOnClickAdapter() {
      @Override
      public void onAdapterItemClicked(Integer position) {
        // Any exception while building the address or starting the activity, such as a position
        // outside navigatorData, is only logged.
        try {
          String webViewUrl = "https://portal.example/front/webview/navigator/wvNaviDetail.do?ticket=" + Preference.INSTANCE.getToken(NavigatorItemFragment.this.getContext());
          webViewUrl += "&boardIdx=";
          // The clicked row's board index picks the detail page the web view loads.
          webViewUrl += navigatorData[position].getBoardIdx();

          Intent intent = new Intent(NavigatorItemFragment.this.getActivity(), WebViewActivity.class);
          intent.putExtra("WEBVIEW_TYPE", AppEnumType.WebViewType.ETC);
          intent.putExtra("WEBVIEW_URL", webViewUrl);
          intent.putExtra("WEBVIEW_TITLE", R.string.navigator_detail);

          // Started for a result with request code 64.
          startActivityForResult(intent, 64);

        } catch (Exception e) {
          DebugLog.logErrorTagged(LOG_TAG, "error : " + e);
        }
      }
    }, new AdapterListener.IOnClickAdapter() {
      @Override
      public void onAdapterItemClicked(Integer position) {
        // Both the position and the row are passed; the position is used again inside to read the
        // board index.
        shareNavigatorItem(position, navigatorData[position]);
      }
    });
    rvNavigatorBank.setAdapter(adapter);

  }

  /**
   * Builds a feed template from the row. The content part uses the item's title and category name,
   * a social block shows the view count, and there is one button. The content link and the button
   * both carry the same execution parameter for Android and iOS. For a board index of 42, opening
   * either one hands the app "NAVIGATOR_BANK;42".
   */
  protected void shareNavigatorItem(Integer position, NavigatorData item) {

    String categoryName = item.getCateName();
    String title = item.getTitle();
    Integer viewCount = item.getViewCnt();

    // execution parameter passed to the app when the shared item is opened
    String link = "NAVIGATOR_BANK;" + navigatorData[position].getBoardIdx();

    LinkObject.Builder contentLinkBuilder = LinkObject.newBuilder();
    contentLinkBuilder.setAndroidExecutionParams(link);
    contentLinkBuilder.setIosExecutionParams(link);
    com.kakao.message.template.FeedTemplate.Builder templateBuilder = com.kakao.message.template.FeedTemplate.newBuilder(ContentObject.newBuilder(title, categoryName, contentLinkBuilder.build()).build());
    com.kakao.message.template.SocialObject.Builder socialBuilder = com.kakao.message.template.SocialObject.newBuilder();
    socialBuilder.setViewCount(viewCount);
    templateBuilder.setSocial(socialBuilder.build());
    LinkObject.Builder buttonLinkBuilder = LinkObject.newBuilder();
    buttonLinkBuilder.setAndroidExecutionParams(link);
    buttonLinkBuilder.setIosExecutionParams(link);
    LinkObject buttonLink = buttonLinkBuilder.build();
    templateBuilder.addButton(new com.kakao.message.template.ButtonObject("앱에서 보기", buttonLink));

    shareToKakao(templateBuilder.build());
  }

  /**
   * Must run after setupRecyclerView, which creates adapter. The same array reference is kept here
   * for the click lookups.
   */
  public void setNavigatorData(NavigatorData[] navigatorData) {
    this.navigatorData = navigatorData;
    adapter.setItems(navigatorData);
  }


  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    DebugLog.logVerbose(LOG_TAG, "onAttach");
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    DebugLog.logVerbose(LOG_TAG, "onCreate");
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_navigator_container, null);
    unbinder = ButterKnife.bind(this, rootView);

    // Saved for shareToKakao and the dialogs its callbacks build.
    context = getContext();


    return rootView;
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();


  }

  /**
   * Sends the template with the default KakaoLink call. On error code -777, an install prompt is
   * posted to the main looper, offering to open the store page or close. Any other error shows the
   * SDK's message in a dialog with a fixed height of 500.
   */
  protected void shareToKakao(com.kakao.message.template.FeedTemplate template) {
    com.kakao.kakaolink.v2.KakaoLinkService.getInstance().sendDefault(context, template, new com.kakao.network.callback.ResponseCallback<com.kakao.kakaolink.v2.KakaoLinkResponse>() {
      @Override
      public void onSuccess(com.kakao.kakaolink.v2.KakaoLinkResponse result) {
        result.getTemplateMsg().toString();
      }

      @Override
      public void onFailure(com.kakao.network.ErrorResult errorResult) {
        String message = errorResult.getErrorMessage();
        // -777: KakaoTalk is not installed
        if (errorResult.getErrorCode() == -777) {
          // Posting to the main looper means the dialog is built on the UI thread, whichever
          // thread delivered the callback.
          Handler handler = new Handler(Looper.getMainLooper());
          handler.post(new Runnable() {
            @Override
            public void run() {
              new PublicDialog.Builder(context)
                  .setTitle(R.string.kakaotalk_not_install)
                  .setPositiveButton(R.string.install, new PublicDialog.OnDialogPositiveListener() {
                    @Override
                    public void onClickPositive(BaseDialog dialog) {
                      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.kakao.talk")));
                    }
                  })
                  .setNegativeButton(R.string.close, new PublicDialog.OnDialogNegativeListener() {
                    @Override
                    public void onClickNegative(BaseDialog dialog) {
                      dialog.dismiss();
                    }
                  })
                  .show();
            }
          });
        } else {
          new PublicDialog.Builder(context)
              .setPositiveButton(R.string.confirm, new PublicDialog.OnDialogPositiveListener() {
                @Override
                public void onClickPositive(BaseDialog dialog) {
                  dialog.dismiss();
                }
              })
              .setTitle(message)
              .setHeight(500)
              .show();
        }
      }
    });
  }

}
