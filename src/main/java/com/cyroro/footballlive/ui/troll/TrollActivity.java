/*
 * Shows one troll image full-screen in a zoomable view, along with a header, an ad banner and a
 * remote check that can close the screen. onCreate binds the views, starts the banner and wires
 * the header's back button to onBackPressed. It then loads the image and title from the intent
 * extras sent by TrollNewsFragment and subscribes to the remote data. onResume attaches the banner
 * listener that reveals the ad area once an ad loads.
 */
package com.cyroro.footballlive.ui.troll;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.cyroro.footballlive.BaseActivity;
import com.cyroro.footballlive.R;
import com.cyroro.footballlive.item.AdModBanner;
import com.cyroro.footballlive.item.Header;
import com.cyroro.footballlive.model.DataApp;
import com.cyroro.footballlive.util.FirebaseManager;
import com.cyroro.footballlive.util.VersionUtils;

public class TrollActivity extends BaseActivity {

    @BindView(R.id.photoView)
    PhotoView mPhotoView;
    @BindView(R.id.lnAds)
    LinearLayout mLnAds;
    @BindView(R.id.header)
    Header mHeader;

    /**
     * Finishes with the slide-out animation pair, the reverse of the one used when the fragment
     * opens this screen; the header's back button also routes here.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.translate_still, R.anim.translate_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_troll);
        // Binding must come before any of the methods below touches mPhotoView, mLnAds or mHeader.
        ButterKnife.bind(this);
        initAdBanner();
        showAd();
        setupHeader();
        setupImageView();
        checkRemoteConfig();
    }

    private void setupImageView() {
        mPhotoView.setZoomable(true);
        if (getIntent() != null) {
            mHeader.setTextTitleHeader(getIntent().getStringExtra("arg_title_troll"));
            String imageTroll = getIntent().getStringExtra("arg_link_image_troll");
            // An empty or missing link shows the error drawable directly. Otherwise Glide loads
            // the link with a cross-fade and shows that same drawable as a placeholder while
            // loading.
            if (!TextUtils.isEmpty(imageTroll)) {
                Glide.with(this).load(imageTroll).crossFade().placeholder(R.drawable.ic_image_error).into(mPhotoView);
            } else {
                mPhotoView.setImageResource(R.drawable.ic_image_error);
            }
        }
    }

    private void setupHeader() {
        mHeader.setListener(new Header.HeaderClickAdapter() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is set again on each resume. Only a successful load makes the ad container
        // visible; a failure leaves it as it was.
        getAdBanner().setListener(new AdModBanner.BannerListener() {
            @Override
            public void onAdLoaded() {
                mLnAds.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailed() {
            }
        });
    }

    private void checkRemoteConfig() {
        // addValueEventListener fires again on every later change to the data, so the checks below
        // can close the screen at any moment while the listener stays registered.
        FirebaseManager.getInstance().getDatabase().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    Log.e(FirebaseManager.TAG, "getDataSuccess");
                    DataApp dataApp = dataSnapshot.getValue(DataApp.class);
                    if (dataApp != null) {

                        // The screen closes when allowRun is false, or when force_update is
                        // greater than the installed version code: with force_update 12 and
                        // version 11 it finishes, and with 11 and 11 it stays open.
                        if (dataApp.getAllowRun()) {
                            if (dataApp.getForce_update() > VersionUtils.getVersionCode(TrollActivity
                                    .this)) {
                                finishActivity();
                            } else {
                                Log.e(FirebaseManager.TAG, "getDataGood Continue");
                            }
                        } else {
                            finishActivity();
                        }
                    } else {
                        // A null value or a missing snapshot is only logged, and the screen stays
                        // open.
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

    private void finishActivity() {
        finish();
    }
}
