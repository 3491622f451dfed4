/*
 * Shows one news article in a WebView, with a titled header, a banner ad and a remote kill switch.
 * onCreate binds views, starts the ad, wires the back button and renders the title and HTML body
 * passed in the launching intent. It then subscribes to a realtime database value. Each time that
 * value arrives or changes, the activity finishes itself if running is disallowed or if the
 * required version exceeds the installed one.
 */
package com.cyroro.footballlive.ui.news;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.cyroro.footballlive.BaseActivity;
import com.cyroro.footballlive.R;
import com.cyroro.footballlive.util.FirebaseManager;
import com.cyroro.footballlive.util.VersionUtils;
import com.cyroro.footballlive.item.AdModBanner;
import com.cyroro.footballlive.item.Header;
import com.cyroro.footballlive.model.DataApp;

public class NewsActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView mWebView;

    @BindView(R.id.lnAds)
    LinearLayout mLnAds;

    @BindView(R.id.header)
    Header mHeader;

    //---------------------------------------------Functions---------------------------------------
    @SuppressLint("SetJavaScriptEnabled")
    private void loadArticleContent() {
        // Title and body come from the extras arg_title_news and arg_content_news; the body is
        // treated as an HTML fragment, not a full page.
        if (getIntent() != null) {
            mHeader.setTextTitleHeader(getIntent().getStringExtra("arg_title_news"));
            String content = getIntent().getStringExtra("arg_content_news");
            // The WebView is made unfocusable so it cannot take input focus from the rest of the
            // screen.
            mWebView.setFocusableInTouchMode(false);
            mWebView.setFocusable(false);
            mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
            String mimeType = "text/html; charset=UTF-8";
            String encoding = "UTF-8";
            String head = "<html><head><style type=\"text/css\">body{color: #525252;}</style></head><body>";
            String foot = "</body></html>";
            // The fragment is wrapped in a minimal document whose style sets the body text colour;
            // a missing content extra is concatenated as the literal text null.
            String html = head + content + foot;
            mWebView.setWebChromeClient(new WebChromeClient());
            // Clearing cache and history keeps earlier loaded content from being reused or reached
            // by going back inside the WebView.
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
            mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // With a null base URL the page gets the default blank origin, so relative links in
            // the article do not resolve to any site.
            mWebView.loadDataWithBaseURL(null, html, mimeType, encoding, null);

        }
    }

    private void setupHeader() {
        mHeader.setListener(new Header.HeaderClickAdapter() {
            @Override
            public void onBackClick() {
                NewsActivity.this.onBackPressed();
            }
        });
    }

    private void checkAppVersion() {
        // addValueEventListener stays registered, so this runs on the first read and again on
        // every later change, possibly while the article is being read.
        FirebaseManager.getInstance().getDatabase().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    Log.e(FirebaseManager.TAG, "getDataSuccess");
                    DataApp dataApp = dataSnapshot.getValue(DataApp.class);
                    if (dataApp != null) {
                        if (dataApp.getAllowRun()) {
                            // Example: force_update 12 against an installed version code of 10
                            // closes the screen; 10 or lower lets it stay.
                            if (dataApp.getForce_update() > VersionUtils.getVersionCode(NewsActivity.this)) {
                                closeActivity();
                            } else {
                                Log.e(FirebaseManager.TAG, "getDataGood Continue");
                            }
                        } else {
                            // allowRun false closes the screen whatever the version numbers are.
                            closeActivity();
                        }
                    } else {
                        // Missing or unreadable data is only logged and leaves the screen open.
                        Log.e(FirebaseManager.TAG, "getDataFail");
                    }
                } else {
                    Log.e(FirebaseManager.TAG, "getDataFail");
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e(FirebaseManager.TAG, "getDataFail");
            }
        });
    }
    private void closeActivity() {
        finish();
    }

    //------------------------------------------Override---------------------------------------
    @Override
    public void onBackPressed() {
        // The transition is set right after finish so the exit uses these slide animations instead
        // of the default one.
        finish();
        overridePendingTransition(R.anim.translate_still, R.anim.translate_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        // Binding must come first, because every following call touches mHeader, mWebView or
        // mLnAds.
        ButterKnife.bind(this);
        initAdBanner();
        showAd();
        setupHeader();
        loadArticleContent();
        checkAppVersion();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The listener is set again on each resume; the ad container appears only once an ad loads
        // and is removed from layout on failure.
        getAdBanner().setListener(new AdModBanner.BannerListener() {
            @Override
            public void onAdLoaded() {
                mLnAds.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailed() {
                mLnAds.setVisibility(View.GONE);
            }
        });
    }
}
