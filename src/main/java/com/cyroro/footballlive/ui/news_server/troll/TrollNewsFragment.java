/*
 * Loads a list of troll items in two network steps and shows them in a RecyclerView. initViews
 * builds the adapter over the shared trolls list and then calls fetchTrollLink, which asks the API
 * for a LiveResponse. When that response has a link_troll value, it is stored in trollLink and
 * handed to fetchTrolls for the second request. Every failure or empty result ends the same way:
 * the progress overlay is hidden and the error text takes the list's place. Tapping a row opens
 * TrollActivity with that row's image link and title as extras.
 */
package com.cyroro.footballlive.ui.news_server.troll;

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
import com.cyroro.footballlive.model.LiveResponse;
import com.cyroro.footballlive.model.Troll;
import com.cyroro.footballlive.model.TrollResponse;
import com.cyroro.footballlive.ui.base.BaseFragment;
import com.cyroro.footballlive.ui.live.troll.TrollAdapter;
import com.cyroro.footballlive.ui.troll.TrollActivity;
import com.cyroro.footballlive.ui.views.item.RecyclerItemTouchListener;
import com.cyroro.footballlive.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class TrollNewsFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rlProgress)
    RelativeLayout mRlProgress;
    @BindView(R.id.tvError)
    TextView mTvError;
    private TrollAdapter adapter;
    /**
     * The adapter is built over this same list instance, so results are cleared and refilled in
     * place and then followed by notifyDataSetChanged; assigning a new list here would leave the
     * adapter showing the old one.
     */
    private List<Troll> trolls = new ArrayList<>();
    /**
     * Set only when the first request returns a non-null link; fetchTrolls treats a null or empty
     * value as an error.
     */
    private String trollLink;

    /**
     * Every call in this class passes false, hiding the progress overlay once a request path has
     * finished.
     */
    private void setLoading(boolean isLoading) {
        mRlProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    private void fetchTrollLink() {
        // Step one of the load: the request is enqueued asynchronously, so this method returns at
        // once and the callback below decides what happens next.
        ApiManager.init(getActivity(), "https://raw.githubusercontent.com/").getService().getLiveSport().enqueue(new
                ContextApiCallback<LiveResponse>
                        (getActivity()) {
                    @Override
                    public void onError(ApiError error) {
                        // ContextApiCallback's own error handling runs first, and then the screen
                        // switches to the error state.
                        super.onError(error);
                        setLoading(false);
                        showContent(false);
                    }

                    @Override
                    public void onResult(LiveResponse liveResponse, int code) {
                        // A missing body or a missing link_troll is handled like a failed request,
                        // so fetchTrolls is only reached with a non-null link.
                        if (liveResponse != null && liveResponse.getLink_troll() != null) {
                            trollLink = liveResponse.getLink_troll();
                            fetchTrolls();
                        } else {
                            setLoading(false);
                            showContent(false);
                        }
                    }
                });
    }

    /**
     * Step two splits the link with UrlUtils.splitUrl and calls getTroll with part 0 on a service
     * initialised with part 1. An empty link, or a null part 1, shows the error text without
     * making a request.
     */
    private void fetchTrolls() {
        if (!TextUtils.isEmpty(trollLink)) {
            String[] linkSpl = UrlUtils.splitUrl(trollLink);
            if (linkSpl != null && linkSpl[1] != null) {
                ApiManager.init(getContext() , linkSpl[1]).getService().getTroll(linkSpl[0])
                        .enqueue(new
                        ContextApiCallback<TrollResponse>(getContext()) {
                                  @Override
                                  public void onError(ApiError error) {
                                      super.onError(error);
                                      setLoading(false);
                                      showContent(false);
                                      // On failure the list is emptied and the adapter notified,
                                      // so no rows from an earlier load stay behind the error
                                      // text.
                                      if (trolls != null) trolls.clear();
                                      adapter.notifyDataSetChanged();
                                  }

                                  @Override
                                  public void onResult(TrollResponse trollResponse, int
                                          code) {
                                      // Clearing first makes a repeated response replace the rows
                                      // instead of adding to them.
                                      if (trolls != null) {
                                          trolls.clear();
                                      }
                                      // A null list or a list of size zero counts as no content,
                                      // so the error text is shown even though the request
                                      // succeeded.
                                      if (trollResponse != null && trollResponse.getTrolls() !=
                                              null
                                              && trollResponse.getTrolls().size() > 0) {
                                          trolls.addAll(trollResponse.getTrolls());
                                          showContent(true);
                                      } else {
                                          showContent(false);
                                      }
                                      setLoading(false);
                                      adapter.notifyDataSetChanged();
                                  }
                              }
                        );
            } else {
                setLoading(false);
                showContent(false);
            }
        } else {
            setLoading(false);
            showContent(false);
        }
    }

    private void setupRecyclerView  () {
        // The adapter must exist before any fetch starts, because the getTroll callbacks call
        // adapter.notifyDataSetChanged.
        adapter = new TrollAdapter(getContext(), trolls);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // Taps arrive through RecyclerItemTouchListener with the child's adapter position; only
        // onItemClick is overridden, so long presses do nothing here.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(), mRecyclerView, new
                RecyclerItemTouchListener.SimpleOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The launch is skipped when the fragment is no longer attached to an activity.
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), TrollActivity.class);
                    // These extra keys must match the ones TrollActivity reads in setupImageView.
                    intent.putExtra("arg_link_image_troll", trolls.get(position)
                            .getTroll_img());
                    intent.putExtra("arg_title_troll", trolls.get(position)
                            .getTitle_troll());
                    startActivity(intent);
                    // The new screen slides in with translate_left while this one stays put;
                    // TrollActivity.onBackPressed plays the reverse pair.
                    getActivity().overridePendingTransition(R.anim.translate_left, R.anim.translate_still);
                }
            }
        }));
    }

    /**
     * The error text and the list are shown one at a time: true shows the list, and false shows
     * the error and makes the list INVISIBLE, which keeps its space in the layout instead of
     * removing it as GONE would.
     */
    private void showContent(boolean isHasContent) {

        if (isHasContent) {
            mTvError.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mTvError.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void initViews(View view, Bundle args, Bundle savedInstanceState) {
        // The list is set up before the two-step load is started.
        setupRecyclerView();
        fetchTrollLink();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_troll;
    }
}
