/*
 * Shows a StartApp banner pinned to the bottom of the layout while a GIF plays and a five-second
 * CountDownTimer runs. When the timer finishes it sets the static MainActivity.flag to 1, hides
 * the progress bar, re-enables the back button and tells the user to go back for the reward.
 * onDestroy cancels the timer, so the completion step only runs while this screen is alive.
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

public class NewBannerActivity extends AppCompatActivity {
    ImageView img_back;
    GifView gifView;
    ProgressBar progressBar;
    TextView txt_wait;
    TextView tv_title;
    String str_title;
    SessionManager session;
    HashMap<String, String> user_detail = new HashMap<String, String>();
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_banner);


        img_back=findViewById(R.id.img_back);
        tv_title=findViewById(R.id.tv_title);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The back arrow stays disabled until the timer's onFinish re-enables it, so the user
        // cannot leave before the completion flag is set.
        img_back.setEnabled(false);

        session = new SessionManager(getApplicationContext());
        user_detail = session.getUserDetails();

        // A missing "title" extra gives null, and the title view is then set with null text.
        str_title = getIntent().getStringExtra("title");
        tv_title.setText(str_title);


        progressBar = findViewById(R.id.progressBar);
        txt_wait = findViewById(R.id.tv_please);

        gifView = findViewById(R.id.gif);
        RelativeLayout mainLayout = findViewById(R.id.second_layout);
        // Create the Banner object
        Banner startAppBanner = new Banner(this);

        // Create the Layout params to be used when adding the auto-Banner to the layout
        RelativeLayout.LayoutParams bannerParameters =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Add the Auto-Banner at the bottom of the layout
        mainLayout.addView(startAppBanner, bannerParameters);

        gifView.play();
        // The duration and the interval are both 5000 ms, so the only work happens in onFinish,
        // about five seconds after start(); onTick is left empty.
        timer = new CountDownTimer(5000, 5000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Completion is recorded in a static field on MainActivity rather than returned as
                // an activity result; nothing in this class resets it to another value.
                MainActivity.flag = 1;
                progressBar.setVisibility(View.GONE);
                img_back.setEnabled(true);
                txt_wait.setText("You have complete this offer successfully, please go back and get rewards.");

            }
        };
        timer.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onFinish from setting the flag and updating views after the
        // activity has been destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
