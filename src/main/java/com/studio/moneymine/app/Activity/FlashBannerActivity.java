/*
 * Shows an Appnext banner and, once it has loaded, plays a waiting animation for five seconds
 * before marking the offer done. The back arrow stays disabled until then. The timer's finish step
 * sets MainActivity.flag to 1, hides the progress bar and animation, and tells the user to go back
 * for the reward. onDestroy cancels the timer so its finish step cannot run after the screen is
 * gone.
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

public class FlashBannerActivity extends AppCompatActivity {

    ImageView img_back;
    GifView gifView;
    RelativeLayout rl_ad;
    String str_title,ad_id;
    TextView tv_title,txt_wait;
    SessionManager session;
    CountDownTimer timer;
    HashMap<String,String> user_detail = new HashMap<String, String>();
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);
        img_back = findViewById(R.id.img_back);
        tv_title = findViewById(R.id.tv_title);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Only the on-screen arrow is blocked; the system back button still works, since
        // onBackPressed just calls super.
        img_back.setEnabled(false);

        session = new SessionManager(getApplicationContext());
        user_detail = session.getUserDetails();

        Intent intent = getIntent();
        ad_id = intent.getStringExtra("ID");
        str_title  = intent.getStringExtra("title");
        tv_title.setText(str_title);
        rl_ad = findViewById(R.id.adView);
        progressBar = findViewById(R.id.progressBar);
        txt_wait = findViewById(R.id.tv_please);
        gifView = findViewById(R.id.gif);

        BannerView bannerView = new BannerView(FlashBannerActivity.this);
        bannerView.setBannerSize(BannerSize.BANNER);
        bannerView.setPlacementId(MainActivity.place_id);
        bannerView.loadAd(new BannerAdRequest());
        rl_ad.addView(bannerView);

        bannerView.setBannerListener(new BannerListener() {
            @Override
            public void onAdLoaded(String bannerID){
                super.onAdLoaded(bannerID);
                gifView.play();
                // Interval and total are both 5000 ms, so onTick does nothing and onFinish runs
                // once, about five seconds after the banner loads.
                timer = new CountDownTimer(5000, 5000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        // Sets MainActivity's static flag to 1, which happens only after the full
                        // wait has elapsed.
                        MainActivity.flag = 1;
                        progressBar.setVisibility(View.GONE);
                        img_back.setEnabled(true);
                        gifView.setVisibility(View.GONE);
                        txt_wait.setText("You have complete this offer successfully, please go back and get rewards.");

                    }
                };
                timer.start();
            }

            @Override
            public void onAdClicked(){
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
        // Null when the banner never loaded, since the timer is created only in onAdLoaded.
        if (timer != null) {
            timer.cancel();
        }
    }
}
