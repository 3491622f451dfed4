/*
 * Shows a list of highlight clips fetched from a link in the fragment arguments, and opens the
 * player when one is tapped. initViews builds the item decoration and the list first, then reads
 * "arg_link_highlight" and starts loadNews; reloadWithLink lets the host swap the link later. The
 * request callbacks refill the highLights list in place, notify the adapter and switch between the
 * list and the error text. Every exit of loadNews hides the progress view.
 */
package com.cyroro.footballlive.ui.news_server.hightligh;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyroro.footballlive.R;
import com.cyroro.footballlive.api.ApiError;
import com.cyroro.footballlive.api.ApiManager;
import com.cyroro.footballlive.api.ContextApiCallback;
import com.cyroro.footballlive.util.UrlUtils;
import com.cyroro.footballlive.model.DataNewsResponse;
import com.cyroro.footballlive.model.HighLight;
import com.cyroro.footballlive.ui.base.BaseFragment;
import com.cyroro.footballlive.ui.live.highlight.HighLightAdapter;
import com.cyroro.footballlive.ui.livemath_play.LiveMathPlayerActivity;
import com.cyroro.footballlive.ui.views.item.ListItemDecoration;
import com.cyroro.footballlive.ui.views.item.RecyclerItemTouchListener;

import java.util.ArrayList;
import java.util.List;

public class HighLightNewsFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.rlProgress)
    RelativeLayout mRlProgress;

    @BindView(R.id.tvError)
    TextView mTvError;
    /**
     * Created once in the constructor and never reassigned; this one list object is handed to the
     * adapter and refilled in place by the callbacks.
     */
    private List<HighLight> highLights;
    private HighLightAdapter adapter;
    /**
     * Source link for the request, set from the arguments in initViews or by reloadWithLink; null
     * or empty means loadNews shows the error text without a request.
     */
    private String highlightLink;
    /**
     * Built in initViews just before setupList, which adds it to the RecyclerView, so it must
     * exist first.
     */
    private ListItemDecoration itemDecoration;

    public HighLightNewsFragment() {
        highLights = new ArrayList<>();
    }

    private void showProgress(boolean display) {
        mRlProgress.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    /**
     * With an empty link, or a split with no url[1], no request is made and the error text is
     * shown instead. url[1] goes to ApiManager.init and url[0] to getDataNews.
     */
    private void loadNews() {
        if (TextUtils.isEmpty(highlightLink)) {
            showProgress(false);
            updateContentVisibility(false);
            return;
        }
        String[] url = UrlUtils.splitUrl(highlightLink);
        if (url != null && url[1] != null) {
            ApiManager.init(getContext(), url[1]).getService().getDataNews(url[0]).enqueue(new ContextApiCallback<DataNewsResponse>(getContext()) {
                @Override
                public void onError(ApiError error) {
                    super.onError(error);
                    showProgress(false);
                    updateContentVisibility(false);
                    if (highLights != null) {
                        highLights.clear();
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onResult(DataNewsResponse result, int responseCode) {
                    if (highLights != null) {
                        highLights.clear();
                    }
                    // A null result, a null list and an empty list all count as no data and show
                    // the error text.
                    if (result != null && result.getHighLights() != null && result.getHighLights().size() > 0) {
                        highLights.addAll(result.getHighLights());
                        updateContentVisibility(true);
                    } else {
                        updateContentVisibility(false);
                    }
                    showProgress(false);
                    // Notified after the list is changed, so the RecyclerView redraws from the
                    // refilled list.
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            showProgress(false);
            updateContentVisibility(false);
        }
    }

    /**
     * Must run before loadNews, because both request callbacks call adapter.notifyDataSetChanged.
     */
    private void setupList() {
        adapter = new HighLightAdapter(getContext(), highLights);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(), mRecyclerView, new RecyclerItemTouchListener.SimpleOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), LiveMathPlayerActivity.class);
                intent.putExtra("arg_url_player", highLights.get(position).getHighlight_url());
                intent.putExtra("arg_url_player_two", highLights.get(position).getHighlight_url2());
                intent.putExtra("arg_from_high_light", true);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.translate_left,
                        R.anim.translate_still);
            }
        }));
    }

    /**
     * INVISIBLE rather than GONE keeps the RecyclerView's layout space while the error text shows.
     */
    private void updateContentVisibility(boolean hasData) {
        if (hasData) {
            mTvError.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mTvError.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A null Bundle leaves the fragment without arguments, which initViews treats as no data.
     */
    public static HighLightNewsFragment newInstance(Bundle args) {
        HighLightNewsFragment highLightNewsFragment = new HighLightNewsFragment();
        if (args != null) {
            highLightNewsFragment.setArguments(args);
        }
        return highLightNewsFragment;
    }

    @Override
    public void initViews(View view, Bundle args, Bundle savedInstanceState) {
        itemDecoration = new ListItemDecoration(getContext());
        setupList();
        if (getArguments() != null) {
            highlightLink = getArguments().getString("arg_link_highlight");
            loadNews();
        } else {
            showProgress(false);
            updateContentVisibility(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_highlight;
    }

    /**
     * Needs initViews to have run, since adapter is created there; the list is emptied and the
     * progress view shown before the new request starts.
     */
    public void reloadWithLink(String newLink) {
        highlightLink = newLink;
        if (highLights != null) {
            highLights.clear();
        }
        adapter.notifyDataSetChanged();
        showProgress(true);
        loadNews();
    }
}
