/*
 * Fetches a news list from a link and shows it in a RecyclerView, switching between a progress
 * overlay, the list and an error text. initViews first builds the adapter over the shared
 * newsList, then reads the link from the arguments and calls loadNews; reload swaps the link and
 * fetches again. loadNews splits the link and sends the request, and its callbacks refill newsList
 * in place and notify the adapter, so the rows follow the list. Tapping a row opens NewsActivity
 * with that item's title and description.
 */
package com.cyroro.footballlive.ui.live.news;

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
import com.cyroro.footballlive.model.News;
import com.cyroro.footballlive.model.NewsResponse;
import com.cyroro.footballlive.ui.base.BaseFragment;
import com.cyroro.footballlive.ui.news.NewsActivity;
import com.cyroro.footballlive.ui.views.item.RecyclerItemTouchListener;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    // Progress
    @BindView(R.id.rlProgress)
    RelativeLayout mRlProgress;
    @BindView(R.id.tvError)
    TextView mTvError;
    /**
     * Shared with the adapter. It is only cleared and refilled, never reassigned, so the adapter
     * keeps reading this same instance.
     */
    private List<News> newsList = new ArrayList<>();
    private NewsAdapter adapter;
    /**
     * Set from the "arg_link_news" argument or by reload. A null or empty link ends in the error
     * state without any request.
     */
    private String link;

    //MARK: - Progress
    private void setProgressVisible(boolean progressVisible) {
        if (progressVisible) {
            mRlProgress.setVisibility(View.VISIBLE);
        } else {
            mRlProgress.setVisibility(View.GONE);
        }
    }

    //MARK: - Data
    private void loadNews() {
        if (!TextUtils.isEmpty(link)) {
            // Element 1 goes to ApiManager.init and element 0 to getNews. A null result or a null
            // element 1 falls to the error state with no request.
            String[] url = UrlUtils.splitUrl(link);
            if (url != null && url[1] != null) {
                ApiManager.init(getContext(), url[1]).getService().getNews(url[0])
                        .enqueue(new ContextApiCallback<NewsResponse>(getContext()) {
                            @Override
                            public void onError(ApiError error) {
                                // The error path also clears the list, so a failed reload shows no
                                // rows left over from the last successful load.
                                super.onError(error);
                                setProgressVisible(false);
                                setContentVisible(false);
                                if (newsList != null) {
                                    newsList.clear();
                                }
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onResult(NewsResponse response, int code) {
                                if (newsList != null) {
                                    newsList.clear();
                                }
                                // A null response, a null list and an empty list all count as no
                                // content: the list stays cleared and the error text is shown.
                                if (response != null && response.getNews() != null && response.getNews().size() > 0) {
                                    newsList.addAll(response.getNews());
                                    setContentVisible(true);
                                } else {
                                    setContentVisible(false);
                                }
                                setProgressVisible(false);
                                adapter.notifyDataSetChanged();
                            }
                        });
            } else {
                setProgressVisible(false);
                setContentVisible(false);
            }
        } else {
            setProgressVisible(false);
            setContentVisible(false);
        }
    }

    //MARK: - Recycler

    private void setupRecyclerView() {
        // Must run before any load, because both callbacks and reload call
        // adapter.notifyDataSetChanged.
        adapter = new NewsAdapter(getContext(), newsList);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(), mRecyclerView,
                new RecyclerItemTouchListener.SimpleOnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (getActivity() != null) {
                            Intent intent = new Intent(getActivity(), NewsActivity.class);
                            // The tapped position indexes newsList directly, because the adapter
                            // binds row i from newsList.get(i).
                            intent.putExtra("arg_title_news", newsList.get(position).getTitle());
                            intent.putExtra("arg_content_news", newsList.get(position).getNew_desc());
                            startActivity(intent);
                            // Called after startActivity so the translate animations apply to that
                            // transition.
                            getActivity().overridePendingTransition(R.anim.translate_left, R.anim.translate_still);
                        }
                    }
                }));
    }

    private void setContentVisible(boolean visible) {
        if (visible) {
            mTvError.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mTvError.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the list's space in the layout while the error text
            // shows.
            mRecyclerView.setVisibility(View.INVISIBLE);
        }
    }

    //MARK: - Lifecycle
    public static NewsFragment newInstance(Bundle args) {
        NewsFragment fragment = new NewsFragment();
        // With null args the fragment has no arguments, so initViews goes straight to the error
        // state.
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void initViews(View view, Bundle args, Bundle savedInstanceState) {
        setupRecyclerView();
        if (getArguments() != null) {
            link = getArguments().getString("arg_link_news");
            loadNews();
        } else {
            setProgressVisible(false);
            setContentVisible(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news;
    }

    public void reload(String link) {
        // Clears the old rows and shows the progress overlay before loading. Each path through
        // loadNews and its callbacks hides the overlay again. It expects initViews to have run,
        // since it uses the adapter.
        this.link = link;
        if (newsList != null) {
            newsList.clear();
        }
        adapter.notifyDataSetChanged();
        setProgressVisible(true);
        loadNews();
    }
}
