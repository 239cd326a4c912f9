/*
 * Lists "UNFAIR_TRADE" entries in a RecyclerView with three status filters, swipe-to-refresh and a
 * detail screen. Loading runs through QnaPresenter in two steps. loadContents requests the list,
 * and showQnaList builds a fresh adapter with the current statusFilter and then requests the
 * history, which showQnaHistory appends to that same adapter. Filter taps and refresh rerun the
 * whole sequence. An item tap opens SecretHistoryDetailActivity with request code 1025. Its result
 * removes the item, updates it in place from JSON, or with result code 18 switches QnaActivity to
 * its first tab.
 */
package com.zalravo.innisfree_school.qna.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.BaseFragment;
import com.zalravo.innisfree_school.common.MyApplication;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.listener.AdapterListener;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Auditor;
import com.zalravo.innisfree_school.common.network.model.BoardContent;
import com.zalravo.innisfree_school.common.network.model.Image;
import com.zalravo.innisfree_school.board.contract.QnaListView;
import com.zalravo.innisfree_school.board.contract.QnaPresenter;
import com.zalravo.innisfree_school.board.presenter.QnaPresenterImpl;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.qna.activity.QnaActivity;
import com.zalravo.innisfree_school.qna.activity.SecretHistoryDetailActivity;
import com.zalravo.innisfree_school.qna.adapter.SecretHistoryAdapter;
import com.zalravo.innisfree_school.common.util.DebugLog;
import com.zalravo.innisfree_school.common.BaseActivity;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;

import java.util.List;

public class SecretHistoryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AdapterListener.IOnClickAdapter, QnaListView {
    /**
     * Stores param1 under the key "SecretHistoryFragment"; nothing in this class reads it back.
     */
    public static SecretHistoryFragment newInstance(String param1) {
        SecretHistoryFragment fragment = new SecretHistoryFragment();
        Bundle args = new Bundle();
        args.putString("SecretHistoryFragment", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replayed each time showQnaList installs a new adapter.
     */
    private int layoutAnimationRes = R.anim.layout_animation_fall_down;
    /**
     * An empty string selects all entries; the buttons set "answer_waiting" or "answer_completed".
     * It is read only when showQnaList builds the next adapter.
     */
    private String statusFilter = "";
    private View rootView;
    Unbinder unbinder;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.btn_all)
    MaterialButton btnAll;
    @BindView(R.id.btn_waiting)
    MaterialButton btnWaiting;
    @BindView(R.id.btn_completaion)
    MaterialButton btnCompletaion;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    SecretHistoryAdapter adapter;
    QnaPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_history, null);
        unbinder = ButterKnife.bind(this, rootView);

        swipeLayout.setOnRefreshListener(this);

        // The presenter must exist before loadContents calls it.
        initPresenter();
        loadContents();
        return rootView;
    }

    private void reload() {
        loadContents();
    }

    /**
     * The position returned by adapter.removeItem drives notifyItemRemoved, and
     * notifyDataSetChanged then redraws the remaining rows.
     */
    private void removeItem(Integer id) {
        int removePosition = adapter.removeItem(id);
        adapter.notifyItemRemoved(removePosition);
        adapter.notifyDataSetChanged();
    }
    private void initPresenter() {
        // The HTTP service and the Retrofit instance both come from MyApplication, so this needs
        // the fragment to be attached to its activity.
        SchoolApiService schoolApiService = ((MyApplication) getActivity().getApplication()).getHttpService();
        presenter = new QnaPresenterImpl(getContext(), ((MyApplication) getActivity().getApplication()).getRetrofit(), this, schoolApiService);

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        reload();
    }

    @OnClick({R.id.btn_all, R.id.btn_waiting, R.id.btn_completaion})
    public void onViewClicked(View view) {
        // All three tints are reset first, so only the button tinted by selectFilter stays
        // highlighted.
        resetFilterButtons();
        selectFilter(view.getId());
    }

    /**
     * For example, tapping btn_waiting tints that button, sets statusFilter to "answer_waiting"
     * and reloads; an unknown id returns without reloading and leaves every button reset.
     */
    private void selectFilter(int id) {
        switch (id) {
            case R.id.btn_all:
                btnAll.setBackgroundTintList(getResources().getColorStateList(R.color.material_color_81a58b));
                statusFilter = "";
                break;
            case R.id.btn_waiting:
                btnWaiting.setBackgroundTintList(getResources().getColorStateList(R.color.material_color_81a58b));
                statusFilter = "answer_waiting";
                break;
            case R.id.btn_completaion:
                btnCompletaion.setBackgroundTintList(getResources().getColorStateList(R.color.material_color_81a58b));
                statusFilter = "answer_completed";
                break;
            default:
                return;
        }
        reload();
    }

    private void resetFilterButtons() {
        btnAll.setBackgroundTintList(getResources().getColorStateList(R.color.material_color_cfd8dc));
        btnWaiting.setBackgroundTintList(getResources().getColorStateList(R.color.material_color_cfd8dc));
        btnCompletaion.setBackgroundTintList(getResources().getColorStateList(R.color.material_color_cfd8dc));
    }

    @Override
    public void showQnaList(BoardContent[] qnaContentList) {
        swipeLayout.setRefreshing(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getContext().getApplicationContext(), layoutAnimationRes);

        rvHistory.setLayoutAnimation(animation);
        rvHistory.setHasFixedSize(true);
        rvHistory.setLayoutManager(layoutManager);
        // A new adapter is built on every load, so earlier contents and history are replaced
        // rather than merged; the filter is set before the contents are added.
        adapter = new SecretHistoryAdapter(getContext());
        adapter.setFilter(statusFilter);
        adapter.addContents(qnaContentList);
        adapter.setClickListener(this);
        rvHistory.setAdapter(adapter);
        // Second request; its result is appended to this adapter by showQnaHistory.
        presenter.loadQnaHistory("UNFAIR_TRADE");
    }


    @Override
    public void showQnaHistory(BoardContent[] qnaContentList) {
        // Relies on showQnaList having already created the adapter for the current load.
        adapter.addContents(qnaContentList);
        adapter.notifyDataSetChanged();
    }


    protected void stopRefreshing() {

        swipeLayout.setRefreshing(false);
    }

    public void loadContents() {
        // Clears the spinner before the request; showQnaList clears it again when the list
        // arrives.
        stopRefreshing();

        // the history is appended to the adapter of the fixed list, so it is asked for once that is in place
        presenter.loadQnaList("UNFAIR_TRADE");
    }



    @Override
    public void showProgress() {
        showCircleProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideCircleProgressDialog();
    }

    @Override
    public void showErrorDialog(CommonResponse serverError) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1025 matches the request code used in onAdapterItemClicked.
        if (requestCode == 1025) {
            if (resultCode == BaseActivity.Ok) {
                // When the "delete" extra is true, the item is removed by its "id" extra, which
                // defaults to 0 if absent.
                boolean deleted = data.getBooleanExtra("delete", false);
                if (deleted) {
                    removeItem(data.getIntExtra("id", 0));
                } else {
                    // Otherwise the "data" extra holds a BoardContent as JSON; a missing string or
                    // a null parse result leaves the list unchanged.
                    String rawJson = data.getStringExtra("data");
                    if (rawJson == null) return;
                    BoardContent updatedContent = new Gson().fromJson(rawJson, BoardContent.class);
                    if (updatedContent == null) return;
                    updateItem(updatedContent);
                }
            } else if (resultCode == 18) {
                ((QnaActivity) getActivity()).selectFirstTab();
            }
        }
    }

    /**
     * Copies only the subject, body, images and flag onto the adapter's existing object with the
     * same id, keeping its other fields; an id not in the adapter is ignored.
     */
    private void updateItem(BoardContent updatedContent) {
        BoardContent item = adapter.findById(updatedContent.getId());
        if (item == null) return;

        String subject = updatedContent.getContents().getSubject();
        String body = updatedContent.getContents().getBody();
        List<Image> images = updatedContent.getContents().getImages();

        item.getContents().setSubject(subject);
        item.getContents().setBody(body);
        item.getContents().setImages(images);
        item.setFlag(updatedContent.getFlag());

        adapter.replaceItem(item);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onAdapterItemClicked(Integer id) {
        // The detail screen receives the item id and the stored responsibility value.
        String responsibility = Preference.INSTANCE.getResponsibility(getContext());
        Intent intent = new Intent(getContext(), SecretHistoryDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("responsibility", responsibility);
        BoardContent content = adapter.findById(id);
        String userId = "";
        // The register's user id, or "" when the auditor or register is null, is used here only
        // for debug logging.
        Auditor auditor = content.getAuditor();
        if (auditor != null && auditor.getRegister() != null) userId = auditor.getRegister().getUserId();
        DebugLog.logDebugTagged("userId", userId + "====");
        DebugLog.logDebugTagged("userId02", Preference.INSTANCE.getUserId(getContext()) + "====");
        startActivityForResult(intent, 1025);
    }

}
