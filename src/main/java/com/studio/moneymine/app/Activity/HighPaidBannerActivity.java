/*
 * Shows an Appnext banner, and once it reports loaded, plays a GIF and starts a 5-second one-shot
 * timer. When the timer finishes it sets MainActivity.flag to 1, hides the progress bar and GIF,
 * enables the back arrow and shows the completion text. If the banner never loads, the timer never
 * starts and the back arrow stays disabled. onDestroy cancels a running timer, so leaving early
 * does not set the flag.
 */
package com.studio.moneymine.app.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.cunoraz.gifview.library.GifView;
import com.studio.moneymine.app.Common.SessionManager;
import com.studio.moneymine.app.MainActivity;
import com.studio.moneymine.app.R;

import java.util.HashMap;

public class HighPaidBannerActivity extends AppCompatActivity {
    RelativeLayout rl_ad;
    CountDownTimer timer;
    ProgressBar progressBar;
    ImageView img_back;
    TextView txt_wait, tv_title;
    String ad_id, str_title;
    SessionManager session;
    HashMap<String, String> user_detail = new HashMap<String, String>();
    GifView gifView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);
        img_back=findViewById(R.id.img_back);
        tv_title=findViewById(R.id.tv_title);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The back arrow stays disabled until the timer finishes. The system back key still works
        // through onBackPressed.
        img_back.setEnabled(false);
        session=new SessionManager(getApplicationContext());
        user_detail=session.getUserDetails();
        Intent intent=getIntent();
        ad_id=intent.getStringExtra("ID");
        str_title=intent.getStringExtra("title");
        tv_title.setText(str_title);
        rl_ad=findViewById(R.id.adView);
        progressBar=findViewById(R.id.progressBar);
        txt_wait=findViewById(R.id.tv_please);
        gifView=findViewById(R.id.gif);
        BannerView banner = new BannerView(HighPaidBannerActivity.this);
        banner.setBannerSize(BannerSize.BANNER);
        banner.setPlacementId(MainActivity.place_id);
        BannerAdRequest adRequest = new BannerAdRequest();
        banner.loadAd(adRequest);
        rl_ad.addView(banner);
        banner.setBannerListener(new BannerListener() {
            @Override
            public void onAdLoaded(String s) {
                super.onAdLoaded(s);
                gifView.play();
                // Total and interval are both 5000 ms and onTick is empty, so only onFinish
                // matters, firing 5 seconds after the ad loads.
                timer =new CountDownTimer(5000,5000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                    @Override
                    public void onFinish() {
                        // Marks the offer as completed in a static field of MainActivity.
                        MainActivity.flag=1;
                        progressBar.setVisibility(View.GONE);
                        img_back.setEnabled(true);
                        gifView.setVisibility(View.GONE);
                        txt_wait.setText("You have complete this offer successfully, please go back and get rewards.");
                    }
                };
                timer.start();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is still null when the banner never loaded, so it is only cancelled if it was
        // created.
        if (timer != null) {
            timer.cancel();
        }
    }
}
