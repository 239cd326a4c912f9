/*
 * Shows the signed-in user's Q&A history in a pull-to-refresh list, filtered by answer status
 * through three toggle buttons. onCreateView binds the views, builds the presenter and starts the
 * first load; each refresh asks the presenter for the full history using the stored Q&A type.
 * showQnaHistory then builds a fresh adapter, giving it the current answerStatus filter. Taps on a
 * row open a detail screen for result, and the returned intent either removes the row or patches
 * it in place.
 */
package com.zalravo.innisfree_school.qna.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.common.BaseFragment;
import com.zalravo.innisfree_school.common.MyApplication;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.listener.AdapterListener;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Auditor;
import com.zalravo.innisfree_school.common.network.model.BoardContent;
import com.zalravo.innisfree_school.common.network.model.Image;
import com.zalravo.innisfree_school.common.util.DebugLog;
import com.zalravo.innisfree_school.board.contract.QnaListView;
import com.zalravo.innisfree_school.board.contract.QnaPresenter;
import com.zalravo.innisfree_school.board.presenter.QnaPresenterImpl;
import com.zalravo.innisfree_school.qna.activity.QnaActivity;
import com.zalravo.innisfree_school.qna.activity.QnaHistoryDetailActivity;
import com.zalravo.innisfree_school.qna.adapter.QnaHistoryAdapter;
import com.zalravo.innisfree_school.common.BaseActivity;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;

import java.util.List;

/**
 * Serves as the swipe listener, the adapter's row-click listener and the presenter's view, so the
 * presenter calls back into this fragment.
 */
public class QnaHistoryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AdapterListener.IOnClickAdapter, QnaListView {
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;

    @BindView(R.id.btn_all)
    MaterialButton btnAll;
    @BindView(R.id.btn_waiting)
    MaterialButton btnWaiting;
    @BindView(R.id.btn_completaion)
    MaterialButton btnCompletaion;

    /**
     * Handle returned by ButterKnife.bind in onCreateView.
     */
    Unbinder unbinder;
    /**
     * Replaced on every showQnaHistory call, so it is null until the first list arrives.
     */
    QnaHistoryAdapter adapter;
    private View rootView;
    /**
     * Created in initPresenter, which must run before any onRefresh call.
     */
    QnaPresenter presenter;

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    private int layoutAnimationId = R.anim.layout_animation_fall_down;
    /**
     * Answer-status filter passed to each new adapter: empty for all, "answer_waiting" or
     * "answer_completed".
     */
    private String answerStatus = "";

    private void reload() {
        onRefresh();
    }

    /**
     * Drops the row whose content id matches targetId, using the position the adapter reports,
     * then redraws the whole list.
     */
    private void removeItem(Integer targetId) {
        int position = adapter.removeItem(targetId);
        adapter.notifyItemRemoved(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Takes the shared Retrofit instance and API service from the application object, so it needs
     * the fragment to be attached to an activity.
     */
    private void initPresenter() {
        SchoolApiService httpService = ((MyApplication)getActivity().getApplication()).getHttpService();
        presenter = new QnaPresenterImpl(getContext(), ((MyApplication)getActivity().getApplication()).getRetrofit(), this, httpService);
    }

    /**
     * The string is stored under the key "QnaHistoryFragment" in the arguments bundle.
     */
    public static QnaHistoryFragment newInstance(String position) {
        QnaHistoryFragment qnaHistoryFragment = new QnaHistoryFragment();
        Bundle args = new Bundle();
        args.putString("QnaHistoryFragment", position);
        qnaHistoryFragment.setArguments(args);
        return qnaHistoryFragment;
    }

    /**
     * Highlights the tapped button and records its status string, then reloads so the new adapter
     * picks it up. An unknown id returns early, leaving all three buttons grey from
     * resetFilterColors and the filter unchanged.
     */
    private void selectFilter(int id) {
        String type = "";

        switch (id) {
            case R.id.btn_completaion:
                btnCompletaion.setBackgroundTintList(getResources().getColorStateList(R.color.material_color_81a58b));
                type = "answer_completed";
                break;
            case R.id.btn_waiting:
                btnWaiting.setBackgroundTintList(getResources().getColorStateList(R.color.material_color_81a58b));
                type = "answer_waiting";
                break;
            case R.id.btn_all:
                type = "";
                btnAll.setBackgroundTintList(getResources().getColorStateList(R.color.material_color_81a58b));
                break;
            default:
                return;
        }

        this.answerStatus = type;
        reload();
    }

    /**
     * Greys out all three buttons so that selectFilter can highlight only the chosen one.
     */
    private void resetFilterColors() {
        btnAll.setBackgroundTintList(getResources().getColorStateList(R.color.material_color_cfd8dc));
        btnWaiting.setBackgroundTintList(getResources().getColorStateList(R.color.material_color_cfd8dc));
        btnCompletaion.setBackgroundTintList(getResources().getColorStateList(R.color.material_color_cfd8dc));
    }

    /**
     * Copies subject, body, images and flag from the edited copy onto the row already held by the
     * adapter, matched by id. A row that is no longer in the list is ignored.
     */
    private void updateItem(BoardContent fromJson) {
        BoardContent boardContent = adapter.findById(fromJson.getId());
        if (boardContent == null) return;

        String subject = fromJson.getContents().getSubject();
        String body = fromJson.getContents().getBody();
        List<Image> imageList = fromJson.getContents().getImages();

        boardContent.getContents().setSubject(subject);
        boardContent.getContents().setBody(body);
        boardContent.getContents().setImages(imageList);
        boardContent.setFlag(fromJson.getFlag());

        adapter.replaceItem(boardContent);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showQnaList(BoardContent[] qnas) { }

    @Override
    public void showQnaHistory(BoardContent[] historyQnas) {
        // Stops the swipe spinner in case the list arrives during a pull.
        swipeLayout.setRefreshing(false);

        LinearLayoutManager linearLayoutManger = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        Context context = getContext().getApplicationContext();
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, layoutAnimationId);

        rvHistory.setLayoutAnimation(controller);
        // A new layout manager and layout animation are set each time, so every reload replays the
        // fall-down animation.
        rvHistory.setHasFixedSize(true);
        rvHistory.setLayoutManager(linearLayoutManger);

        // A new adapter is built for every result rather than updating the old one, so rows
        // removed or edited locally are replaced by server data.
        adapter = new QnaHistoryAdapter(getContext());
        adapter.setFilter(answerStatus);
        adapter.addContents(historyQnas);
        adapter.setClickListener(this);
        rvHistory.setAdapter(adapter);
    }

    protected void stopRefreshing() {
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Hides the swipe indicator at once; the progress dialog from showProgress signals loading
        // instead.
        stopRefreshing();
        // Always requests the full history for the stored Q&A type; status filtering is left to
        // the adapter through answerStatus.
        String qnaType = Preference.INSTANCE.getQNAType(getContext());
        presenter.loadQnaHistoryAll(qnaType);
    }

    @Override
    public void showErrorDialog(CommonResponse errorResponse) {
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
    public void showMessage(String message) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1025 is the request code used in onAdapterItemClicked.
        if (requestCode == 1025) {
            if (resultCode == BaseActivity.Ok) {
                // A "delete" flag takes priority: the row with the returned "id" is removed and
                // any "data" extra is ignored. A missing id falls back to 0.
                boolean isForDelete = data.getBooleanExtra("delete", false);
                if (isForDelete) {
                    removeItem(data.getIntExtra("id", 0));
                    return;
                }

                // Otherwise "data" carries the edited post as JSON, which is parsed and merged
                // into the matching row.
                String fromJson = data.getStringExtra("data");
                if (fromJson == null) return;

                BoardContent boardContent = new Gson().fromJson(fromJson, BoardContent.class);
                if (boardContent == null) return;
                updateItem(boardContent);
            } else if (resultCode == 18) {
                ((QnaActivity)getActivity()).selectFirstTab();
            }
        }
    }

    /**
     * Looks up the tapped row and opens the detail screen only if the user owns the post or the
     * stored responsibility is "1" or "8". Any other user gets a toast and no navigation.
     */
    @Override
    public void onAdapterItemClicked(Integer id) {
        String responsibility = Preference.INSTANCE.getResponsibility(getContext());
        Intent nextIntent = new Intent(getContext(), QnaHistoryDetailActivity.class);
        nextIntent.putExtra("id", id);
        nextIntent.putExtra("responsibility", responsibility);

        BoardContent findContent = adapter.findById(id);

        Auditor auditor = findContent.getAuditor();
        // The author id is only logged next to the stored user id and plays no part in the access
        // check.
        String getId = "";
        if (auditor != null) {
            if (auditor.getRegister() != null) {
                getId = auditor.getRegister().getUserId();
            }
        }
        DebugLog.logDebugTagged("userId", getId+"====");

        String userId = Preference.INSTANCE.getUserId(getContext());
        DebugLog.logDebugTagged("userId02", userId+"====");

        if (findContent.getOwner() || responsibility.equals("1") || responsibility.equals("8")) {
            startActivityForResult(nextIntent, 1025);
        } else {
            Toast.makeText(getContext(), "비밀글로 설정된 문의글입니다.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent, so the layout's own root layout parameters are not applied
        // from a container.
        rootView = inflater.inflate(R.layout.fragment_history, null);
        // Binding must come before setOnRefreshListener, because swipeLayout is only assigned
        // here.
        unbinder = ButterKnife.bind(this, rootView);

        swipeLayout.setOnRefreshListener(this);

        // The presenter must exist before onRefresh, which calls it to start the first load.
        initPresenter();
        onRefresh();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.btn_all, R.id.btn_waiting, R.id.btn_completaion})
    public void onViewClicked(View view) {
        // Reset comes first so that only the newly selected button stays highlighted.
        resetFilterColors();
        selectFilter(view.getId());
    }
}
