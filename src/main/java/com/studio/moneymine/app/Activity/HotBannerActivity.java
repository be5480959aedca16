/*
 * Adds a StartApp banner in code at the bottom center of the second layout and starts a 5-second
 * one-shot timer right away in onCreate, without waiting for the ad. When the timer finishes it
 * sets MainActivity.flag to 1, hides the progress bar, enables the back arrow and shows the
 * completion text. onDestroy cancels the timer, so leaving before 5 seconds does not mark the
 * offer done.
 */
package com.studio.moneymine.app.Activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cunoraz.gifview.library.GifView;
import com.startapp.android.publish.ads.banner.Banner;
import com.studio.moneymine.app.Common.SessionManager;
import com.studio.moneymine.app.MainActivity;
import com.studio.moneymine.app.R;

import java.util.HashMap;

public class HotBannerActivity extends AppCompatActivity {
    CountDownTimer timer;
    ImageView img_back;
    TextView  tv_title, txt_wait;
    String  str_title;
    ProgressBar progressBar;
    GifView gifView;
    SessionManager session;
    HashMap<String,String> user_detail= new HashMap<String, String>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_banner);
        img_back=findViewById(R.id.img_back);
        tv_title=findViewById(R.id.tv_title);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The back arrow is disabled until the timer's onFinish turns it back on.
        img_back.setEnabled(false);
        session=new SessionManager(getApplicationContext());
        user_detail=session.getUserDetails();
        str_title=getIntent().getStringExtra("title");
        tv_title.setText(str_title);
        progressBar=findViewById(R.id.progressBar);
        txt_wait=findViewById(R.id.tv_please);
        gifView=findViewById(R.id.gif);

        RelativeLayout mainLayout = findViewById(R.id.second_layout);
        Banner startAppBanner = new Banner(this);
        // WRAP_CONTENT size with center-horizontal and align-parent-bottom rules pins the banner
        // to the bottom middle of second_layout.
        RelativeLayout.LayoutParams bannerParameters =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mainLayout.addView(startAppBanner, bannerParameters);

        gifView.play();
        // Starts immediately instead of on an ad-loaded callback. Total and interval are both 5000
        // ms, so only onFinish does work.
        timer=new CountDownTimer(5000,5000){

            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                // Marks the offer as completed in a static field of MainActivity. The GIF is left
                // visible here.
                MainActivity.flag=1;
                progressBar.setVisibility(View.GONE);
                img_back.setEnabled(true);
                txt_wait.setText("You have complete this offer successfully, please go back and get rewards.");
            }
        };timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from setting MainActivity.flag after the user has left the
        // screen early.
        if (timer != null) {
            timer.cancel();
        }
    }
}
