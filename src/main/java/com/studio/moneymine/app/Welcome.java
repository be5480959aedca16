/*
 * Picks the start path on create: a stored session goes straight to MainActivity before any layout
 * or network setup. Otherwise it derives the base URL from the native string, asks for phone-state
 * permission and waits for the sign-up button, whose checks run in order: name, e-mail,
 * permission, network. register builds one JSON body from device keys, push token and the entered
 * fields, and stores a successful reply as the session before openMain.
 */
package com.studio.moneymine.app;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.studio.moneymine.app.Common.SessionManager;
import com.studio.moneymine.app.Model.LoginModel1;
import com.studio.moneymine.app.Retrofit.API;
import com.studio.moneymine.app.Retrofit.RestClass;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-up screen. A signed-in user goes straight on to MainActivity; otherwise the name and e-mail
 * are registered with the device keys, the reply is stored as the session, and MainActivity opens.
 */
public class Welcome extends AppCompatActivity {

    /**
     * Base URL shared with RestClass, which rebuilds its client whenever this differs from the one
     * it last used.
     */
    public static String str_main;

    SessionManager session;
    API apiService;
    ProgressDialog progressDialog;
    EditText edt_name, edt_email;
    Button btn_signup;
    JSONObject object = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        session = new SessionManager(Welcome.this);
        // Checked before setContentView, so a signed-in user never sees the form and str_main is
        // not set on this path.
        if (session.isLoggedIn()) {
            openMain();
            return;
        }

        setContentView(R.layout.activity_welcome);

        // The same first field of the native string that MainActivity keeps
        Welcome.str_main = stringFromJNI().replace("\"", "");
        // Keeps the text before the first comma and drops braces, the quotes having gone in the
        // line above; Retrofit needs the result to end in '/'.
        Welcome.str_main = Welcome.str_main.split(",")[0].replace("{", "").replace("}", "");
        // Must follow the lines above, since RestClass reads str_main when it builds the client.
        apiService = RestClass.getClient().create(API.class);

        // Asked up front because register reads the telephony device ID, which needs this
        // permission.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        }

        edt_name = findViewById(R.id.et_name);
        edt_email = findViewById(R.id.et_email);
        btn_signup = findViewById(R.id.btn_signup);

        btn_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_name = edt_name.getText().toString();
                String str_email = edt_email.getText().toString();

                // Only emptiness is checked, so a name or e-mail of spaces passes.
                if (str_name.length() == 0) {
                    Toast.makeText(Welcome.this, "Please Enter Name!!!", Toast.LENGTH_SHORT).show();
                } else if (str_email.length() == 0) {
                    Toast.makeText(Welcome.this, "Please Enter Email!!!", Toast.LENGTH_SHORT).show();
                } else if (ActivityCompat.checkSelfPermission(Welcome.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Welcome.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                } else if (Connection_Detector.isInternetAvailable(Welcome.this)) {
                    register(str_name, str_email);
                } else {
                    Toast.makeText(Welcome.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The lint warning is suppressed because the click handler reaches here only after the
     * phone-state check passes.
     */
    @SuppressLint("MissingPermission")
    void register(String name, String email) {
        progressDialog = new ProgressDialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        progressDialog.setMessage("Please Wait");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();

        try {
            // org.json's put drops a key whose value is null, so a token not yet issued leaves
            // pushtokan out of the body.
            object.put("androidKey", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            object.put("deviceKey", ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
            object.put("pushtokan", FirebaseInstanceId.getInstance().getToken());
            object.put("UserName", name);
            object.put("UserEmail", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // object is a field, so a later attempt overwrites the same keys.
        Call<LoginModel1> loginModel1Call = apiService.LOGIN_MODEL_1_CALL(object.toString());
        loginModel1Call.enqueue(new Callback<LoginModel1>() {
            @Override
            public void onResponse(Call<LoginModel1> call, Response<LoginModel1> response) {
                // Dismissed first so every reply branch leaves the screen usable.
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    LoginModel1 body = response.body();
                    // Unboxed, so the reply must carry status.
                    if (body.getStatus()) {
                        // Argument order must match createLoginSession: id, name, e-mail, gender,
                        // age, invitation code.
                        session.createLoginSession(body.getUserId(), body.getUserName(), body.getUserEmail(),
                                body.getUserGender(), body.getUserAge(), body.getUserInvitationCode());
                        // openMain also finishes this activity, so back from MainActivity does not
                        // return to the form.
                        openMain();
                    } else {
                        // The oopslayout must contain both btn_ok and txt_oops, or the lookups
                        // below return null.
                        final View view = LayoutInflater.from(Welcome.this).inflate(R.layout.oopslayout, null);
                        final Button buttonclose = view.findViewById(R.id.btn_ok);
                        final TextView textView = view.findViewById(R.id.txt_oops);

                        AlertDialog.Builder alert = new AlertDialog.Builder(Welcome.this);
                        alert.setView(view);
                        final AlertDialog alertDialog = alert.create();

                        textView.setText(body.getMessage());

                        buttonclose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });

                        alertDialog.show();
                    }
                } else {
                    Toast.makeText(Welcome.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginModel1> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(Welcome.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    void openMain() {
        startActivity(new Intent(Welcome.this, MainActivity.class));
        finish();
    }

    /**
     * Returns the text that onCreate cuts into str_main; its body comes from the library loaded
     * below.
     */
    public native String stringFromJNI();
    static
    {
        // Runs once when the class loads, before onCreate can call stringFromJNI; if the library
        // cannot load, class loading fails.
        System.loadLibrary("demo");
    }
}
