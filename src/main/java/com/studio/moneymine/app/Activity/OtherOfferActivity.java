/*
 * Loads the offers of other apps for the signed-in user and lists them in a vertical RecyclerView.
 * onCreate reads the user id from SessionManager and posts it as a JSON body through the Retrofit
 * API. A progress dialog that cannot be cancelled blocks the screen until the callback arrives. A
 * successful response with a true status becomes the adapter's data. A false status shows the
 * server's message, and an HTTP error or a network failure shows a retry toast. Every callback
 * path dismisses the dialog, and onDestroy dismisses it again.
 */
package com.studio.moneymine.app.Activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.studio.moneymine.app.Adapter.OtherAppAdapter;
import com.studio.moneymine.app.Common.SessionManager;
import com.studio.moneymine.app.Model.OtherAppItemModel;
import com.studio.moneymine.app.Model.OtherAppModel;
import com.studio.moneymine.app.R;
import com.studio.moneymine.app.Retrofit.API;
import com.studio.moneymine.app.Retrofit.RestClass;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtherOfferActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    SessionManager session;
    API apiService;
    ProgressDialog progressDialog;
    OtherAppAdapter otherAppAdapter;
    /**
     * Request body, filled once in onCreate with the user id.
     */
    JSONObject jsonObject = new JSONObject();
    HashMap<String, String> user_detail = new HashMap<String, String>();
    ArrayList<OtherAppItemModel> otherAppItemModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_offer);

        apiService = RestClass.getClient().create(API.class);

        session = new SessionManager(OtherOfferActivity.this);
        user_detail = session.getUserDetails();

        recyclerView = findViewById(R.id.rv_other);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(OtherOfferActivity.this, LinearLayoutManager.VERTICAL, false);
        // A transparent divider sized by rv_space gives only vertical spacing between rows.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(OtherOfferActivity.this).color(Color.TRANSPARENT).sizeResId(R.dimen.rv_space).build());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        progressDialog = new ProgressDialog(OtherOfferActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        progressDialog.setMessage("Please Wait");
        progressDialog.setIndeterminate(true);
        // Not cancelable, so the dialog stays up until a callback or onDestroy dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        try {
            // If the session has no "user_id", get returns null, and Android's JSONObject.put with
            // a null value leaves the key out of the body.
            jsonObject.put("userId", user_detail.get("user_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call<OtherAppModel> otherAppModelCall = apiService.OTHER_APP_MODEL_CALL(jsonObject.toString());
        otherAppModelCall.enqueue(new Callback<OtherAppModel>() {
            @Override
            public void onResponse(Call<OtherAppModel> call, Response<OtherAppModel> response) {
                if (response.isSuccessful()) {
                    boolean Status = response.body().getStatus();
                    if (Status) {
                        // The cast holds only if getData returns an ArrayList at runtime; any
                        // other List type throws ClassCastException here.
                        otherAppItemModels = (ArrayList<OtherAppItemModel>) response.body().getData();
                        otherAppAdapter = new OtherAppAdapter(OtherOfferActivity.this, otherAppItemModels, user_detail.get("user_id"));
                        recyclerView.setAdapter(otherAppAdapter);
                    } else {
                        Toast.makeText(OtherOfferActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(OtherOfferActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                }
                // Runs on every response branch; onFailure dismisses the dialog on its own path.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<OtherAppModel> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(OtherOfferActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity when the screen is
        // closed while the request is still pending.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
