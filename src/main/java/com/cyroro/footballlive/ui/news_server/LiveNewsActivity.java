/*
 * Hosts a four-page pager of live, highlight, news and troll fragments under a tab strip and
 * header, fed by a link fetched from a remote config service. onCreate shows a loading dialog and
 * requests that config. The first response creates the fragments and adapter, and later requests,
 * started by the header's reload button, push the new link into the existing fragments. Tab strip,
 * pager swipes and header icons are kept in step through selectTab. A watched realtime database
 * value can show a blocking update dialog or send the user back to the main activity.
 */
package com.cyroro.footballlive.ui.news_server;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.cyroro.footballlive.BaseActivity;
import com.cyroro.footballlive.MainActivity;
import com.cyroro.footballlive.R;
import com.cyroro.footballlive.api.ApiError;
import com.cyroro.footballlive.api.ApiManager;
import com.cyroro.footballlive.api.ContextApiCallback;
import com.cyroro.footballlive.util.ConnectivityUtils;
import com.cyroro.footballlive.util.FirebaseManager;
import com.cyroro.footballlive.util.ShareUtils;
import com.cyroro.footballlive.util.VersionUtils;
import com.cyroro.footballlive.item.AdModBanner;
import com.cyroro.footballlive.item.Header;
import com.cyroro.footballlive.model.DataApp;
import com.cyroro.footballlive.model.LiveResponseNewServer;
import com.cyroro.footballlive.ui.live.CustomViewPager;
import com.cyroro.footballlive.ui.live.LivePagerAdapter;
import com.cyroro.footballlive.ui.news_server.hightligh.HighLightNewsFragment;
import com.cyroro.footballlive.ui.news_server.livemath.LiveMatchNewsFragment;
import com.cyroro.footballlive.ui.news_server.news.NewsNewsFragment;
import com.cyroro.footballlive.ui.news_server.troll.TrollNewsFragment;
import com.cyroro.footballlive.ui.views.item.ConfirmDialog;
import com.cyroro.footballlive.ui.views.item.InfoDialog;
import com.cyroro.footballlive.ui.views.item.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class LiveNewsActivity extends BaseActivity {
   @BindView(R.id.lnAds)
    LinearLayout mLnAds;

    @BindView(R.id.header)
    Header mHeader;

    @BindView(R.id.viewPager)
    CustomViewPager mViewPager;

    @BindView(R.id.nts)
    NavigationTabStrip mNavigationTabStrip;

    @BindView(R.id.tvError)
    TextView mTvError;
   @BindView(R.id.llTab)
    LinearLayout mllTab;
    /**
     * Created on first use by showLoadingDialog and then reused; hideLoadingDialog does nothing
     * while it is null or not showing.
     */
    private ProgressDialog loadingDialog;

    /**
     * Last successful config response; null until onResult receives a non-null result, and read by
     * loadFragments and the create methods only after that assignment.
     */
    private LiveResponseNewServer liveResponse;

    /**
     * Null until the first successful load; selectTab treats null as the sign that no pages exist
     * yet.
     */
    private LivePagerAdapter pagerAdapter;

    /**
     * Page list handed to the adapter; whether it is empty decides if loadFragments builds pages
     * or reloads them, and nothing here ever removes entries.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * These three references let a later load push a new link into the fragments; the troll
     * fragment has none because it is never reloaded.
     */
    private LiveMatchNewsFragment liveFragment;

    private HighLightNewsFragment highlightFragment;

    private NewsNewsFragment newsFragment;

    /**
     * Current blocking update dialog, tracked so a later database change can dismiss or replace
     * it.
     */
    private ConfirmDialog updateDialog;

    //---------------------------------------functions--------------------------------------------------------
    private void openPlayStore() {
        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        // The market scheme needs an installed store app; if none handles it, startActivity throws
        // ActivityNotFoundException and the web address for the same id is opened instead.
        Uri uri = Uri.parse("market://details?id=" + appPackageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store out of the back stack, and NEW_DOCUMENT with MULTIPLE_TASK
        // opens it as a separate task entry.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    private void checkAppVersion() {
        // Stays registered for the activity's life, so every change to the value re-runs this
        // check.
        FirebaseManager.getInstance().getDatabase().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    Log.e(FirebaseManager.TAG, "getDataSuccess");
                    DataApp dataApp = dataSnapshot.getValue(DataApp.class);
                    if (dataApp != null) {
                        if (dataApp.getAllowRun()) {
                            // Example: force_update 12 against installed version 10 shows the
                            // update dialog; a later change down to 10 takes the else branch and
                            // dismisses a dialog still on screen.
                            if (dataApp.getForce_update() > VersionUtils.getVersionCode(LiveNewsActivity.this)) {
                                showUpdateDialog(dataApp.getPackageName());
                            } else {
                                Log.e(FirebaseManager.TAG, "getDataGood Continue");
                                if (updateDialog!=null&&updateDialog.isShowing()){
                                    updateDialog.dismiss();
                                }
                            }
                        } else {
                            // allowRun false leaves this screen for the main activity rather than
                            // just closing it.
                            openMainActivity();
                        }
                    } else {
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

    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP removes activities stacked above an existing main activity, and finish then
        // removes this one as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private void showUpdateDialog(final String packageName) {
        // A dialog shown for a finishing activity can fail on its closing window, so the prompt is
        // skipped then.
        if (!isFinishing()){
            // The old dialog is dismissed before the reference is replaced, so repeated database
            // changes never leave an unreachable dialog on screen.
            if (updateDialog!=null&&updateDialog.isShowing()){
                updateDialog.dismiss();
            }
            // Neither back nor an outside touch dismisses it; the button opens the store page for
            // the package named in the database, then finishes this activity.
            updateDialog = new ConfirmDialog.Builder(this)
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .setMessage(R.string.new_version_app)
                    .setPositiveButton(getString(R.string.ok), new ConfirmDialog.ClickListener() {
                        @Override
                        public void onClick(View v) {
                            openPlayStoreForPackage(packageName);
                            finish();
                        }
                    })
                    .create();
            updateDialog.show();

        }
    }

    /**
     * Makes pager, header title, header icon and reload button match the tab index; before any
     * pages exist it only runs the network check, which shows the offline dialog if needed.
     */
    private void selectTab(int tab){
        if (pagerAdapter== null){
            checkNetwork();
        }else {
            mViewPager.setCurrentItem(tab);
            mHeader.setTextTitleHeader((String) pagerAdapter.getPageTitle(tab));
            // Indices 0 to 3 map to the four page icons; any other index leaves iconId at 0.
            int iconId = 0;
            switch (tab){
                case 0:
                    iconId = R.drawable.ic_live;
                    break;
                case 1:
                    iconId = R.drawable.ic_high_light;
                    break;
                case 2:
                    iconId = R.drawable.ic_new;
                    break;
                case 3:
                    iconId = R.drawable.ic_troll;
                    break;
            }
            mHeader.setImgHeaderDrawable(iconId);
            // Only the live tab shows the next image, which carries the reload icon and whose
            // click refetches the config.
            mHeader.setImgNextVisible(tab == 0 ? View.VISIBLE : View.GONE);
        }

    }
    private void openPlayStoreForPackage(String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
    /**
     * false shows the error text and hides the tab row; the pager goes INVISIBLE rather than GONE,
     * so it keeps its layout space.
     */
    private void setContentVisible(boolean visible) {
        if (visible) {
            mTvError.setVisibility(View.GONE);
            mllTab.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
        } else {
            mTvError.setVisibility(View.VISIBLE);
            mllTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.INVISIBLE);
        }
    }
    private void setupTabStrip() {
        mNavigationTabStrip.setTitles(getString(R.string.live_text), getString(R.string.highlight_text), getString(R.string.news_text), getString(R.string.troll_text));
        // Starts on the first tab; each finished selection calls selectTab with the chosen index.
        mNavigationTabStrip.setTabIndex(0, true);
        mNavigationTabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {
            }

            @Override
            public void onEndTabSelected(String title, int index) {
                selectTab(index);
            }
        });
    }
    private void setupHeader() {
        mHeader.setImgRightDrawable(R.drawable.ic_information);
        mHeader.setImgHeaderDrawable(R.drawable.ic_live);
        mHeader.setImgNextDrawable(R.drawable.ic_reload);
        mHeader.setListener(new Header.HeaderClickAdapter() {
            @Override
            public void onBackClick() {
                LiveNewsActivity.this.onBackPressed();
            }

            @Override
            public void onRightClick() {
                showShareDialog();
            }

            @Override
            public void onNextClick() {
                // Offline, checkNetwork shows its dialog and any loading dialog is closed; online,
                // the loading dialog is shown and the config fetched again.
                if (!checkNetwork()) {
                    hideLoadingDialog();

                } else {
                    showLoadingDialog();
                    loadData();
                }
            }
        });
    }
    //------------------------------------load data-------------------------------------------------------------
    private void loadFragments() {
        // The first successful response builds the pages; later responses only feed the new link
        // into the existing fragments.
        if (fragments == null || fragments.size() <= 0) {

            createLiveFragment();

            createHighlightFragment();

            createNewsFragment();

            createTrollFragment();

            clearTabState();
            pagerAdapter = new LivePagerAdapter(getSupportFragmentManager(), fragments,LiveNewsActivity.this);
            mViewPager.setPagingEnabled(true);
            mViewPager.setAdapter(pagerAdapter);
            // A limit of 4 with four pages keeps every fragment alive during swipes, so none is
            // rebuilt.
            mViewPager.setOffscreenPageLimit(4);
            // Resets the strip to the first tab in case another was picked before the pages
            // existed.
            if (mNavigationTabStrip.getTabIndex() != 0) {
                mNavigationTabStrip.setTabIndex(0, true);
            }
            setupPageListener();

        } else {
            // The loading dialog is closed here only when there is no live link to reload; with a
            // link it stays open.
            if (liveFragment != null && !TextUtils.isEmpty(liveResponse.getLink_live1())) {
                liveFragment.reloadWithLink(liveResponse.getLink_live1());
            }else{
                hideLoadingDialog();
            }

            if (highlightFragment != null && !TextUtils.isEmpty(liveResponse.getLink_live1())) {
                highlightFragment.reloadWithLink(liveResponse.getLink_live1());
            }

            if (newsFragment != null && !TextUtils.isEmpty(liveResponse.getLink_live1())) {
                newsFragment.setLinkAndReload(liveResponse.getLink_live1());
            }
        }
    }
    /**
     * Each fragment receives the link in its arguments under its own key, and the order of adds
     * fixes page order 0 to 3.
     */
    private void createLiveFragment() {
        Bundle bundleLive = new Bundle();
        bundleLive.putString("arg_link_live", liveResponse.getLink_live1());
        liveFragment = LiveMatchNewsFragment.newInstance(bundleLive);
        fragments.add(liveFragment);
    }
    private void createHighlightFragment() {
        Bundle highlightBundle = new Bundle();
        highlightBundle.putString("arg_link_highlight", liveResponse.getLink_live1());
        highlightFragment = HighLightNewsFragment.newInstance(highlightBundle);
        fragments.add(highlightFragment);
    }
    private void createNewsFragment() {
        Bundle newsBundle = new Bundle();
        newsBundle.putString("arg_link_news", liveResponse.getLink_live1());
        newsFragment = NewsNewsFragment.newInstance(newsBundle);
        fragments.add(newsFragment);
    }
    private void createTrollFragment() {
        fragments.add(new TrollNewsFragment());
    }
    private void clearTabState() {
    }
    private void setupPageListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Both strip taps and swipes end here; updating the strip with the new position
                // keeps it in step when the page changed by swiping.
                selectTab(position);
                mNavigationTabStrip.setTabIndex(position, false);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Returns false after showing a one-button offline dialog when there is no connection, true
     * otherwise.
     */
    private boolean checkNetwork() {
        if (!ConnectivityUtils.isConnected(this)) {
            new ConfirmDialog.Builder(this)
                    .setCanceledOnTouchOutside(false)
                    .setMessage(getString(R.string.no_network))
                    .setPositiveButton(getString(R.string.ok), null)
                    .create().show();

            return false;
        }
        return true;
    }

    /**
     * Rate opens this app's store page; Share sends this app's web store address as plain text.
     */
    private void showShareDialog() {
        new InfoDialog.Builder(this)
                .setCanceledOnTouchOutside(true)
                .setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.developer))
                .setNegativeButton(getString(R.string.rate_stars), new InfoDialog.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPlayStore();
                    }
                })
                .setPositiveButton(getString(R.string.share), new InfoDialog.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareUtils.shareText(LiveNewsActivity.this,
                                "http://play.google.com/store/apps/details?id=" + LiveNewsActivity.this.getPackageName());
                    }
                })
                .create().show();
    }

    /**
     * Fetches the config asynchronously; a failure or null result hides the loading dialog and
     * shows the error text, while success stores the response and builds or reloads pages.
     */
    public void loadData() {
        if (!checkNetwork()) {
            hideLoadingDialog();
            return;
        }
        ApiManager.init(this, "https://config.example/controllink/master/").getService().getLiveNewServer().enqueue(new ContextApiCallback<LiveResponseNewServer>(this) {
            @Override
            public void onError(ApiError error) {
                // super.onError runs first so the base callback's own error handling happens
                // before the screen switches to the error state.
                super.onError(error);
                hideLoadingDialog();
                setContentVisible(false);
            }

            @Override
            public void onResult(LiveResponseNewServer result, int code) {
                // A null body counts as failure even when the response code reports success.
                if (result != null ) {
                    liveResponse = result;
                    loadFragments();
                    setContentVisible(true);
                } else {
                    setContentVisible(false);
                    hideLoadingDialog();
                }

            }

        });
    }
    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoadingDialog() {
        // Lazily created once, so repeated show calls reuse the same dialog instance.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.show();
    }
    //------------------------------------activity------------------------------------------------------
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.translate_still, R.anim.translate_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        ButterKnife.bind(this);
        initAdBanner();
        showAd();
        // The loading dialog is shown before the request so it covers the whole load; the header
        // and tab strip setup that follows does not depend on the result.
        showLoadingDialog();
        loadData();
        setupHeader();
        setupTabStrip();
        checkAppVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is set again on each resume; the ad container appears only after an ad
        // loads and is removed from layout on failure.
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
