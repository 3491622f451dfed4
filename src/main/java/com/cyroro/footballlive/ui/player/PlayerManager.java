package com.cyroro.footballlive.ui.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.exoplayer2.aa;
import com.google.android.exoplayer2.d.c_2;
import com.google.android.exoplayer2.e_2;
import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.g.b.c;
import com.google.android.exoplayer2.g.b.f;
import com.google.android.exoplayer2.g.c.j;
import com.google.android.exoplayer2.g.d.d;
import com.google.android.exoplayer2.g.h;
import com.google.android.exoplayer2.g.i;
import com.google.android.exoplayer2.g.p;
import com.google.android.exoplayer2.g_2;
import com.google.android.exoplayer2.i_2;
import com.google.android.exoplayer2.j.g;
import com.google.android.exoplayer2.j.l;
import com.google.android.exoplayer2.j.n;
import com.google.android.exoplayer2.j.r;
import com.google.android.exoplayer2.j.v;
import com.google.android.exoplayer2.k.w;
import com.google.android.exoplayer2.t;
import com.google.android.exoplayer2.u;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.z;
import com.cyroro.footballlive.R;

/**
 * Wraps one player at a time for a SimpleExoPlayerView, carries the playback position across
 * release and re-creation, and forwards state changes to a PlayerCallback.
 */
public class PlayerManager {

    private final g.a_2 dataSourceFactory;
    private z player;
    /**
     * Only releasePlayer writes this and only play reads it, so a player built after releasePlayer
     * resumes where the previous one stopped. stop leaves it unchanged.
     */
    private long playbackPosition;
    private SimpleExoPlayerView playerView;
    private PlayerCallback callback;
    private Context context;
    private static final l bandwidthMeter = new l();
    protected String userAgent;
    private static final String TAG = PlayerManager.class.getSimpleName();

    public PlayerManager(Context context) {
        userAgent = w.a(context, context.getString(R.string.app_name));
        this.context = context;
        dataSourceFactory =new n(context, w.a(context, context.getString(R.string.app_name)),
                new com.google.android.exoplayer2.j.l());
    }

    /**
     * The type comes from the URI unless an extension is given, in which case a dot is prefixed
     * first, e.g. "m3u8" is looked up as ".m3u8". Only types 0 to 3 are handled; any other value
     * throws IllegalStateException.
     */
    private h buildMediaSource(Uri uri, String overrideExtension, final Handler mainHandler, final i eventLogger) {
        int type = TextUtils.isEmpty(overrideExtension) ? w.b(uri)
                : w.i("." + overrideExtension);
        switch (type) {
            case 1:
                return new d.a_2(
                        new com.google.android.exoplayer2.g.d.a_2.a_3(dataSourceFactory),
                        buildDataSourceFactory(false)).a(uri, mainHandler, eventLogger);
            case 2:
                return new j.a_2(dataSourceFactory).a(uri, mainHandler, eventLogger);
            case 0:
                return new c.b_2(
                        new f.a_2(dataSourceFactory), buildDataSourceFactory(false))
                        .a(uri, mainHandler, eventLogger);
            case 3:
                return new com.google.android.exoplayer2.g.f.a_2(dataSourceFactory)
                        .a(uri, mainHandler, eventLogger);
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
    private g.a_2 buildDataSourceFactory(boolean useBandwidthMeter) {
        return createDataSourceFactory(useBandwidthMeter ? bandwidthMeter : null);
    }


    /** Returns a {@link g.a_2} */
    public g.a_2 createDataSourceFactory(l listener) {
        return new n(
                context, listener, buildHttpDataSourceFactory(listener));
    }

    /** Returns a {@link r.b_2} */
    public r.b_2 buildHttpDataSourceFactory(l listener) {
        return new com.google.android.exoplayer2.j.p(userAgent, listener);
    }


    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    /**
     * Builds a fresh player on every call. The field is overwritten without releasing any earlier
     * player.
     */
    public void play(SimpleExoPlayerView simplePlayerView, String urlString, boolean playWhenReady) {
        Log.d(PlayerManager.class.getSimpleName(), "Play url: " + urlString);
        com.google.android.exoplayer2.j.l bandwidthMeter = new com.google.android.exoplayer2.j.l();
        com.google.android.exoplayer2.i.a_2.a_3 videoTrackSelectionFactory =
                new com.google.android.exoplayer2.i.a_2.a_3(bandwidthMeter);
        com.google.android.exoplayer2.i.c trackSelector =
                new com.google.android.exoplayer2.i.c(videoTrackSelectionFactory);
        e_2 loadControl = new e_2();
        player = i_2.a(new f_2(context), trackSelector, loadControl);
        simplePlayerView.setPlayer(player);

        g.a_2 mediaDataSourceFactory = new n(context, w.a(context, context.getString(R.string.app_name)),
                (v) bandwidthMeter);


        c_2 extractorsFactory =
                new c_2();
        // With a null URL the player is still created and attached, but it gets no media source
        // and the play-when-ready flag is not set.
        if (urlString != null) {
            h mediaSource = buildMediaSource(Uri.parse(urlString), null, null,null);
            simplePlayerView.getPlayer().a(mediaSource);
            simplePlayerView.getPlayer().a(playWhenReady);
        }
        // Must be set before the listener is attached, because every state handler dereferences
        // playerView.
        playerView = simplePlayerView;
        // Runs after the player exists because seekTo ignores calls while player is null. Before
        // any release, playbackPosition is 0, so the first play seeks to 0.
        seekTo((int) playbackPosition);
        attachPlayerListener();
    }

    /**
     * No-op while no player exists.
     */
    public void seekTo(int position) {
        if (player != null) {
            player.a((long) position);
        }
    }

    public z getPlayer() {
        return player;
    }

    /**
     * Changes the flag only when it differs. No-op without a player, and likewise for pause.
     */
    public void resume() {
        if (player != null) {
            if (!player.b()) {
                player.a(true);
            }
        }

    }

    public void pause() {
        if (player != null) {
            if (player.b()) {
                player.a(false);
            }
        }

    }

    /**
     * Returns 0 when there is no player. The long position is narrowed to int.
     */
    public int getCurrentPosition() {
        return player != null ? (int) player.l() : 0;
    }

    public boolean isPlaying() {
        return player != null && player.b();
    }

    /**
     * Saves the position before releasing so the next play can restore it. Nulling player turns
     * later calls into no-ops.
     */
    public void releasePlayer() {
        if (player != null) {
            playbackPosition = player.o();
            player.f();
            player = null;
        }
    }

    /**
     * Same as releasePlayer, but playbackPosition keeps its last saved value.
     */
    public void stop() {
        if (player != null) {
            player.f();
            player = null;
        }
    }

    private void attachPlayerListener() {
        if (player != null) {
            player.a(new u.b_2() {

                @Override
                public void a(t playbackParameters) {

                }

                @Override
                public void e_() {

                }

                @Override
                public void a(p trackGroups, com.google.android.exoplayer2.i.g trackSelections) {

                }

                // States as logged below are 1 idle, 2 buffering, 3 ready and 4 ended; any other
                // value is ignored.
                @Override
                public void a(boolean b, int playbackState) {
                    switch (playbackState) {
                        case 1:
                            playerView.setControllerShowTimeoutMs(5000);
                            playerView.setControllerHideOnTouch(true);
                            Log.d(TAG, "onPlayerStateChanged: STATE_IDLE");
                            if (callback != null) {
                                callback.onIdle();
                            }

                            break;
                        case 2:
                            if (callback != null) {
                                callback.onBuffering();
                            }
                            // A timeout of -1 keeps the controller visible while playback waits on
                            // buffering. The idle, ready, ended and error paths set the timeout
                            // back to 5000 ms.
                            if (player.b()) {
                                Log.d(TAG, "Change time");
                                playerView.setControllerShowTimeoutMs(-1);
                                playerView.a();
                            }
                            Log.d(TAG, "onPlayerStateChanged: STATE_BUFFERING");
                            break;
                        case 3:
                            playerView.setControllerShowTimeoutMs(5000);
                            playerView.setControllerHideOnTouch(true);
                            playerView.a();
                            if (callback != null) {
                                callback.onReady();
                            }
                            Log.d(TAG, "onPlayerStateChanged: STATE_READY");
                            break;
                        case 4:
                            playerView.setControllerShowTimeoutMs(5000);
                            playerView.setControllerHideOnTouch(true);
                            playerView.a();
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
                public void b(boolean b) {

                }

                @Override
                public void a(aa timeline, Object manifest) {

                }

                @Override
                public void b(int reason) {

                }

                @Override
                public void a(boolean isLoading) {

                }

                @Override
                public void a(int reason) {

                }

                @Override
                public void a(g_2 error) {
                    playerView.setControllerShowTimeoutMs(5000);
                    playerView.setControllerHideOnTouch(true);
                    playerView.a();
                    if (callback != null) {
                        // A null or empty message is passed on as "", so onError never receives
                        // null.
                        String msg = !TextUtils.isEmpty(error.getMessage())?error.getMessage():"";
                        callback.onError(msg);
                    }

                    Log.d(TAG, "onPlayerError");
                }

            });
        }
    }


    /**
     * Receives the state changes of the listener attached in play. Nothing is called while no
     * callback is set.
     */
    public interface PlayerCallback {

        void onError(String msg);

        void onBuffering();

        void onIdle();

        void onReady();

        void onEnded();
    }


}
