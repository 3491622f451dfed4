/*
 * Shows one news article. onCreate binds the views, shows the progress overlay, sets up the ad
 * banner and header, reads the article id and title from the launching intent, starts a
 * remote-config check and then requests the article body. The article request finishes
 * asynchronously. On success it hides the error text and renders the HTML description in the
 * WebView. Otherwise it shows the error text and, when the device is offline, a no-network dialog.
 * Either way it hides the progress overlay. The config listener can finish the activity at any
 * time while it is registered.
 */
package com.cyroro.footballlive.ui.news_server.news;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.cyroro.footballlive.BaseActivity;
import com.cyroro.footballlive.R;
import com.cyroro.footballlive.api.ApiError;
import com.cyroro.footballlive.api.ApiManager;
import com.cyroro.footballlive.api.ContextApiCallback;
import com.cyroro.footballlive.util.ConnectivityUtils;
import com.cyroro.footballlive.util.FirebaseManager;
import com.cyroro.footballlive.util.VersionUtils;
import com.cyroro.footballlive.item.AdModBanner;
import com.cyroro.footballlive.item.Header;
import com.cyroro.footballlive.model.DataApp;
import com.cyroro.footballlive.model.NewsDetailResponse;
import com.cyroro.footballlive.ui.views.item.ConfirmDialog;

public class NewsDetailActivity extends BaseActivity {
    @BindView(R.id.rlProgress)
    RelativeLayout mRlProgress;
    @BindView(R.id.tvError)
    TextView mTvError;
    @BindView(R.id.lnAds)
    LinearLayout mLnAds;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.header)
    Header mHeader;
    private String newsId;

    /**
     * Renders an HTML fragment rather than fetching a page. Focus is turned off so the WebView
     * does not take focus inside the screen. Cache and history are cleared before each load, so
     * earlier content is not kept. JavaScript is enabled, and scripts in the content may open
     * windows on their own.
     */
    private void loadContent(String content) {
        mWebView.setFocusableInTouchMode(false);
        mWebView.setFocusable(false);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Wraps the fragment in a minimal document with grey body text. For example, "<p>Goal</p>"
        // becomes "<html><head><style>…</style></head><body><p>Goal</p></body></html>".
        String contentFormat = "<html><head><style type=\"text/css\">body{color: #525252;}</style></head><body>"
                + content + "</body></html>";
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // A null base URL means the string is loaded directly, with no page address behind it.
        mWebView.loadDataWithBaseURL(null, contentFormat, "text/html; charset=UTF-8", "UTF-8", null);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
     */
    private void setProgressVisible(boolean isVisible) {
        mRlProgress.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    // true hides the error text; false shows it and checks the connection.
    private void setErrorVisible(boolean isVisible) {
        if (isVisible) {
            mTvError.setVisibility(View.GONE);
        } else {
            mTvError.setVisibility(View.VISIBLE);
            showNoNetworkDialog();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadIntentExtras() {
        // If an extra is absent, getStringExtra gives null. newsId then stays null and is passed
        // as-is to the request.
        if (getIntent() != null) {
            newsId = getIntent().getStringExtra("arg_id_news");
            mHeader.setTextTitleHeader(getIntent().getStringExtra("arg_title_news"));
        }
    }

    /**
     * Builds the service against a fixed base URL on every call and requests the article for
     * newsId. It depends on loadIntentExtras having run first. The callback is tied to this
     * activity as its context.
     */
    private void fetchNewsDetail() {
        ApiManager.init(this, "http://news-api.example/LiveSoccerAppThue/")
                .getService()
                .getNewsDetail(newsId)
                .enqueue(new ContextApiCallback<NewsDetailResponse>(this) {

                    @Override
                    public void onError(ApiError error) {
                        // The base error handling runs before this screen switches to its error
                        // state.
                        super.onError(error);
                        setProgressVisible(false);
                        setErrorVisible(false);
                    }

                    @Override
                    public void onResult(NewsDetailResponse result, int statusCode) {
                        // A null body is treated the same as a failed request.
                        if (result != null) {
                            setErrorVisible(true);
                            loadContent(result.getNew_desc());
                        } else {
                            setErrorVisible(false);
                        }
                        // Runs after either branch, so the overlay never stays up once a result
                        // arrives.
                        setProgressVisible(false);
                    }
                });
    }

    private void setupHeader() {
        mHeader.setListener(new Header.HeaderClickAdapter() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
    }

    private void showNoNetworkDialog() {
        // The dialog appears only when there is no connection. Its OK button has no listener of
        // its own.
        if (!ConnectivityUtils.isConnected(this)) {
            new ConfirmDialog.Builder(this)
                    .setCanceledOnTouchOutside(false)
                    .setMessage(getString(R.string.no_network))
                    .setPositiveButton(getString(R.string.ok), null)
                    .create()
                    .show();
        }
    }

    // Closes the screen when running is not allowed or a newer version is required.
    private void checkForceUpdate() {
        // addValueEventListener stays registered, so onDataChange fires on the first read and
        // again on each later change. A later change can therefore close the screen while the
        // article is showing.
        FirebaseManager.getInstance().getDatabase().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A missing snapshot, or one that cannot be mapped to DataApp, is only logged and
                // leaves the screen open.
                if (dataSnapshot.exists()) {
                    Log.e(FirebaseManager.TAG, "getDataSuccess");
                    DataApp check = dataSnapshot.getValue(DataApp.class);
                    if (check != null) {
                        if (check.getAllowRun()) {
                            // Compares the required version with the installed version code. For
                            // example, force_update 12 against an installed 10 closes the screen,
                            // while 10 against 10 continues.
                            if (check.getForce_update() > VersionUtils.getVersionCode(NewsDetailActivity.this))
                                closeScreen();
                            else
                                Log.e(FirebaseManager.TAG, "getDataGood Continue");
                        } else {
                            closeScreen();
                        }
                    } else {
                        Log.e(FirebaseManager.TAG, "getDataFail");
                    }
                } else {
                    Log.e(FirebaseManager.TAG, "getDataFail");
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // A cancelled read is only logged, so the screen stays open.
                Log.e(FirebaseManager.TAG, "getDataFail");
            }
        });

    }

    private void closeScreen() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super, then plays the slide-out animation. The
        // header's back button also comes here.
        finish();
        overridePendingTransition(R.anim.translate_still, R.anim.translate_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);
        setProgressVisible(true);
        initAdBanner();
        showAd();
        setupHeader();
        // Must come before fetchNewsDetail, because that request reads newsId.
        loadIntentExtras();
        checkForceUpdate();
        fetchNewsDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the banner listener on every resume. The ad container is shown once an ad loads and
        // hidden when one fails.
        getAdBanner().setListener(new AdModBanner.BannerListener() {
            @Override
            public void onAdFailed() {
                mLnAds.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                mLnAds.setVisibility(View.VISIBLE);
            }
        });
    }
}
