/*
 * Plays a stream inside a normal screen: either a live match, or a highlight that may come in two
 * parts with tabs to switch between them. readIntent fills the URLs from the launching intent, and
 * setupPlayer starts PlayerManager on currentUrl. PlayerManager reports back through the
 * PlayerCallback methods, which toggle the spinner and set pendingRetry for clickPlayVideo to act
 * on. Full screen is opened with request code 100, and onActivityResult applies the URL, position
 * and playing state it returns. A remote config listener may finish the screen at any time.
 */
package com.cyroro.footballlive.ui.livemath_play;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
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
import com.cyroro.footballlive.model.DataApp;
import com.cyroro.footballlive.ui.player.PlayerManager;
import com.cyroro.footballlive.ui.views.item.ConfirmDialog;

public class LiveMathPlayerActivity extends BaseActivity implements PlayerManager.PlayerCallback {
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
    @BindView(R.id.tvCopyRight)
    TextView mTvCopyRight;

    private PlayerManager player;
    /**
     * Position handed back by full screen for a highlight. clickPlayVideo seeks there once and
     * resets it to 0, so 0 means no pending seek.
     */
    private int resumePosition;
    /**
     * Set by onError and onIdle. It makes clickPlayVideo release the failed player before playing
     * again, and it is cleared only once a play attempt gets past the connectivity check.
     */
    private boolean pendingRetry;
    private String urlPart1;
    private String urlPart2;
    private String currentUrl;
    /**
     * True for highlight clips. It decides whether part tabs, position hand-off and auto-advance
     * to part 2 apply, and whether clickPlayVideo resumes the existing player instead of reloading
     * it.
     */
    private boolean fromHighlight;

    /**
     * Touches bound views, so it must run after ButterKnife.bind. currentUrl starts on part 1. The
     * progress bar shows for any highlight, but the part tabs appear only when both part URLs are
     * non-empty.
     */
    private void readIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            urlPart1 = getIntent().getStringExtra("arg_url_player");
            currentUrl = urlPart1;
            fromHighlight = getIntent().getBooleanExtra("arg_from_high_light", false);
            if (fromHighlight) {
                urlPart2 = getIntent().getStringExtra("arg_url_player_two");
                mLlProgress.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(urlPart1) && !TextUtils.isEmpty(urlPart2)) {
                    mTvPart1.setVisibility(View.VISIBLE);
                    mTvPart2.setVisibility(View.VISIBLE);
                    updatePartSelection();
                }
            }
        }
    }

    /**
     * Creates the manager only if it does not exist yet and registers this activity for playback
     * callbacks. It starts playback unless the URL is empty, in which case the error dialog shows
     * instead.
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
        player.resume();
    }

    /**
     * Shared by back, pause, stop, refresh and end of playback. It hides the spinner and pauses
     * without releasing, so the same player can continue later.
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

    /**
     * The dialog cannot be dismissed by touching outside it, and OK is given no listener.
     */
    private void showErrorDialog() {
        new ConfirmDialog.Builder(this)
                .setCanceledOnTouchOutside(false)
                .setMessage(getString(R.string.error_url))
                .setPositiveButton(getString(R.string.ok), null)
                .create()
                .show();
    }

    /**
     * The selected state drives both the tab highlight and the guards in clickPart1 and
     * clickPart2. Any currentUrl not equal to urlPart1 selects the part 2 tab.
     */
    private void updatePartSelection() {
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
                                    int currentCode = VersionUtils.getVersionCode(LiveMathPlayerActivity.this);
                                    // Example: remote force_update 12 against installed code 11
                                    // closes the screen, while 11 against 11 continues.
                                    // addValueEventListener stays registered, so a later change to
                                    // the remote data can also close the screen during playback.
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

    @SuppressLint("SetTextI18n")
    private void updateCopyRight() {
        if (!TextUtils.isEmpty(currentUrl) && (currentUrl.contains("vtv") || currentUrl.contains("VTV"))) {
            mTvCopyRight.setVisibility(View.VISIBLE);
            mTvCopyRight.setText(getString(R.string.copyright) + " VTV");
        } else {
            mTvCopyRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String message) {
        // Marks pendingRetry so the next play tap rebuilds the player. The toast is chosen by
        // connectivity, so an offline device gets the network message rather than the bad-URL one.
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
        // Highlights also pass both part URLs and the current position so full screen can continue
        // there; live streams pass only the URL. Request code 100 is what onActivityResult checks,
        // and this player is only paused.
        Intent intent = new Intent(this, LiveMathPlayerFullScreenActivity.class);
        intent.putExtra("arg_url_player", currentUrl);
        if (fromHighlight) {
            intent.putExtra("arg_url_player_one", urlPart1);
            intent.putExtra("arg_url_player_two", urlPart2);
            intent.putExtra("arg_from_high_light", true);
            intent.putExtra("arg_player_position", player.getCurrentPosition());
        }
        startActivityForResult(intent, 100);
        player.pause();
    }

    @OnClick
    void clickPart1() {
        // Ignored when part 1 is already selected. Seeking to 0 and releasing the old player lets
        // clickPlayVideo's highlight branch, which plays only when getPlayer() is null, load part
        // 1 from its start.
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
        // Mirror of clickPart1 for part 2. onEnded also calls it to advance automatically after
        // part 1.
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
            // After an error or idle state, the old player is released first so the following play
            // builds a fresh one.
            if (pendingRetry && player != null) {
                player.releasePlayer();
            }
            // Offline after a failure, it returns with pendingRetry still true, so the next tap
            // repeats the release and the check.
            if (pendingRetry && !ConnectivityUtils.isConnected(this)) {
                showNoNetworkToast();
                return;
            }
            pendingRetry = false;
            // Live streams are stopped and reloaded on every tap. Highlights keep the existing
            // player and only resume, so pausing and playing again continues from the same
            // position.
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
            // One-shot seek for the position stored by onActivityResult. Example: full screen
            // returns 42000, this seeks to 42000 and resets the field to 0, so a later tap does
            // not jump back.
            if (resumePosition != 0) {
                player.seekTo(resumePosition);
                resumePosition = 0;
            }
        }
    }

    @OnClick
    void clickRefresh() {
        stopPlayer();
        clickPlayVideo();
    }

    @Override
    public void onBuffering() {
        // While the play button is hidden, the controller is kept from hiding on touch. The
        // spinner appears only if buffering happens during playback, not while paused.
        if (mImgPlay.getVisibility() != View.VISIBLE) {
            mPlayerView.setControllerHideOnTouch(false);
        }
        if (mProgressView.getVisibility() == View.GONE && player.isPlaying()) {
            mProgressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onIdle() {
        // Nothing is loaded in this state, so pendingRetry makes the next play tap rebuild. The
        // network toast shows only when offline.
        pendingRetry = true;
        if (!ConnectivityUtils.isConnected(this)) {
            showNoNetworkToast();
        }
        if (mProgressView.getVisibility() == View.VISIBLE) {
            mProgressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Full screen sets RESULT_OK with data only when left by back or its exit button. Any
        // other way out, such as the remote check finishing it, is ignored here.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            if (player == null) {
                return;
            }
            if (fromHighlight) {
                // Only highlights take back the URL and position, since a live stream reloads
                // anyway. The URL may be part 2 if the user switched parts in full screen: then
                // the old part's player goes, as in clickPart2, so the next play builds the new one.
                String url = data.getStringExtra("arg_url_player");
                if (!TextUtils.equals(url, currentUrl)) {
                    player.seekTo(0);
                    player.releasePlayer();
                }
                currentUrl = url;
                resumePosition = data.getIntExtra("arg_player_position", 0);
                updatePartSelection();
            }
            // Playback resumes only if it was running when full screen closed. For highlights, the
            // resumePosition just stored is applied inside clickPlayVideo.
            if (data.getBooleanExtra("arg_player_playing", false)) {
                clickPlayVideo();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Pauses before finishing, then slides the screen out to the right.
        stopPlayer();
        finish();
        overridePendingTransition(R.anim.translate_still, R.anim.translate_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound before readIntent shows tabs, and the URLs are read
        // before setupPlayer plays currentUrl.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_player);
        ButterKnife.bind(this);
        initAdBanner();
        showAd();
        readIntent();
        player = new PlayerManager(this);
        setupPlayer();
        checkAppVersion();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager is stopped only here; onPause and onStop merely pause it.
        player.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPlayer();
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
        // Rewinds so the next play starts over. If part 1 just ended and both tabs show, part 2
        // starts automatically, while the end of part 2 stays stopped.
        player.seekTo(0);
        stopPlayer();
        if (fromHighlight && mTvPart1.getVisibility() == View.VISIBLE && mTvPart2.getVisibility() == View.VISIBLE) {
            if (mTvPart1.isSelected()) {
                clickPart2();
            }
        }
    }
}
