/*
 * Lists live matches loaded from a link in the fragment arguments and handles three kinds of taps
 * on their links. Loading follows the same path as the highlight list, but every exit of loadNews
 * also hides the loading dialog of a hosting LiveNewsActivity. When the user asks for a match's
 * link, onGetLinkClick stores that match's id in pendingId and asks the activity to load again; a
 * later load that finds data scrolls to that match, while one with no data forgets it. All three
 * tap handlers share one 500 ms throttle.
 */
package com.cyroro.footballlive.ui.news_server.livemath;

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
import com.cyroro.footballlive.util.ConnectivityUtils;
import com.cyroro.footballlive.util.UrlUtils;
import com.cyroro.footballlive.model.DataNewsResponse;
import com.cyroro.footballlive.model.LiveMath;
import com.cyroro.footballlive.ui.base.BaseFragment;
import com.cyroro.footballlive.ui.live.livemath.LiveMathAdapter;
import com.cyroro.footballlive.ui.livemath_play.LiveMathPlayerActivity;
import com.cyroro.footballlive.ui.news_server.LiveNewsActivity;

import java.util.ArrayList;
import java.util.List;

public class LiveMatchNewsFragment extends BaseFragment implements LiveMathAdapter.LiveMathListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.rlProgress)
    RelativeLayout mRlProgress;

    @BindView(R.id.tvError)
    TextView mTvError;
    /**
     * Elapsed-realtime time of the last click that passed the throttle; starts at 0.
     */
    private long lastClickTime;
    private List<LiveMath> liveMaths;
    private LiveMathAdapter adapter;
    private String link;
    /**
     * Id of the match whose link was requested, or empty; consumed by scrollToPendingItem and
     * cleared whenever the no-data view is shown.
     */
    private String pendingId;
    /**
     * Index read by the posted scroll Runnable; reset to -1 before each search.
     */
    private int scrollPosition;

    public LiveMatchNewsFragment() {
        liveMaths = new ArrayList<>();
    }

    private void showProgress(boolean display) {
        mRlProgress.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    private void loadNews() {
        if (TextUtils.isEmpty(link)) {
            updateContentVisibility(false);
            hideParentLoading();
            showProgress(false);
            return;
        }
        String[] url = UrlUtils.splitUrl(link);
        if (url != null && url[1] != null) {
            ApiManager.init(getContext(), url[1]).getService().getDataNews(url[0]).enqueue(new ContextApiCallback<DataNewsResponse>(getContext()) {
                @Override
                public void onError(ApiError error) {
                    super.onError(error);
                    hideParentLoading();
                    showProgress(false);
                    updateContentVisibility(false);
                    if (liveMaths != null) {
                        liveMaths.clear();
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onResult(DataNewsResponse result, int responseCode) {
                    if (liveMaths != null) {
                        liveMaths.clear();
                    }
                    if (result != null && result.getLiveMaths() != null && result.getLiveMaths().size() > 0) {
                        liveMaths.addAll(result.getLiveMaths());
                        // Runs after the list is refilled so the id lookup sees the new items.
                        scrollToPendingItem();
                        updateContentVisibility(true);
                    } else {
                        updateContentVisibility(false);
                    }
                    hideParentLoading();
                    showProgress(false);
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            updateContentVisibility(false);
            hideParentLoading();
            showProgress(false);
        }
    }

    /**
     * Called in initViews before any load, because both request callbacks call
     * adapter.notifyDataSetChanged.
     */
    private void setupAdapter() {
        adapter = new LiveMathAdapter(getContext(), liveMaths, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    // Scrolls to the match whose link was requested before the reload, then forgets it
    private void scrollToPendingItem() {
        if (TextUtils.isEmpty(pendingId)) {
            return;
        }
        // pendingId is cleared before the search, so an unmatched id or an empty list still uses
        // up the request. Example: pendingId "42" with items whose ids are "7" and "42" gives
        // scrollPosition 1; only the first match is used.
        scrollPosition = -1;
        String id = pendingId;
        pendingId = "";
        if (liveMaths == null || liveMaths.size() <= 0) {
            return;
        }
        for (int i = 0; i < liveMaths.size(); i++) {
            if (id.equals(liveMaths.get(i).getId())) {
                scrollPosition = i;
                // Posting defers the scroll onto the view's message queue instead of doing it
                // inside this call.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.scrollToPosition(scrollPosition);
                    }
                });
                return;
            }
        }
    }

    private void hideParentLoading() {
        if (getActivity() != null && getActivity() instanceof LiveNewsActivity) {
            ((LiveNewsActivity) getActivity()).hideLoadingDialog();
        }
    }

    /**
     * Blocked clicks do not move lastClickTime. Example: a click at 1000 ms passes and stores
     * 1000; one at 1300 ms is blocked (300 < 500); one at 1600 ms passes and stores 1600.
     */
    private boolean isClickThrottled() {
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return true;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

    private void updateContentVisibility(boolean hasData) {
        if (hasData) {
            mTvError.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            // Clearing pendingId here means a failed or empty load drops the requested scroll
            // instead of keeping it for a later load.
            pendingId = "";
            mTvError.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);
        }
    }

    public static LiveMatchNewsFragment newInstance(Bundle args) {
        LiveMatchNewsFragment liveMathNewsFragment = new LiveMatchNewsFragment();
        if (args != null) {
            liveMathNewsFragment.setArguments(args);
        }
        return liveMathNewsFragment;
    }

    @Override
    public void onLinkClick(int position, int currentLink, String clickedLink) {
        if (isClickThrottled())
            return;
        if (getActivity() == null)
            return;
        Intent intent = new Intent(getActivity(), LiveMathPlayerActivity.class);
        intent.putExtra("arg_url_player", clickedLink);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.translate_left,
                R.anim.translate_still);
    }

    @Override
    public void initViews(View view, Bundle args, Bundle savedInstanceState) {
        setupAdapter();
        if (getArguments() != null) {
            link = getArguments().getString("arg_link_live");
            loadNews();
        } else {
            hideParentLoading();
            showProgress(false);
            updateContentVisibility(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_match;
    }

    /**
     * Needs adapter from initViews; pendingId is not cleared here, so the new load can still
     * scroll to the requested match.
     */
    public void reloadWithLink(String newLink) {
        link = newLink;
        if (liveMaths != null) {
            liveMaths.clear();
        }
        adapter.notifyDataSetChanged();
        loadNews();
    }

    @Override
    public void onGetLinkClick(int position) {
        if (isClickThrottled())
            return;
        if (!ConnectivityUtils.isConnected(getContext())) {
            Toast.makeText(getContext(), getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(getContext(), getString(R.string.link_available), Toast.LENGTH_SHORT).show();
        pendingId = "";
        if (!TextUtils.isEmpty(liveMaths.get(position).getId())) {
            pendingId = liveMaths.get(position).getId();
        }
        if (getActivity() != null && getActivity() instanceof LiveNewsActivity) {
            ((LiveNewsActivity) getActivity()).showLoadingDialog();
            ((LiveNewsActivity) getActivity()).loadData();
        }
    }

    @Override
    public void onDisabledLinkClick(int position) {
        if (isClickThrottled())
            return;
        Toast.makeText(getContext(), R.string.please_click_link, Toast.LENGTH_SHORT).show();
    }
}
