/*
 * Runs the four-tab live football screen: it fetches a LiveResponse of links over the network,
 * builds one fragment per link on the first success, and on later refreshes passes the new links
 * to the fragments it already has. The tab strip, the pager and the header are kept in step
 * through selectTab, which both the strip listener and the page-change listener call. A loading
 * dialog is shown before each fetch and hidden when the fetch fails, when the device is offline,
 * or when a refresh brings no live link. A Firebase value listener watches remote app data and,
 * depending on it, shows a blocking update dialog, dismisses a stale one, or sends the user to
 * MainActivity.
 */
package com.cyroro.footballlive.ui.live;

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
import com.cyroro.footballlive.model.LiveResponse;
import com.cyroro.footballlive.ui.live.highlight.HighLightFragment;
import com.cyroro.footballlive.ui.live.livemath.LiveMatchFragment;
import com.cyroro.footballlive.ui.live.news.NewsFragment;
import com.cyroro.footballlive.ui.live.troll.TrollFragment;
import com.cyroro.footballlive.ui.views.item.ConfirmDialog;
import com.cyroro.footballlive.ui.views.item.InfoDialog;
import com.cyroro.footballlive.ui.views.item.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class LiveActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    CustomViewPager mViewPager;
    @BindView(R.id.nts)
    NavigationTabStrip mNavigationTabStrip;
    @BindView(R.id.header)
    Header mHeader;
    @BindView(R.id.lnAds)
    LinearLayout mLnAds;
    @BindView(R.id.llTab)
    LinearLayout mllTab;
    @BindView(R.id.tvError)
    TextView mTvError;

    /**
     * Created on the first showLoading call and reused after that, so every refresh shows and
     * hides the same dialog.
     */
    private ProgressDialog loadingDialog;

    /**
     * Filled once by the four create methods in tab order: live, highlight, news, troll. Whether
     * it is empty decides which path loadFragments takes: build the pager, or refresh the existing
     * fragments.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The latest non-null API result. It is assigned before loadFragments runs, because that
     * method and the create methods read all four links from it.
     */
    private LiveResponse liveResponse;

    /**
     * Held apart from the list so a refresh can hand each fragment its new link directly, without
     * looking it up by position.
     */
    private LiveMatchFragment liveMatchFragment;
    private HighLightFragment highlightFragment;
    private NewsFragment newsFragment;
    private TrollFragment trollFragment;
    /**
     * Stays null until the first successful fetch. selectTab treats null as "no content yet" and
     * only runs the network check.
     */
    private LivePagerAdapter pagerAdapter;

    /**
     * The most recent forced-update dialog. It is kept so a later Firebase change can dismiss it,
     * or replace it without stacking a second one.
     */
    private ConfirmDialog updateDialog;

    @Override
    public void onBackPressed() {
        // Closes the screen with a slide-out animation instead of the default transition. The
        // header's back button also routes here.
        finish();
        overridePendingTransition(R.anim.translate_still, R.anim.translate_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        ButterKnife.bind(this);

        // The ad banner is prepared before anything else. The listener set in onResume then shows
        // or hides the ad container.
        initAdBanner();
        showAd();

        // The dialog goes up before the request so the callback always has something to hide.
        // setupHeader and setupTabs only install views and listeners, so they can run while the
        // request is in flight.
        showLoading();
        fetchData();
        setupHeader();
        setupTabs();

        // addValueEventListener fires for the current value and again on every change, so the
        // version check repeats for as long as the listener stays attached.
        checkAppVersion();
    }

    private void openPlayStore() {
        // Tries the store app's market URI first. If no activity handles it, the
        // ActivityNotFoundException branch opens the web store page for the same package.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY drops the store from the back stack once the user leaves it. NEW_DOCUMENT
        // with MULTIPLE_TASK opens it as a separate task.
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    private void checkAppVersion() {
        FirebaseManager.getInstance().getDatabase().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // A missing node or a null value is only logged, as is a cancelled read, so the
                // screen keeps running as it was.
                if (snapshot.exists()) {
                    Log.e(FirebaseManager.TAG, "getDataSuccess");
                    DataApp dataApp = snapshot.getValue(DataApp.class);
                    if (dataApp != null) {
                        // There are three outcomes. If running is not allowed, the user goes to
                        // MainActivity. If force_update is above the installed version code (for
                        // example 12 against 10), the update dialog appears. Otherwise any update
                        // dialog still open from an earlier change is dismissed.
                        if (dataApp.getAllowRun()) {
                            if (dataApp.getForce_update() > VersionUtils.getVersionCode(LiveActivity.this)) {
                                showUpdateDialog(dataApp.getPackageName());
                            } else {
                                Log.e(FirebaseManager.TAG, "getDataGood Continue");
                                if (updateDialog != null) {
                                    if (updateDialog.isShowing()) {
                                        updateDialog.dismiss();
                                    }
                                }
                            }
                        } else {
                            goToMain();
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
                Log.e(FirebaseManager.TAG, "getDataFail");
            }
        });
    }

    private void goToMain() {
        Intent intent = new Intent(LiveActivity.this, MainActivity.class);
        // CLEAR_TOP removes activities above an existing MainActivity, and finish closes this
        // screen as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void showUpdateDialog(String packageName) {
        // Skipped while the activity is finishing, so no dialog is opened over a screen that is
        // closing.
        if (!isFinishing()) {
            // The previous dialog is dismissed before the field is overwritten, so repeated
            // Firebase changes leave at most one update dialog on screen.
            if (updateDialog != null) {
                if (updateDialog.isShowing()) {
                    updateDialog.dismiss();
                }
            }
            updateDialog = new ConfirmDialog.Builder(LiveActivity.this)
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .setMessage(R.string.new_version_app)
                    .setPositiveButton(getString(R.string.ok), new ConfirmDialog.ClickListener() {
                        @Override
                        public void onClick(View v) {
                            openPlayStoreFor(packageName);
                            finish();
                        }
                    })
                    .create();
            updateDialog.show();
        }
    }

    private void selectTab(int position) {
        // Before any content exists, a tab tap only checks connectivity and shows the no-network
        // dialog if the device is offline. Its result is ignored here.
        if (pagerAdapter == null) {
            checkNetwork();
        } else {
            // Moves the pager, then sets the header from the adapter's title and a per-index icon.
            // For example, position 2 gives the news title, ic_new and a hidden reload button. The
            // reload button is visible only on tab 0.
            mViewPager.setCurrentItem(position);
            mHeader.setTextTitleHeader((String) pagerAdapter.getPageTitle(position));
            int iconRes = 0;
            switch (position) {
                case 0:
                    iconRes = R.drawable.ic_live;
                    break;

                case 1:
                    iconRes = R.drawable.ic_high_light;
                    break;

                case 2:
                    iconRes = R.drawable.ic_new;
                    break;

                case 3:
                    iconRes = R.drawable.ic_troll;
                    break;
            }
            mHeader.setImgHeaderDrawable(iconRes);
            mHeader.setImgNextVisible(position != 0 ? View.GONE : View.VISIBLE);
        }
    }

    private void openPlayStoreFor(String packageName) {
        // Uses the same market-then-web fallback as openPlayStore, but for a package id supplied
        // by the remote data instead of this app's own.
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    private void showContent(boolean isShow) {
        // Swaps the error text with the tabs and the pager. The pager becomes INVISIBLE rather
        // than GONE, so it keeps its layout space while the error shows.
        if (isShow) {
            mTvError.setVisibility(View.GONE);
            mllTab.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
        } else {
            mTvError.setVisibility(View.VISIBLE);
            mllTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.INVISIBLE);
        }
    }

    private void setupTabs() {
        // This order must match the fragment list and LivePagerAdapter's title ids, since one
        // index serves as tab index, page position and title index.
        String[] tabTitle = new String[]{getString(R.string.live_text),
                getString(R.string.highlight_text),
                getString(R.string.news_text),
                getString(R.string.troll_text)};

        mNavigationTabStrip.setTitles(tabTitle);
        // Runs before the listener is attached, so this first selection does not reach selectTab.
        mNavigationTabStrip.setTabIndex(0, true);
        mNavigationTabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {

            }

            @Override
            public void onEndTabSelected(String title, int index) {
                // Acts only when the strip's selection animation ends; the start event is ignored.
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
            public void onRightClick() {
                showShareDialog();
            }

            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onNextClick() {
                // Reload fetches again only when online. Offline, checkNetwork shows its dialog
                // and any loading dialog is closed.
                if (!checkNetwork()) {
                    hideLoading();
                } else {
                    showLoading();
                    fetchData();
                }
            }

        });
    }

    private void loadFragments() {
        // A non-empty list means the pager already exists, so only links are pushed. A fragment
        // whose new link is empty keeps its current content.
        if (fragments != null && fragments.size() > 0) {
            if (liveMatchFragment != null &&
                    !TextUtils.isEmpty(liveResponse.getLink_live())) {
                liveMatchFragment.updateLink(liveResponse.getLink_live());
            } else {
                // This runs when there is no live fragment or the live link is empty; it closes
                // the loading dialog opened for the refresh.
                hideLoading();
            }

            if (highlightFragment != null &&
                    !TextUtils.isEmpty(liveResponse.getLink_highlight())) {
                highlightFragment.updateLink(liveResponse.getLink_highlight());
            }
            if (newsFragment != null && !TextUtils.isEmpty(liveResponse.getLink_news())) {
                newsFragment.reload(liveResponse.getLink_news());
            }
            if (trollFragment != null && !TextUtils.isEmpty(liveResponse.getLink_troll())) {
                trollFragment.reload(liveResponse.getLink_troll());
            }
        } else {
            // First load. Fragments are appended in tab order, which the adapter's titles and
            // selectTab's icon switch both depend on.
            createLiveFragment();
            createHighlightFragment();
            createNewsFragment();
            createTrollFragment();

            pagerAdapter = new LivePagerAdapter(getSupportFragmentManager(), fragments, this);
            mViewPager.setPagingEnabled(true);
            mViewPager.setAdapter(pagerAdapter);
            // A limit of 4 keeps every other page alive with four pages, so each fragment field
            // still refers to a live page when a refresh updates it.
            mViewPager.setOffscreenPageLimit(4);
            // Puts the strip back on the first tab if the user picked another tab before content
            // arrived, matching the pager's first page.
            if (mNavigationTabStrip.getTabIndex() != 0)
                mNavigationTabStrip.setTabIndex(0, true);
            // Reached only on the first load, so exactly one page-change listener is added to the
            // pager.
            setupPageListener();
        }
    }

    /**
     * Each create method puts one link from liveResponse into the arguments under its own key and
     * appends the fragment, so the order of the calls sets the page order.
     */
    private void createLiveFragment() {
        Bundle args = new Bundle();
        args.putString("arg_link_live", liveResponse.getLink_live());

        liveMatchFragment = LiveMatchFragment.newInstance(args);
        fragments.add(liveMatchFragment);
    }

    private void createHighlightFragment() {
        Bundle args = new Bundle();
        args.putString("arg_link_highlight", liveResponse.getLink_highlight());

        highlightFragment = HighLightFragment.newInstance(args);
        fragments.add(highlightFragment);
    }

    private void createNewsFragment() {
        Bundle args = new Bundle();
        args.putString("arg_link_news", liveResponse.getLink_news());

        newsFragment = NewsFragment.newInstance(args);
        fragments.add(newsFragment);
    }

    private void createTrollFragment() {
        Bundle args = new Bundle();
        args.putString("arg_link_troll", liveResponse.getLink_troll());

        trollFragment = TrollFragment.newInstance(args);
        fragments.add(trollFragment);
    }

    private void setupPageListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe updates the header through selectTab and moves the strip's indicator
                // without animating it.
                selectTab(position);
                mNavigationTabStrip.setTabIndex(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private boolean checkNetwork() {
        // Returns whether the device is connected. When it is not, it also shows a no-network
        // dialog that only closes, so callers just undo their own loading state.
        if (!ConnectivityUtils.isConnected(LiveActivity.this)) {
            new ConfirmDialog.Builder(LiveActivity.this)
                    .setCanceledOnTouchOutside(false)
                    .setMessage(getString(R.string.no_network))
                    .setPositiveButton(getString(R.string.ok), null)
                    .create()
                    .show();
            return false;
        } else {
            return true;
        }
    }

    private void showShareDialog() {
        // Rate opens this app's store page through openPlayStore. Share sends the web store link
        // for this app as plain text.
        new InfoDialog.Builder(LiveActivity.this)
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
                        String link = "http://play.google.com/store/apps/details?id=" + getPackageName();
                        ShareUtils.shareText(LiveActivity.this, link);
                    }
                })
                .create()
                .show();
    }

    public void fetchData() {
        // Offline, no request is sent and the loading dialog opened by the caller is closed.
        if (!checkNetwork()) {
            hideLoading();
        } else {
            // Requests the live-sport links relative to this base URL. The result comes back
            // through a ContextApiCallback built with this activity.
            ApiManager.init(this, "https://raw.githubusercontent.com/")
                    .getService()
                    .getLiveSport()
                    .enqueue(new ContextApiCallback<LiveResponse>(LiveActivity.this) {
                        @Override
                        public void onResult(LiveResponse result, int code) {
                            // A null body counts as a failure and shows the error view. On success
                            // the result is stored first, because loadFragments reads it.
                            if (result != null) {
                                liveResponse = result;
                                loadFragments();
                                showContent(true);
                            } else {
                                showContent(false);
                                hideLoading();
                            }
                        }

                        @Override
                        public void onError(ApiError error) {
                            // The base class handles the error first; then the dialog is closed
                            // and the error view replaces the tabs.
                            super.onError(error);
                            hideLoading();
                            showContent(false);
                        }
                    });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is set again on each resume. The ad container is shown only once an ad
        // loads and is hidden when loading fails.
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

    public void showLoading() {
        // Only one dialog instance is ever created, so calling showLoading twice shows the same
        // dialog.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        // Does nothing if the dialog was never created or is already hidden, so failure paths can
        // call it freely.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

}
