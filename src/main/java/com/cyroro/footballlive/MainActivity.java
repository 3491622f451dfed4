/*
 * Entry screen that shows a banner ad and then moves to LiveNewsActivity, either when btnClick is
 * tapped or after a two-second timer. Both routes run clickButton, which closes any showing
 * dialog, starts the next screen and finishes this one. The Handler and Runnable are kept in
 * fields so onDestroy can cancel the timer.
 */
package com.cyroro.footballlive;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyroro.footballlive.ui.news_server.LiveNewsActivity;
import com.cyroro.footballlive.ui.views.item.ConfirmDialog;

public class MainActivity extends BaseActivity {
    private Handler handler;
    private Runnable clickRunnable;

    private ConfirmDialog progressDialog;
    private ConfirmDialog noticeDialog;
    private ConfirmDialog promoDialog;

    /**
     * Posts to the main-thread Handler, so clickButton runs on the UI thread 2000 ms after
     * onCreate unless the timer is cancelled first.
     */
    private void scheduleAutoClick() {
        handler = new Handler();
        clickRunnable = new Runnable() {
            @Override
            public void run() {
                clickButton();
            }
        };
        handler.postDelayed(clickRunnable, 2000);
    }

    @OnClick
    void clickButton() {
        // Each dialog is closed only if it exists and is showing, so calling this twice, once from
        // a tap and once from the timer, is harmless.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (noticeDialog != null && noticeDialog.isShowing()) {
            noticeDialog.dismiss();
        }
        if (promoDialog != null && promoDialog.isShowing()) {
            promoDialog.dismiss();
        }

        Intent intent = new Intent(MainActivity.this, LiveNewsActivity.class);
        // CLEAR_TOP removes any LiveNewsActivity instances above an existing one, and finish()
        // takes this screen off the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.translate_left, R.anim.translate_still);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initAdBanner();
        scheduleAutoClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending automatic click from starting a second LiveNewsActivity after this
        // screen is gone.
        if (handler != null && clickRunnable != null) {
            handler.removeCallbacks(clickRunnable);
        }
    }
}
