/*
 * Loads the slot task on create; then each spin animates the reels for a second, picks three final
 * stops, scores them with Prize and, on a win, posts the prize to be credited. The flag field is
 * shared state: Spin sets it to 1 while the reels turn, which blocks both the spin button and back
 * navigation until onFinish clears it. modelItemArrayList starts empty, so the button does nothing
 * until the offer list arrives, and each successful credit reply replaces it so the Count/Limit
 * check sees the server's numbers. Request bodies are JSON strings built in jsonObject and object.
 */
package com.studio.moneymine.app.SlotMachine;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.studio.moneymine.app.Common.SessionManager;
import com.studio.moneymine.app.Model.TopOfferModel;
import com.studio.moneymine.app.Model.TopOfferModelItem;
import com.studio.moneymine.app.Model.TopResponseModel;
import com.studio.moneymine.app.R;
import com.studio.moneymine.app.Retrofit.API;
import com.studio.moneymine.app.Retrofit.RestClass;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The dashboard's slot machine: its task comes from getoffer2.php (OfferType 11); the button turns
 * three reels, and two or three equal symbols win their value times the matches, credited through
 * addcredit.php with the prize as tag_info.
 */
public class SlotMachineActivity extends AppCompatActivity {

    /**
     * Reel faces; each is also the payout per matching reel, so the largest win is 10 × 3 = 30.
     */
    static final int[] SYMBOLS = {1, 2, 3, 5, 10};

    ImageView img_back;
    TextView tv_title, tv_result;
    TextView[] reels = new TextView[3];
    SessionManager session;
    API apiService;
    ProgressDialog progressDialog;
    /**
     * jsonObject holds the offer-list request; object holds the credit request and is reused, its
     * keys overwritten on each win.
     */
    JSONObject jsonObject = new JSONObject();
    JSONObject object = new JSONObject();
    HashMap<String, String> user_detail = new HashMap<String, String>();
    /**
     * Empty until the offer list loads; only index 0 is ever read.
     */
    ArrayList<TopOfferModelItem> modelItemArrayList = new ArrayList<>();
    Random random = new Random();
    /**
     * 1 while the reels are turning, 0 otherwise; read by the spin button and by onBackPressed.
     */
    int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slot_machine);

        // The service targets whatever base URL Welcome.str_main holds when RestClass builds its
        // client.
        apiService = RestClass.getClient().create(API.class);

        session = new SessionManager(SlotMachineActivity.this);
        user_detail = session.getUserDetails();

        img_back = findViewById(R.id.img_back);
        tv_title = findViewById(R.id.tv_title);
        tv_result = findViewById(R.id.tv_result);
        reels[0] = findViewById(R.id.tv_reel1);
        reels[1] = findViewById(R.id.tv_reel2);
        reels[2] = findViewById(R.id.tv_reel3);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        tv_title.setText("Slot Machine");

        findViewById(R.id.btn_spin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignore presses mid-spin or before the task list arrives; the empty check keeps
                // get(0) from throwing.
                if (flag == 1 || modelItemArrayList.isEmpty()) {
                    return;
                }
                // equals compares the boxed values, where == on Integer would compare references;
                // e.g. Count 5 and Limit 5 shows the done dialog instead of spinning.
                if (modelItemArrayList.get(0).getCount().equals(modelItemArrayList.get(0).getLimit())) {
                    Alert();
                } else {
                    Spin();
                }
            }
        });

        // Not cancelable, so the screen stays blocked until a callback dismisses it.
        progressDialog = new ProgressDialog(SlotMachineActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        progressDialog.setMessage("Please Wait");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();

        try {
            jsonObject.put("userId", user_detail.get("user_id"));
            jsonObject.put("OfferType", "11");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call<TopOfferModel> topOfferModelCall = apiService.TOP_OFFER_MODEL_CALL(jsonObject.toString());
        topOfferModelCall.enqueue(new Callback<TopOfferModel>() {
            @Override
            public void onResponse(Call<TopOfferModel> call, Response<TopOfferModel> response) {
                if (response.isSuccessful()) {
                    // getStatus() is unboxed here, so the reply must include status.
                    if (response.body().getStatus()) {
                        // The cast holds because Gson fills List fields with an ArrayList.
                        modelItemArrayList = (ArrayList<TopOfferModelItem>) response.body().getData();
                    } else {
                        ShowMessage(R.layout.oopslayout, R.id.txt_oops, response.body().getMessage());
                    }
                } else {
                    Toast.makeText(SlotMachineActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<TopOfferModel> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(SlotMachineActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // The reels turn for a second, then stop on their symbols.
    public void Spin() {
        // Set before the timer starts so a second tap or a back press during the animation is
        // ignored.
        flag = 1;
        tv_result.setText("");
        // 1000 ms in steps of 100 ms gives about ten random redraws before onFinish.
        new CountDownTimer(1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                for (TextView reel : reels) {
                    // These faces are for show only; the result is drawn afresh in onFinish.
                    reel.setText(String.valueOf(SYMBOLS[random.nextInt(SYMBOLS.length)]));
                }
            }

            @Override
            public void onFinish() {
                // Final stops are picked independently of the animation, each face with equal
                // chance.
                int[] stops = new int[3];
                for (int i = 0; i < 3; i++) {
                    stops[i] = SYMBOLS[random.nextInt(SYMBOLS.length)];
                    reels[i].setText(String.valueOf(stops[i]));
                }
                // Cleared before scoring, so the next spin is allowed as soon as this one settles.
                flag = 0;
                // e.g. stops 5, 3, 5 give 10 and stops 2, 2, 2 give 6.
                int prize = Prize(stops);
                if (prize == 0) {
                    tv_result.setText("No win, try again!");
                } else {
                    try {
                        object.put("userId", user_detail.get("user_id"));
                        // Only the first slot's TagId is sent; tag_info carries the prize as text,
                        // e.g. "10".
                        object.put("tag_id", modelItemArrayList.get(0).getTagId());
                        object.put("tag_info", String.valueOf(prize));
                        // Posts object as it stands, so all three keys must be put first.
                        CallService();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    // Two or three equal symbols win that symbol's value once for each of them; else nothing.
    static int Prize(int[] stops) {
        // Three equal: e.g. 10, 10, 10 gives 30.
        if (stops[0] == stops[1] && stops[1] == stops[2]) {
            return stops[0] * 3;
        }
        // First reel pairs with either of the others: e.g. 3, 1, 3 gives 6.
        if (stops[0] == stops[1] || stops[0] == stops[2]) {
            return stops[0] * 2;
        }
        // Only the last two match: e.g. 1, 5, 5 gives 10; with no pair the result is 0 and Spin
        // requests no credit.
        if (stops[1] == stops[2]) {
            return stops[1] * 2;
        }
        return 0;
    }

    /**
     * Sends object to the credit call; on success shows the server message and takes the returned
     * list as the new offer list.
     */
    public void CallService() {
        // A new dialog is built for each call, replacing the one the field held before.
        progressDialog = new ProgressDialog(SlotMachineActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        progressDialog.setMessage("Please Wait");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();

        Call<TopResponseModel> topResponseModelCall = apiService.TOP_RESPONSE_MODEL_CALL(object.toString());
        topResponseModelCall.enqueue(new Callback<TopResponseModel>() {
            @Override
            public void onResponse(Call<TopResponseModel> call, Response<TopResponseModel> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        ShowMessage(R.layout.successlayout, R.id.txt_point, response.body().getMessage());
                        // Replacing the list means the next press checks Count against Limit using
                        // the reply's numbers.
                        modelItemArrayList = (ArrayList<TopOfferModelItem>) response.body().getData();
                    } else {
                        ShowMessage(R.layout.oopslayout, R.id.txt_oops, response.body().getMessage());
                    }
                } else {
                    Toast.makeText(SlotMachineActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<TopResponseModel> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(SlotMachineActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Inflates the given layout, puts message into the TextView textId and shows it as a dialog;
     * every layout passed must contain a btn_ok button, which dismisses it.
     */
    void ShowMessage(int layout, int textId, String message) {
        final View view = LayoutInflater.from(SlotMachineActivity.this).inflate(layout, null);
        final Button buttonclose = view.findViewById(R.id.btn_ok);
        final TextView textView = view.findViewById(textId);

        AlertDialog.Builder alert = new AlertDialog.Builder(SlotMachineActivity.this);
        alert.setView(view);
        final AlertDialog alertDialog = alert.create();

        textView.setText(message);

        buttonclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Not cancelable; its only button closes the dialog and finishes the activity.
     */
    public void Alert() {
        AlertDialog.Builder alert = new AlertDialog.Builder(SlotMachineActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        alert.setMessage("Congratulation, you have already complete this task.Please wait the day until changed!!!");
        alert.setCancelable(false);

        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });

        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while flag is 1, that is, during the one-second spin.
        if (flag == 0) {
            super.onBackPressed();
        }
    }
}
