/*
 * Fetches highlight entries from a link, lists them, and opens the player when a row is tapped.
 * initViews builds the RecyclerView and adapter first, then reads arg_link_highlight and calls
 * loadHighLights. updateLink replaces the link, empties the list, shows the progress layout and
 * loads again. loadHighLights splits the link and sends an asynchronous request; its callback
 * refills the list the adapter shares, switches between the list and the error text, and hides
 * progress. Every failure path ends with progress hidden and the error text shown.
 */
package com.cyroro.footballlive.ui.live.highlight;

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
import com.cyroro.footballlive.model.HighLight;
import com.cyroro.footballlive.model.HighLightResponse;
import com.cyroro.footballlive.ui.base.BaseFragment;
import com.cyroro.footballlive.ui.livemath_play.LiveMathPlayerActivity;
import com.cyroro.footballlive.ui.views.item.ProgressDialog;
import com.cyroro.footballlive.ui.views.item.RecyclerItemTouchListener;
import com.cyroro.footballlive.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class HighLightFragment extends BaseFragment {

    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.rlProgress) RelativeLayout mRlProgress;
    @BindView(R.id.tvError) TextView mTvError;

    /**
     * UrlUtils splits this link into two parts before each request.
     */
    private String highlightLink;
    private HighLightAdapter adapter;
    private ProgressDialog progressDialog;

    /**
     * A single list instance shared with the adapter. Callers clear it and addAll into it rather
     * than reassigning it, so the adapter keeps seeing the same data.
     */
    private List<HighLight> highLights = new ArrayList<>();

    private void showProgress(boolean isShow) {
        // GONE rather than INVISIBLE frees the progress layout's space while it is hidden.
        mRlProgress.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void loadHighLights() {
        if (!TextUtils.isEmpty(highlightLink)) {
            // The second element is passed to ApiManager.init and the first to getHighlight. A
            // null result, or a null second element, takes the error branch.
            String[] url = UrlUtils.splitUrl(highlightLink);
            if (url != null && url[1] != null) {
                ApiManager.init(getContext(), url[1])
                        .getService()
                        .getHighlight(url[0])
                        .enqueue(new ContextApiCallback<HighLightResponse>(getContext()) {
                            @Override
                            public void onError(ApiError error) {
                                // The base callback handles the error first. The list is then
                                // emptied, so rows from an earlier link are not left behind the
                                // error text.
                                super.onError(error);
                                showProgress(false);
                                showContent(false);
                                if (highLights != null) {
                                    highLights.clear();
                                }
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onResult(HighLightResponse response, int code) {
                                // Clearing before the check means a null or empty response leaves
                                // no rows, and a non-empty response replaces the previous results
                                // instead of appending to them.
                                if (highLights != null) {
                                    highLights.clear();
                                }
                                if (response != null && response.getHighLights() != null && response.getHighLights().size() > 0) {
                                    highLights.addAll(response.getHighLights());
                                    showContent(true);
                                } else {
                                    showContent(false);
                                }
                                showProgress(false);
                                // The notify comes last, so the adapter redraws from the list as
                                // it stands after clearing and filling.
                                adapter.notifyDataSetChanged();
                            }
                        });
            } else {
                showProgress(false);
                showContent(false);
            }
        } else {
            showProgress(false);
            showContent(false);
        }
    }

    private void setupRecyclerView() {
        // The adapter must exist before loadHighLights or updateLink run, because both call
        // notifyDataSetChanged on it.
        adapter = new HighLightAdapter(getContext(), highLights);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(), mRecyclerView, new RecyclerItemTouchListener.SimpleOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), LiveMathPlayerActivity.class);
                // The position from the touch listener indexes the same list the adapter displays.
                // Both URL extras and the arg_from_high_light flag are passed to the player.
                intent.putExtra("arg_url_player", highLights.get(position).getHighlight_url());
                intent.putExtra("arg_url_player_two", highLights.get(position).getHighlight_url2());
                intent.putExtra("arg_from_high_light", true);
                startActivity(intent);
                getActivity().overridePendingTransition(
                        R.anim.translate_left,
                        R.anim.translate_still
                );
            }
        }));
    }

    private void showContent(boolean isShow) {
        if (isShow) {
            mTvError.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mTvError.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the list's layout space, unlike the progress layout, which is set to
            // GONE.
            mRecyclerView.setVisibility(View.INVISIBLE);
        }
    }

    public static HighLightFragment newInstance(Bundle params) {
        HighLightFragment fragment = new HighLightFragment();
        // With a null bundle the fragment has no arguments, which initViews treats as nothing to
        // load.
        if (params != null) {
            fragment.setArguments(params);
        }
        return fragment;
    }

    @Override
    public void initViews(View view, Bundle args, Bundle savedInstanceState) {
        progressDialog = new ProgressDialog(getContext());
        setupRecyclerView();
        if (getArguments() != null) {
            // A missing key yields null, which loadHighLights handles like an empty link by
            // showing the error text.
            highlightLink = getArguments().getString("arg_link_highlight");
            loadHighLights();
        } else {
            showProgress(false);
            showContent(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_highlight;
    }

    public void updateLink(String link) {
        highlightLink = link;
        if (highLights != null) {
            highLights.clear();
        }
        adapter.notifyDataSetChanged();
        // Progress is turned on only here; initViews does not show it before the first load.
        showProgress(true);
        loadHighLights();
    }
}
