/*
 * Shows a paged feed of posts with a toolbar search, an all/mine toggle, a write button and a
 * profile header. The fragment binds its views and runs init, whose last view step, loadProfile,
 * fetches the user, saves the duty preference and then loads page one. loadList either resets to
 * page one, optionally adding fixed posts marked "fix", or appends the next page when the list is
 * scrolled to the bottom and left idle. Refresh, search, the toggle and any RESULT_OK return from
 * the detail or write screens all reload from page one, sharing the type, keyword, currentPage and
 * items fields.
 */
package com.zalravo.innisfree_school.sns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.DynamicValueObject;
import com.zalravo.innisfree_school.common.Function;
import com.zalravo.innisfree_school.common.Http.NetWorkTask;
import com.zalravo.innisfree_school.common.ListChunk;
import com.zalravo.innisfree_school.common.PhotoViewer;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.Util;
import com.zalravo.innisfree_school.common.util.DebugLog;

import java.net.URLEncoder;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class SnsFragment extends Fragment {


    /**
     * Set in onCreate and cleared in onDestroy, so it holds the most recently created fragment
     * until that fragment is destroyed.
     */
    public static SnsFragment instance;

    /**
     * Stores the given type in the arguments bundle under the key "OfflineFragment".
     */
    public static SnsFragment newInstance(String type) {
        SnsFragment fragment = new SnsFragment();
        Bundle args = new Bundle();
        args.putString("OfflineFragment", type);

        fragment.setArguments(args);
        return fragment;
    }

    protected ActionBar actionBar;
    /**
     * Filled by SnsFragment_ViewBinding during ButterKnife.bind in onCreateView, before init runs.
     */
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    private View rootView;
    EditText searchInput;
    ImageButton searchButton;
    private boolean searchOpen = false;
    InputMethodManager inputMethodManager;
    TextView titleView;
    ListView listView;
    SwipeRefreshLayout swipeRefresh;
    String type;
    String keyword;
    SnsListAdapter adapter;
    /**
     * Holds only the most recently fetched page, while items accumulates fixed posts and every
     * loaded page for the adapter.
     */
    ListChunk lastChunk;
    ListChunk items = new ListChunk();
    /**
     * Copied from each page response and compared with currentPage to stop paging.
     */
    int totalPages = 0;
    int pageSize = 10;
    /**
     * One-based page number sent as "page"; reset to 1 on every non-appending load.
     */
    int currentPage = 1;
    /**
     * Recomputed on every scroll callback and read when scrolling becomes idle.
     */
    boolean atBottom = false;
    @BindView(R.id.imgProfile)
    protected ImageView imgProfile;
    Unbinder unbinder;
    String profileUrl;
    /**
     * Uptime of the previous item tap, used to ignore taps that come too close together.
     */
    private long lastClickTime;
    boolean mineOnly = false;

    /**
     * setupToolbar must install the toolbar as the support action bar before setupActionBar reads
     * it, and setupViews needs the resulting actionBar to attach its custom view.
     */
    protected void init() {
        setupToolbar();
        setupActionBar();
        setupViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so an OK result from either the detail or the write
        // screen reloads from page one with the current type and keyword.
        if (resultCode == Activity.RESULT_OK) {
            loadList(false, type, keyword);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sns, null);
        // Binding has to happen before init, because setupToolbar throws when the toolbar field is
        // still null.
        unbinder = ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases every Jzvd video player, so playback does not continue after the fragment
        // stops.
        Jzvd.releaseAllVideos();
    }


    protected void setupActionBar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            // Shows only the custom view, which hides the default title and home parts of the
            // action bar.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        }
    }

    protected void setupViews() {
        View customNav = getLayoutInflater().inflate(R.layout.actionbar_side_action_left_title, null);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);


        actionBar.setCustomView(customNav, layoutParams);

        searchInput = rootView.findViewById(R.id.etSearch);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        searchButton = rootView.findViewById(R.id.btn_right_action);
        searchButton.setBackgroundResource(R.drawable.search_black);
        searchButton.setVisibility(View.VISIBLE);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing clears the text before keyword is read, so keyword becomes "" and the
                // list reloads unfiltered.
                if(searchOpen){
                    searchInput.setVisibility(View.GONE);
                    searchInput.setText("");
                    searchButton.setBackgroundResource(R.drawable.search_black);
                    titleView.setVisibility(View.VISIBLE);
                    inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                    searchOpen = false;
                    keyword = "" + searchInput.getText();
                    loadList(false, type, keyword);
                }else{
                    searchInput.setVisibility(View.VISIBLE);
                    searchButton.setBackgroundResource(R.drawable.close_icon_black);
                    titleView.setVisibility(View.GONE);
                    inputMethodManager.showSoftInput(searchInput,0);
                    searchOpen = true;
                }
            }
        });

        titleView = rootView.findViewById(R.id.tv_title);
        titleView.setText(R.string.sns);

        listView = rootView.findViewById(R.id.listView);
        swipeRefresh = rootView.findViewById(R.id.swipe);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once, and loadList then rebuilds the list from page
                // one.
                swipeRefresh.setRefreshing(false);
                loadList(false, type, keyword);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
                // lastClickTime is updated even on an ignored tap. For example, taps at 5000, 5600
                // and 6400 ms open only the first, since each later gap (600 and 800 ms) is within
                // 1000 ms.
                long now = SystemClock.uptimeMillis();
                long elapsed = now - lastClickTime;
                lastClickTime = now;

                if (elapsed <= 1000) return;

                DynamicValueObject o = adapter.getItem(index);
                int snsId = o.getIntValue("id");
                Intent i = new Intent(getContext(), SNSDetailActivity.class);
                // The post id is passed to the detail screen as a string extra.
                i.putExtra("id", "" + snsId);
                startActivityForResult(i, 120);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // currentPage is increased before the check. With totalPages 3 and currentPage
                    // 3, it becomes 4 and returns without loading, and later idle events keep
                    // increasing it.
                    if (atBottom) {
                        currentPage++;
                        if (currentPage > totalPages)
                            return;
                        loadList(true, type, keyword);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last visible row reaches the end. For example, first 5 plus 5
                // visible is at least 10 total. An empty list always gives false.
                atBottom = totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= totalItemCount) ? true : false;
            }
        });
        ImageButton btnSns01 = rootView.findViewById(R.id.btnSns01);
        btnSns01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between "ALL" and "MINE". Switching to mine clears items first, and either
                // way loadList runs with no search name.
                if (mineOnly) {
                    type = "ALL";
                    mineOnly = false;

                } else {
                    items.clear();
                    mineOnly = true;
                    type = "MINE";

                }
                loadList(false, type, "");

            }
        });
        ImageButton btnSns02 = rootView.findViewById(R.id.btnSns02);
        btnSns02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SNSWriteActivity.class);
                startActivityForResult(intent, 120);
            }
        });
        // Runs after listView and its listeners exist, because loadProfile ends by calling
        // loadList, which sets the list adapter.
        loadProfile();
        imgProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer opens only once loadProfile has stored a profile image URL.
                if (!Util.chkNull(profileUrl)) {
                    Intent intent = new Intent(getContext(), PhotoViewer.class);
                    intent.putExtra("url", profileUrl);
                    startActivity(intent);
                }
            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {//Enter key Action
                boolean handled = false;
                // Only the search IME action triggers a load. Other actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = "" + searchInput.getText();
                    loadList(false, type, keyword);
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * With noClear true, the page at currentPage is appended to items. With false, paging resets
     * and the list is rebuilt. The name is the search keyword.
     */
    void loadList(boolean noClear, String type, String name) {

        if (noClear == false) {
            currentPage = 1;
            items.clear();
        }


        //조회,새로고침
        //파라미터 만들기
        DynamicValueObject o = new DynamicValueObject();
        o.addValue("subject", null);
        o.addValue("contents", null);
        o.addValue("size", pageSize);
        o.addValue("page", currentPage);

        // The type and name are sent only when Util.chkNull does not flag them.
        if (Util.chkNull(type) != true) {
            o.addValue("type", type);
        }

        if (Util.chkNull(name) != true) {
            try {
                // The keyword is URL-encoded as UTF-8. If encoding throws, the error is printed
                // and no name is sent.
                o.addValue("name", URLEncoder.encode(name, "UTF-8"));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String param = Function.makeParam(o);

        ListChunk fixedItems = null;
        // Fixed posts (request 140) are fetched only on a non-appending load, and not when
        // searching by name in mine mode. Each one is tagged "fix" = "1".
        if (noClear == false && !(Util.chkNull(name) != true && mineOnly == true)) {
            String jsonFixed = Function.goNetwork(param, Function.getToken(getContext()), 140, getContext());
            ListChunk fixo = Function.DynamicValueObjectJsonArray(jsonFixed, "data");
            fixedItems = fixo;
            for (int i = 0; i < fixedItems.size(); i++)
                fixedItems.get(i).put("fix", "1");

        }
        // fixed posts are only shown to non-DIRECT duties
        if ("DIRECT".equals(Preference.INSTANCE.getDuty(getContext()))) {
            fixedItems = null;
        }

        // The page request (128) returns a "data" object whose totalPages and content fields drive
        // paging and the rows.
        String json = Function.goNetwork(param, Function.getToken(getContext()), 128, getContext());
        DynamicValueObject x = Function.DynamicValueObjectJson(json, "data");


        totalPages = x.getIntValue("totalPages");
        lastChunk = Function.ListChunkJson(x.getString("content"));

        // Appending keeps the existing adapter and only notifies it, so the scroll position is
        // kept.
        if (noClear == true) {
            items = items.sumListChunk(items, lastChunk);
            adapter.notifyDataSetChanged();
        } else {
            currentPage = 1;
            if (fixedItems != null) {
                items = items.sumListChunk(items, fixedItems);
            }
            // Fixed posts added just above are dropped again for a name search or mine mode. For
            // example, searching in "ALL" fetches fixed posts, adds them, then clears them,
            // leaving only matching results.
            if (Util.chkNull(name) != true || mineOnly == true) {
                items.clear();
            }
            items = items.sumListChunk(items, lastChunk);

            adapter = new SnsListAdapter(getContext(), items);
            listView.setAdapter(adapter);
        }
    }

    protected void setupToolbar() {
        // Fails fast when the layout has no toolbar bound to the field.
        if (toolbar == null)
            throw new RuntimeException(toString() + ">>>>>>  must have Toolbar !!");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // Removes the toolbar's content insets so the custom action bar view starts at the edges.
        toolbar.setContentInsetsAbsolute(0, 0);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    public void loadProfile() {
        // execute().get() blocks the calling thread until the profile task finishes.
        NetWorkTask t = new NetWorkTask("", Function.getToken(getContext()), -2);
        try {
            String json = t.execute().get();
            DebugLog.logDebugTagged("정보", "" + json);
            JSONObject j = new JSONObject(json);
            JSONObject userJson = j.getJSONObject("data");
            TextView main_head_store_name = rootView.findViewById(R.id.main_head_store_name);
            TextView head_responsibilityName = rootView.findViewById(R.id.head_responsibilityName);
            TextView head_user_name = rootView.findViewById(R.id.head_user_name);
            // This local shadows the bound field but looks up the same view id.
            ImageView imgProfile = rootView.findViewById(R.id.imgProfile);

            String imgName = userJson.getJSONObject("profile").getString("resourceUri");
            // The value is discarded, but a missing brand object still throws JSONException and
            // skips the rest of this method, including the list load.
            userJson.getJSONObject("brand").getString("name");
            String storeName = userJson.getJSONObject("store").getString("name");
            String userName = userJson.getJSONObject("name").getString("fullName");
            String dule = userJson.getJSONObject("duty").getJSONObject("roleType").getString("value");
            // Saved before loadList runs below, so its DIRECT check sees this user's duty.
            Preference.INSTANCE.setDuty(getContext(), dule);


            if (!Util.chkNull(imgName)) {
                profileUrl = imgName;
                com.bumptech.glide.DrawableTypeRequest picture = com.bumptech.glide.Glide.with(getContext()).load(imgName);


                picture.centerCrop();
                picture.into(imgProfile);
            } else {
                profileUrl = null;
            }
            // A non-empty store name is shown after a " | " separator. Otherwise the label is
            // blanked.
            if (!Util.chkNull(storeName))
                main_head_store_name.setText(" | " + storeName);
            else
                main_head_store_name.setText("");

            head_responsibilityName.setVisibility(View.GONE);
            head_user_name.setText(userName);

            // The initial load uses "ALL" directly, while the type field stays unset until the
            // toggle is pressed.
            loadList(false, "ALL", "");

        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
