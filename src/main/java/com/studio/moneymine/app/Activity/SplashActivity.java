/*
 * Shows a two-page intro on first launch. Tapping the first image shows the second page. Tapping
 * the second opens Welcome and stores "1" under the Hawk key "splash", so later launches go
 * straight to Welcome. The class also holds static ad settings that other screens read.
 */
package com.studio.moneymine.app.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.orhanobut.hawk.Hawk;
import com.studio.moneymine.app.R;
import com.studio.moneymine.app.Welcome;

public class SplashActivity extends AppCompatActivity {

    RelativeLayout relativeLayoutone, relativeLayouttwo;
    ImageView imageViewone, imageViewtwo;
    /**
     * A value of 1 selects StartApp ads in the spinning screen, and any other value selects
     * Appnext. VisitCount there overwrites it from server replies.
     */
    public static int AdsRandom;
    public static String Adsapptext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Hawk must be built before the get and put calls below.
        Hawk.init(SplashActivity.this).build();

        // Defaults to "0", so a first launch shows the intro.
        String data = Hawk.get("splash", "0");
        if (data.equals("1")) {

            Intent intent = new Intent(SplashActivity.this, Welcome.class);
            finish();
            startActivity(intent);
        }

        relativeLayoutone = findViewById(R.id.rl_one);
        relativeLayouttwo = findViewById(R.id.rl_two);
        imageViewone = findViewById(R.id.img_one);
        imageViewtwo = findViewById(R.id.img_two);

        imageViewone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hides the first page and shows the second.
                relativeLayoutone.setVisibility(View.GONE);
                relativeLayouttwo.setVisibility(View.VISIBLE);

            }
        });

        imageViewtwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relativeLayouttwo.setVisibility(View.GONE);
                Intent intent = new Intent(SplashActivity.this, Welcome.class);
                finish();
                // Storing "1" makes later launches skip the intro.
                Hawk.put("splash","1");
                startActivity(intent);
            }
        });

    }
}
