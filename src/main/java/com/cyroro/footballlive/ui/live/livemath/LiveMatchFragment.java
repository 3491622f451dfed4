/*
 * Loads live match entries from a link, lists them, and reacts to row taps reported by
 * LiveMathAdapter. loadLiveMaths splits the link and sends an asynchronous request. Its callback
 * refills the liveMaths list shared with the adapter, scrolls to a match requested earlier, and
 * hides both its own progress layout and the hosting LiveActivity's loading state. Tapping a link
 * opens the player; tapping get-link records the match id and asks LiveActivity to show loading
 * and fetch data. All three tap handlers share one 500 ms double-click guard.
 */
package com.cyroro.footballlive.ui.live.livemath;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.cyroro.footballlive.R;
import com.cyroro.footballlive.api.ApiError;
import com.cyroro.footballlive.api.ApiManager;
import com.cyroro.footballlive.api.ContextApiCallback;
import com.cyroro.footballlive.model.LiveMath;
import com.cyroro.footballlive.model.LiveMathResponse;
import com.cyroro.footballlive.ui.base.BaseFragment;
import com.cyroro.footballlive.ui.live.LiveActivity;
import com.cyroro.footballlive.ui.livemath_play.LiveMathPlayerActivity;
import com.cyroro.footballlive.util.ConnectivityUtils;
import com.cyroro.footballlive.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveMatchFragment extends BaseFragment implements LiveMathAdapter.LiveMathListener {

    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.rlProgress) RelativeLayout mRlProgress;
    @BindView(R.id.tvError) TextView mTvError;

    private String liveLink;

    private LiveMathAdapter adapter;

    /**
     * Id of the match whose get-link was tapped. It stays set until the next load that fills the
     * list consumes it, or until showContent(false) clears it.
     */
    private String pendingLinkId;
    /**
     * Written before the scroll is posted and read later, when the posted Runnable runs.
     */
    private int pendingScrollPosition;
    /**
     * elapsedRealtime of the last accepted click; it starts at 0.
     */
    private long lastClickTime;

    private List<LiveMath> liveMaths = new ArrayList<>();

    private void showProgress(boolean isShow) {
        mRlProgress.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void loadLiveMaths() {
        if (!TextUtils.isEmpty(liveLink)) {
            String[] url = UrlUtils.splitUrl(liveLink);
            // The second split element is passed to ApiManager.init and the first to getLiveMath.
            // A null array or a null second element takes the error branch.
            if (url != null && url[1] != null) {
                ApiManager.init(getContext(), url[1])
                        .getService()
                        .getLiveMath(url[0])
                        .enqueue(new ContextApiCallback<LiveMathResponse>(getContext()) {
                            @Override
                            public void onError(ApiError error) {
                                super.onError(error);
                                // The host's loading state is hidden on every outcome, including
                                // errors, so it does not stay up after a failed refresh.
                                updateActivityState();
                                showProgress(false);
                                showContent(false);
                                if (liveMaths != null) {
                                    liveMaths.clear();
                                }
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onResult(LiveMathResponse response, int code) {
                                if (liveMaths != null) {
                                    liveMaths.clear();
                                }
                                if (response != null && response.getLiveMaths() != null && response.getLiveMaths().size() > 0) {
                                    liveMaths.addAll(response.getLiveMaths());
                                    // Called after addAll, so the pending id is searched for among
                                    // the new rows.
                                    scrollToPendingItem();
                                    showContent(true);
                                } else {
                                    showContent(false);
                                }
                                updateActivityState();
                                showProgress(false);
                                adapter.notifyDataSetChanged();
                            }
                        });
            } else {
                showContent(false);
                updateActivityState();
                showProgress(false);
            }
        } else {
            showContent(false);
            updateActivityState();
            showProgress(false);
        }
    }

    private void setupRecyclerView() {
        adapter = new LiveMathAdapter(getContext(), liveMaths, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Looks up the pending match id in the current list and, at the first match, posts a scroll to
     * that index. The id is cleared before the search, so it is used for one load only, whether or
     * not it is found. For example, with ids [a, b, c] and b pending, position 1 is scrolled to.
     * Posting defers the scroll until after this callback's notifyDataSetChanged has run.
     */
    private void scrollToPendingItem() {
        if (!TextUtils.isEmpty(pendingLinkId)) {
            pendingScrollPosition = -1;
            String pendingId = pendingLinkId;
            pendingLinkId = "";
            if (liveMaths != null && liveMaths.size() > 0) {
                for (int i = 0; i < liveMaths.size(); i++) {
                    if (pendingId.equals(liveMaths.get(i).getId())) {
                        pendingScrollPosition = i;
                        mRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                mRecyclerView.scrollToPosition(pendingScrollPosition);
                            }
                        });
                        return;
                    }
                }
            }
        }
    }

    private void updateActivityState() {
        if (getActivity() != null && getActivity() instanceof LiveActivity) {
            ((LiveActivity) getActivity()).hideLoading();
        }
    }

    /**
     * Rejects a click that arrives less than 500 ms after the last accepted click, and only
     * accepted clicks move lastClickTime. Example: after a click accepted at 10000 ms, a click at
     * 10300 is rejected (300 < 500). A click at 10600 is accepted, because the rejected click did
     * not reset the window.
     */
    private boolean isDoubleClick() {
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 500) {
            return true;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

    private void showContent(boolean isShow) {
        if (isShow) {
            mTvError.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            // A failed or empty load drops any pending scroll target, so it is not applied to a
            // later, unrelated load.
            pendingLinkId = "";
            mTvError.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);
        }
    }

    public static LiveMatchFragment newInstance(Bundle params) {
        LiveMatchFragment fragment = new LiveMatchFragment();
        if (params != null) {
            fragment.setArguments(params);
        }
        return fragment;
    }

    @Override
    public void initViews(View view, Bundle args, Bundle savedInstanceState) {
        setupRecyclerView();
        if (getArguments() != null) {
            // A missing key gives null, which loadLiveMaths handles like an empty link.
            liveLink = getArguments().getString("arg_link_live");
            loadLiveMaths();
        } else {
            updateActivityState();
            showProgress(false);
            showContent(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_match;
    }

    /**
     * Empties and redraws the list before the new request, so old matches are not shown while it
     * runs; the progress layout is not turned on here.
     */
    public void updateLink(String link) {
        liveLink = link;
        if (liveMaths != null) {
            liveMaths.clear();
        }
        adapter.notifyDataSetChanged();
        loadLiveMaths();
    }

    @Override
    public void onLinkClick(int position, int currentLink, String link) {
        // The getActivity check also covers the overridePendingTransition call that follows
        // startActivity.
        if (!isDoubleClick() && getActivity() != null) {
            Intent intent = new Intent(getActivity(), LiveMathPlayerActivity.class);
            intent.putExtra("arg_url_player", link);
            startActivity(intent);
            getActivity().overridePendingTransition(
                    R.anim.translate_left,
                    R.anim.translate_still
            );
        }
    }

    @Override
    public void onGetLinkClick(int position) {
        if (!isDoubleClick()) {
            if (!ConnectivityUtils.isConnected(getContext())) {
                Toast.makeText(getContext(), getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), getString(R.string.link_available), Toast.LENGTH_SHORT).show();
                // Reset first, so tapping a match without an id leaves no earlier id pending.
                pendingLinkId = "";
                if (!TextUtils.isEmpty(liveMaths.get(position).getId())) {
                    pendingLinkId = liveMaths.get(position).getId();
                }
                // The fetch is handed to LiveActivity. The recorded id is consumed by
                // scrollToPendingItem the next time loadLiveMaths fills the list.
                if (getActivity() != null && getActivity() instanceof LiveActivity) {
                    ((LiveActivity) getActivity()).showLoading();
                    ((LiveActivity) getActivity()).fetchData();
                }
            }
        }
    }

    @Override
    public void onDisabledLinkClick(int position) {
        // Row taps outside the link and get-link views end here and only show a toast.
        if (!isDoubleClick()) {
            Toast.makeText(getContext(), R.string.please_click_link, Toast.LENGTH_SHORT).show();
        }
    }
}
