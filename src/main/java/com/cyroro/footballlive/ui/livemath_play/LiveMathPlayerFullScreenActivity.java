/*
 * Full-screen playback opened from LiveMathPlayerActivity with the URL, the two part URLs, the
 * highlight flag and a start position. It plays through PlayerManager with the same callback
 * handling as the embedded screen. When left by back or its exit button, it returns RESULT_OK with
 * the playing state, the current URL and, for highlights, the position; the embedded screen
 * applies these in onActivityResult. It also shows a closable ad panel when a banner loads, at
 * most once per five minutes, and runs the same remote version check.
 */
package com.cyroro.footballlive.ui.livemath_play;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.cyroro.footballlive.BaseActivity;
import com.cyroro.footballlive.R;
import com.cyroro.footballlive.util.ConnectivityUtils;
import com.cyroro.footballlive.util.FirebaseManager;
import com.cyroro.footballlive.util.VersionUtils;
import com.cyroro.footballlive.item.AdModBanner;
import com.cyroro.footballlive.model.DataApp;
import com.cyroro.footballlive.ui.player.PlayerManager;
import com.cyroro.footballlive.ui.views.item.ConfirmDialog;

public class LiveMathPlayerFullScreenActivity extends BaseActivity implements PlayerManager.PlayerCallback {
    @BindView(R.id.player_view)
    SimpleExoPlayerView mPlayerView;
    @BindView(R.id.progress_view)
    CircularProgressView mProgressView;
    @BindView(R.id.exo_play)
    ImageView mImgPlay;
    @BindView(R.id.llProgress)
    LinearLayout mLlProgress;
    @BindView(R.id.tvPart1)
    TextView mTvPart1;
    @BindView(R.id.tvPart2)
    TextView mTvPart2;
    @BindView(R.id.llAction)
    LinearLayout mLlAction;
    @BindView(R.id.lnAds)
    LinearLayout mLnAds;
    @BindView(R.id.tvCopyRight)
    TextView mTvCopyRight;

    private PlayerManager player;
    private boolean pendingRetry;
    private String currentUrl;
    private String urlPart1;
    private String urlPart2;
    /**
     * Position from the launching intent. setupPlayer seeks there once after starting and resets
     * it to 0.
     */
    private int startPosition;
    private boolean fromHighlight;
    /**
     * elapsedRealtime value from when the ad panel was last shown. It starts at 0.
     */
    private long lastAdTime;

    private void updateCopyRight() {
        if (!TextUtils.isEmpty(currentUrl) && (currentUrl.contains("vtv") || currentUrl.contains("VTV"))) {
            mTvCopyRight.setVisibility(View.VISIBLE);
            mTvCopyRight.setText(getString(R.string.copyright) + " VTV");
        } else {
            mTvCopyRight.setVisibility(View.GONE);
        }
    }

    /**
     * Views are touched here, so this runs after ButterKnife.bind. currentUrl may already be part
     * 2, so part 1 comes from its own extra, and the tab selection then follows currentUrl.
     */
    private void readIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            currentUrl = getIntent().getStringExtra("arg_url_player");
            urlPart1 = getIntent().getStringExtra("arg_url_player_one");
            fromHighlight = getIntent().getBooleanExtra("arg_from_high_light", false);
            if (fromHighlight) {
                urlPart2 = getIntent().getStringExtra("arg_url_player_two");
                mLlProgress.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(urlPart1) && !TextUtils.isEmpty(urlPart2)) {
                    mTvPart1.setVisibility(View.VISIBLE);
                    mTvPart2.setVisibility(View.VISIBLE);
                    updatePartSelection();
                }
                startPosition = getIntent().getIntExtra("arg_player_position", 0);
            }
        }
    }

    /**
     * Unlike the embedded screen, no resume call follows play here. The start position is applied
     * only when non-zero, so a highlight handed over at its very start plays without seeking.
     */
    private void setupPlayer() {
        if (player == null) {
            player = new PlayerManager(this);
        }
        player.setCallback(this);
        if (TextUtils.isEmpty(currentUrl)) {
            showErrorDialog();
        } else {
            player.play(mPlayerView, currentUrl, true);
        }
        updateCopyRight();
        if (startPosition != 0) {
            player.seekTo(startPosition);
            startPosition = 0;
        }
    }

    /**
     * Hides the spinner and pauses without releasing. Used by pause, stop, refresh, back and end
     * of playback.
     */
    private void stopPlayer() {
        mProgressView.setVisibility(View.GONE);
        if (player != null) {
            player.pause();
        }
    }

    private void showNoNetworkToast() {
        Toast toast = Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT);
        TextView messageTextView = toast.getView().findViewById(android.R.id.message);
        if (messageTextView != null) messageTextView.setGravity(Gravity.CENTER);
        toast.show();
    }

    private void showErrorDialog() {
        new ConfirmDialog.Builder(this)
                .setCanceledOnTouchOutside(false)
                .setMessage(getString(R.string.error_url))
                .setPositiveButton(getString(R.string.ok), null)
                .create()
                .show();
    }

    // Returns true within five minutes of the last shown ad; otherwise restarts the interval.
    private boolean isAdCooldownActive() {
        // Example: with lastAdTime at 1,000,000 and now at 1,200,000, the gap of 200,000 is under
        // 300,000, so the panel stays hidden. At 1,400,000 the panel shows and lastAdTime becomes
        // 1,400,000. Because lastAdTime starts at 0 and elapsedRealtime counts from boot, an ad
        // loading within five minutes of boot is also held back. Calling this resets the timer, so
        // it belongs only where an ad is about to show.
        if (SystemClock.elapsedRealtime() - lastAdTime < 300000L) {
            return true;
        }
        lastAdTime = SystemClock.elapsedRealtime();
        return false;
    }

    private void updatePartSelection() {
        // Any currentUrl not equal to urlPart1 selects the part 2 tab. The selected state also
        // guards clickPart1 and clickPart2.
        if (currentUrl.equals(urlPart1)) {
            mTvPart1.setSelected(true);
            mTvPart2.setSelected(false);
        } else {
            mTvPart1.setSelected(false);
            mTvPart2.setSelected(true);
        }
    }

    // Closes the screen when the remote config disallows running or requires a newer version.
    private void checkAppVersion() {
        FirebaseManager
                .getInstance()
                .getDatabase()
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            Log.e(FirebaseManager.TAG, "getDataSuccess");
                            DataApp dataApp = dataSnapshot.getValue(DataApp.class);
                            if (dataApp != null) {
                                if (dataApp.getAllowRun()) {
                                    int forceUpdateCode = dataApp.getForce_update();
                                    int currentCode = VersionUtils.getVersionCode(LiveMathPlayerFullScreenActivity.this);
                                    // Example: remote 12 against installed 11 closes the screen
                                    // without setting a result, so the embedded screen ignores it.
                                    // Equal codes continue.
                                    if (forceUpdateCode > currentCode) {
                                        closeActivity();
                                    } else {
                                        Log.e(FirebaseManager.TAG, "getDataGood Continue");
                                    }
                                } else {
                                    closeActivity();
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

    private void closeActivity() {
        finish();
    }

    @Override
    public void onError(String message) {
        // Marks pendingRetry so the next play tap rebuilds the player. The toast is chosen by
        // connectivity.
        pendingRetry = true;
        if (!ConnectivityUtils.isConnected(this)) {
            showNoNetworkToast();
        } else {
            Toast.makeText(this, getString(R.string.error_url), Toast.LENGTH_SHORT).show();
        }
        player.pause();
        if (mProgressView.getVisibility() == View.VISIBLE) {
            mProgressView.setVisibility(View.GONE);
        }
    }

    @OnClick
    void clickClose() {
        onBackPressed();
    }

    @OnClick
    void clickFullScreen() {
        // Here the full-screen button leads back out and returns the same result as back.
        onBackPressed();
    }

    @OnClick
    void clickPart1() {
        // Ignored when part 1 is already selected. Seeking to 0 and releasing lets
        // clickPlayVideo's highlight branch build a player for part 1. The new currentUrl is what
        // onBackPressed returns, so the embedded screen follows the switch.
        if (!mTvPart1.isSelected()) {
            currentUrl = urlPart1;
            updatePartSelection();
            if (player != null) player.seekTo(0);
            if (player != null) player.releasePlayer();
            clickPlayVideo();
        }
    }

    @OnClick
    void clickPart2() {
        // Same for part 2. onEnded also calls this after part 1 finishes.
        if (!mTvPart2.isSelected()) {
            currentUrl = urlPart2;
            updatePartSelection();
            if (player != null) player.seekTo(0);
            if (player != null) player.releasePlayer();
            clickPlayVideo();
        }
    }

    @OnClick
    void clickPlayVideo() {
        if (TextUtils.isEmpty(currentUrl)) {
            showErrorDialog();
        } else {
            // After an error or idle state, the failed player is released before any retry.
            if (pendingRetry && player != null) {
                player.releasePlayer();
            }
            // Offline after a failure, pendingRetry stays true, so the next tap retries the whole
            // sequence.
            if (pendingRetry && !ConnectivityUtils.isConnected(this)) {
                showNoNetworkToast();
            } else {
                pendingRetry = false;
                // Live streams are reloaded on each tap. Highlights keep the current player and
                // resume in place; no saved position is applied here.
                if (!fromHighlight) {
                    if (player.getPlayer() != null) {
                        player.stop();
                    }
                    player.play(mPlayerView, currentUrl, true);
                    updateCopyRight();

                } else {
                    if (player.getPlayer() == null) {
                        player.play(mPlayerView, currentUrl, true);
                        updateCopyRight();
                    }
                }
                mProgressView.setVisibility(View.VISIBLE);
                player.resume();
            }
        }
    }

    @OnClick
    void clickRefresh() {
        stopPlayer();
        clickPlayVideo();
    }

    @OnClick
    void closeAd() {
        // Only hides the panel. The five-minute interval still counts from when it was shown.
        mLnAds.setVisibility(View.GONE);
    }

    @Override
    public void onBuffering() {
        // Keeps the controller from hiding on touch while the play button is hidden. The spinner
        // shows only if buffering happens while playing.
        if (mImgPlay.getVisibility() != View.VISIBLE) {
            mPlayerView.setControllerHideOnTouch(false);
        }
        if (mProgressView.getVisibility() == View.GONE && player.isPlaying()) {
            mProgressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onIdle() {
        // Nothing is loaded, so pendingRetry makes the next play tap rebuild. Offline devices also
        // get the network toast.
        pendingRetry = true;
        if (!ConnectivityUtils.isConnected(this)) {
            showNoNetworkToast();
        }
        if (mProgressView.getVisibility() == View.VISIBLE) {
            mProgressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The result is built before stopPlayer pauses, so arg_player_playing reports whether
        // playback was running when the user left. The embedded screen resumes only if it was.
        Intent intent = new Intent();
        intent.putExtra("arg_player_playing", player.isPlaying());
        intent.putExtra("arg_url_player", currentUrl);
        if (fromHighlight) {
            intent.putExtra("arg_player_position", player.getCurrentPosition());
        }
        setResult(RESULT_OK, intent);
        stopPlayer();
        finish();
        overridePendingTransition(R.anim.translate_still, R.anim.translate_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are bound before readIntent touches the tabs and progress bar. The intent is read
        // before setupPlayer plays currentUrl and seeks to the start position.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_player_fullscreen);
        ButterKnife.bind(this);
        initAdBanner();
        showAd();
        mLlAction.setVisibility(View.VISIBLE);
        readIntent();
        player = new PlayerManager(this);
        setupPlayer();

        checkAppVersion();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner listener is set again on every resume. A loaded ad opens the panel only
        // outside the cooldown, and a failed one hides it.
        getAdBanner().setListener(new AdModBanner.BannerListener() {
            @Override
            public void onAdLoaded() {
                if (!isAdCooldownActive()) {
                    mLnAds.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdFailed() {
                mLnAds.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        stopPlayer();
    }

    @Override
    public void onReady() {
        if (mProgressView.getVisibility() == View.VISIBLE) {
            mProgressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEnded() {
        if (mProgressView.getVisibility() == View.VISIBLE) {
            mProgressView.setVisibility(View.GONE);
        }
        // Rewinds to the start. After part 1 ends with both tabs visible, part 2 starts
        // automatically, and its URL then goes back with the result.
        player.seekTo(0);
        stopPlayer();
        if (fromHighlight && mTvPart1.getVisibility() == View.VISIBLE && mTvPart2.getVisibility() == View.VISIBLE) {
            if (mTvPart1.isSelected()) {
                clickPart2();
            }
        }
    }
}
