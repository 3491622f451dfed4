/*
 * Manages one ExoPlayer at a time for a player view: play builds a new player, picks a media
 * source by stream type, attaches it to the view and seeks to the saved position. State changes
 * and errors are turned into controller visibility settings on the view and forwarded to an
 * optional PlayerCallback. releasePlayer saves the content position before releasing the player,
 * while stop releases without saving, so the next play resumes from the last releasePlayer point.
 * pause, resume, seekTo and the getters do nothing, or return defaults, when no player exists.
 */
package com.cyroro.footballlive.ui.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.cyroro.footballlive.R;

public class PlayerManager {

    /**
     * Built once in the constructor with the app's user agent and its own bandwidth meter. Every
     * source type reads its media through it.
     */
    private final DataSource.Factory dataSourceFactory;
    private SimpleExoPlayer player;
    /**
     * Milliseconds, set only by releasePlayer and read by play. It starts at 0, so a first play
     * starts from the beginning.
     */
    private long playbackPosition;
    /**
     * The view from the latest play call. Every branch of the player listener changes its
     * controller, so it must be set before the listener is attached.
     */
    private SimpleExoPlayerView playerView;
    private PlayerCallback callback;
    private Context context;
    private static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    /**
     * Built by Util.getUserAgent from the app name, and sent with the HTTP requests made by both
     * data source factories.
     */
    protected String userAgent;
    private static final String TAG = PlayerManager.class.getSimpleName();

    public PlayerManager(Context context) {
        userAgent = Util.getUserAgent(context, context.getString(R.string.app_name));
        this.context = context;
        dataSourceFactory =new DefaultDataSourceFactory(context, userAgent,
                new DefaultBandwidthMeter());
    }

    /**
     * The type comes from the URI unless an extension is given, in which case a dot is prefixed
     * first, e.g. "m3u8" is looked up as ".m3u8". Only the four C.TYPE_ values are handled; any
     * other value throws IllegalStateException.
     */
    private MediaSource buildMediaSource(Uri uri, String overrideExtension, final Handler mainHandler, final MediaSourceEventListener eventLogger) {
        int type = TextUtils.isEmpty(overrideExtension) ? Util.inferContentType(uri)
                : Util.inferContentType("." + overrideExtension);
        switch (type) {
            // SmoothStreaming and DASH load their manifest through a separate factory from
            // buildDataSourceFactory(false); their media chunks go through the shared
            // dataSourceFactory.
            case C.TYPE_SS:
                return new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(dataSourceFactory),
                        buildDataSourceFactory(false)).createMediaSource(uri, mainHandler, eventLogger);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri, mainHandler, eventLogger);
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(dataSourceFactory), buildDataSourceFactory(false))
                        .createMediaSource(uri, mainHandler, eventLogger);
            // TYPE_OTHER covers progressive files such as MP4, which are read with extractors.
            case C.TYPE_OTHER:
                return new ExtractorMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri, mainHandler, eventLogger);
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    /**
     * Returns a new DataSource factory.
     *
     * @param useBandwidthMeter Whether to set {@link #bandwidthMeter} as a listener to the new
     *                          DataSource factory.
     * @return A new DataSource factory.
     */
    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        return createDataSourceFactory(useBandwidthMeter ? bandwidthMeter : null);
    }


    /** Returns a {@link DataSource.Factory} */
    public DataSource.Factory createDataSourceFactory(DefaultBandwidthMeter listener) {
        // DefaultDataSourceFactory also handles local and asset URIs and hands network URIs to the
        // HTTP factory, with the same listener on both.
        return new DefaultDataSourceFactory(
                context, listener, buildHttpDataSourceFactory(listener));
    }

    /** Returns a {@link HttpDataSource.Factory} */
    public HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter listener) {
        return new DefaultHttpDataSourceFactory(userAgent, listener);
    }


    public void setCallback(PlayerCallback callback) {
        // May stay null. Every callback call is null-checked, so events are simply dropped when no
        // callback is set.
        this.callback = callback;
    }

    /**
     * Builds a fresh player on every call. Any earlier player is released first, as stop does,
     * so the saved position stays.
     */
    public void play(SimpleExoPlayerView simplePlayerView, String urlString, boolean playWhenReady) {
        Log.d(TAG, "Play url: " + urlString);
        stop();
        // Each player gets a fresh meter for adaptive track selection, so the chosen video quality
        // follows the bandwidth measured during this playback.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(context), trackSelector, loadControl);
        // The view gets the player before prepare, so it can show loading and the controller from
        // the start.
        simplePlayerView.setPlayer(player);

        // With a null url the player is attached but never prepared, so it stays idle.
        if (urlString != null) {
            // No handler or event listener is given, so media-source load events are not reported
            // anywhere.
            MediaSource mediaSource = buildMediaSource(Uri.parse(urlString), null, null,null);
            simplePlayerView.getPlayer().prepare(mediaSource);
            simplePlayerView.getPlayer().setPlayWhenReady(playWhenReady);
        }
        playerView = simplePlayerView;
        // The saved long position is narrowed to int to fit seekTo. With 0, as before any
        // releasePlayer, playback starts at the beginning.
        seekTo((int) playbackPosition);
        attachPlayerListener();
    }

    public void seekTo(int position) {
        // Position is in milliseconds. The call is ignored when no player exists.
        if (player != null) {
            player.seekTo(position);
        }
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void resume() {
        // Only sets playWhenReady. A player that was never prepared stays idle.
        if (player != null) {
            if (!player.getPlayWhenReady()) {
                player.setPlayWhenReady(true);
            }
        }

    }

    public void pause() {
        if (player != null) {
            if (player.getPlayWhenReady()) {
                player.setPlayWhenReady(false);
            }
        }

    }

    public int getCurrentPosition() {
        // Returns 0 when there is no player; otherwise it is the player's millisecond position
        // narrowed from long.
        return player != null ? (int) player.getCurrentPosition() : 0;
    }

    public boolean isPlaying() {
        // Reports the wish to play, not actual output, so it is also true while buffering.
        return player != null && player.getPlayWhenReady();
    }

    public void releasePlayer() {
        if (player != null) {
            // The content position is saved before release, because the player cannot be queried
            // once released.
            playbackPosition = player.getContentPosition();
            player.release();
            player = null;
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void attachPlayerListener() {
        if (player != null) {
            // Each new player gets its own listener. play always makes a new player, so listeners
            // never accumulate on one instance.
            player.addListener(new Player.EventListener() {

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onSeekProcessed() {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                }

                // Any other state value is ignored.
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    switch (playbackState) {
                        // IDLE restores a 5000 ms auto-hide with tap-to-hide but does not force
                        // the controller on screen; READY and ENDED also show it.
                        case Player.STATE_IDLE:
                            playerView.setControllerShowTimeoutMs(5000);
                            playerView.setControllerHideOnTouch(true);
                            Log.d(TAG, "onPlayerStateChanged: STATE_IDLE");
                            if (callback != null) {
                                callback.onIdle();
                            }

                            break;
                        case Player.STATE_BUFFERING:
                            if (callback != null) {
                                callback.onBuffering();
                            }
                            // While buffering with play requested, a timeout of -1 keeps the
                            // controller on screen until a later state puts back the 5000 ms
                            // timeout.
                            if (player.getPlayWhenReady()) {
                                Log.d(TAG, "Change time");
                                playerView.setControllerShowTimeoutMs(-1);
                                playerView.showController();
                            }
                            Log.d(TAG, "onPlayerStateChanged: STATE_BUFFERING");
                            break;
                        case Player.STATE_READY:
                            playerView.setControllerShowTimeoutMs(5000);
                            playerView.setControllerHideOnTouch(true);
                            playerView.showController();
                            if (callback != null) {
                                callback.onReady();
                            }
                            Log.d(TAG, "onPlayerStateChanged: STATE_READY");
                            break;
                        case Player.STATE_ENDED:
                            playerView.setControllerShowTimeoutMs(5000);
                            playerView.setControllerHideOnTouch(true);
                            playerView.showController();
                            if (callback != null) {
                                callback.onEnded();
                            }

                            Log.d(TAG, "onPlayerStateChanged: STATE_ENDED");
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest) {

                }

                @Override
                public void onPositionDiscontinuity(int reason) {

                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    // On error the controller is shown with the normal timeout. A null or empty
                    // message is passed on as an empty string, so onError never receives null.
                    playerView.setControllerShowTimeoutMs(5000);
                    playerView.setControllerHideOnTouch(true);
                    playerView.showController();
                    if (callback != null) {
                        String msg = !TextUtils.isEmpty(error.getMessage())?error.getMessage():"";
                        callback.onError(msg);
                    }

                    Log.d(TAG, "onPlayerError");
                }

            });
        }
    }


    /**
     * Receives one call for each matching playback state (idle, buffering, ready, ended) plus
     * onError on player failure, all from the listener set up in attachPlayerListener.
     */
    public interface PlayerCallback {

        void onError(String msg);

        void onBuffering();

        void onIdle();

        void onReady();

        void onEnded();
    }


}
