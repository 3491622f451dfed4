/*
 * Shows a list of news items loaded from a link. The link comes either from the fragment's
 * arguments or from setLinkAndReload. UrlUtils splits the link: element 1 is the base URL for the
 * service, and element 0 is what getDataNews receives. Each callback clears and refills one shared
 * list in place and then notifies the adapter. Tapping a row opens NewsDetailActivity with that
 * item's title, description and id. No arguments, an empty link, a failed request or an empty
 * response all end with the error text shown and the progress hidden.
 */
package com.cyroro.footballlive.ui.news_server.news;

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
import com.cyroro.footballlive.model.News;
import com.cyroro.footballlive.ui.base.BaseFragment;
import com.cyroro.footballlive.ui.live.news.NewsAdapter;
import com.cyroro.footballlive.ui.views.item.RecyclerItemTouchListener;

import java.util.ArrayList;
import java.util.List;

public class NewsNewsFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rlProgress)
    RelativeLayout mRlProgress;
    @BindView(R.id.tvError)
    TextView mTvError;
    private NewsAdapter adapter;
    /**
     * The adapter is given this same instance, so updates clear and refill it rather than
     * replacing it. A new list would not reach the adapter.
     */
    private List<News> newsList = new ArrayList();
    private String newsLink ;

    /**
     * With a null bundle no arguments are set, so initViews goes straight to the error state.
     */
    public static NewsNewsFragment newInstance(Bundle bundle) {
        NewsNewsFragment fragment = new NewsNewsFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    private void setProgressVisible(boolean isVisible) {
        mRlProgress.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    public void initViews(View view, Bundle args, Bundle savedInstanceState) {
        // Runs before loadNews, so the adapter exists by the time a callback calls
        // notifyDataSetChanged.
        setupRecyclerView();
        if (getArguments() != null) {
             newsLink = getArguments().getString("arg_link_news");
            loadNews();
        } else {
            setProgressVisible(false);
            setContentVisible(false);
        }
    }

    private void loadNews() {
        if (!TextUtils.isEmpty(newsLink)) {
            String[] urlLink = UrlUtils.splitUrl(newsLink);
            // The request is made only when the split succeeds and a base URL (element 1) is
            // present.
            if (urlLink != null && urlLink[1] != null) {
                ApiManager.init(getContext(), urlLink[1])
                        .getService()
                        .getDataNews(urlLink[0])
                        .enqueue(new ContextApiCallback<DataNewsResponse>(getContext()) {
                            @Override
                            public void onError(ApiError error) {
                                super.onError(error);
                                setProgressVisible(false);
                                setContentVisible(false);
                                // Clearing old items on error stops a previous result from still
                                // appearing under the error text.
                                if (newsList != null) {
                                    newsList.clear();
                                }
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onResult(DataNewsResponse result, int statusCode) {
                                if (newsList != null) {
                                    newsList.clear();
                                }

                                // A response with an empty news list counts as no content, the
                                // same as a null response.
                                if (result != null && result.getNews() != null && result.getNews().size() > 0) {
                                    newsList.addAll(result.getNews());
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

    private void setupRecyclerView() {
        adapter = new NewsAdapter(getContext(), newsList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(), mRecyclerView, new RecyclerItemTouchListener.SimpleOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The activity can be gone if the fragment is detached. In that case the tap is
                // ignored.
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                    // position indexes newsList, which is the list the adapter displays, so the
                    // extras belong to the tapped row.
                    intent.putExtra("arg_title_news", newsList.get(position).getTitle());
                    intent.putExtra("arg_content_news", newsList.get(position).getNew_desc());
                    intent.putExtra("arg_id_news", newsList.get(position).getId());
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.translate_left, R.anim.translate_still);
                }
            }
        }));
    }

    private void setContentVisible(boolean isVisible) {
        if (isVisible) {
            mTvError.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mTvError.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the list's space in the layout while the error text is shown.
            mRecyclerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Switches to a new link. The old items are cleared at once and progress is shown, then
     * loadNews runs. It uses adapter, so initViews must have run first.
     */
    public void setLinkAndReload(String linkAndReload){
        newsLink = linkAndReload;

        if (newsList != null) {
            newsList.clear();
        }

        adapter.notifyDataSetChanged();
        setProgressVisible(true);
        loadNews();
    }
}
