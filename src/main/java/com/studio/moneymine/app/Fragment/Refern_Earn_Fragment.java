/*
 * Runs the refer-and-earn screen. It shows the user's own code and invite text, takes a parent
 * referral code to submit, offers a share button and shows ads. onCreateView does all the setup:
 * it reads stored user details and ad flags from the two session managers, wires the click
 * listeners and picks a StartApp or Appnext banner and full-screen ad by SplashActivity.AdsRandom.
 * Submitting a code posts a JSON body through the Retrofit API and branches on the reply's status
 * and ParentCodeDone. Ad clicks go to VisitCount, which posts the click and overwrites the shared
 * static SplashActivity.AdsRandom with the server's value, so later ad choices here and in
 * Wallet_fragment follow the last reply.
 */
package com.studio.moneymine.app.Fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.studio.moneymine.app.Activity.SplashActivity;
import com.studio.moneymine.app.Common.SessionManager;
import com.studio.moneymine.app.Common.UserInfoSessionManager;
import com.studio.moneymine.app.Connection_Detector;
import com.studio.moneymine.app.MainActivity;
import com.studio.moneymine.app.Model.AllAddModel;
import com.studio.moneymine.app.Model.ReferModel;
import com.studio.moneymine.app.R;
import com.studio.moneymine.app.Retrofit.API;
import com.studio.moneymine.app.Retrofit.RestClass;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the StartApp BannerListener so that the layout's StartApp banner reports to
 * onReceiveAd, onFailedToReceiveAd and onClick below; the listener is attached only when AdsRandom
 * is 1.
 */
public class Refern_Earn_Fragment extends Fragment implements BannerListener {

    View view;
    EditText editText, edt_referal;
    Button btn_share, btn_referal;
    SessionManager session;
    LinearLayout nointernetlayout, linearLayout;
    TextView txt_invite;
    ImageView img_retry;
    RelativeLayout rl_ad;
    /**
     * One request body reused by every submit; each submit overwrites the same two keys, so the
     * body never grows between clicks.
     */
    JSONObject jsonObject = new JSONObject();
    /**
     * Filled from SessionManager in onCreateView; its "user_id" entry goes into both the referral
     * body and every VisitCount body.
     */
    HashMap<String, String> user_detail = new HashMap<>();
    /**
     * Hold the status and ParentCodeDone values of the most recent successful referral reply.
     */
    boolean Status1 = false;
    int Status2 = 0;
    String str_referal;
    ProgressDialog progressDialog;
    UserInfoSessionManager infoSessionManager;
    HashMap<String, String> user_info = new HashMap<>();
    InterstitialAd mInterstitialAd;
    AdView mAdView;
    API apiService;
    /**
     * Reused by every VisitCount call; its five keys are overwritten on each click.
     */
    JSONObject allobject = new JSONObject();
    private StartAppAd startAppAd;
    /**
     * Code passed to the one-argument constructor and shown in editText; it stays null when the
     * empty constructor is used.
     */
    String redeem;

    public Refern_Earn_Fragment() {
        // Required empty public constructor
    }

    /**
     * Android recreates fragments through the empty constructor, so redeem is set only on the
     * instance built with this one; the annotation silences the lint check on non-default fragment
     * constructors.
     */
    @SuppressLint("ValidFragment")
    public Refern_Earn_Fragment(String referal) {
        redeem = referal;
    }

    /**
     * Null and "" count as empty; a string of spaces such as " " has length 1 and does not.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // StartApp is initialized with the app id from SplashActivity before the layout's StartApp
        // banner or startAppAd is used, and its splash ad is turned off.
        StartAppSDK.init(getActivity(), SplashActivity.Adsapptext, true);
        StartAppAd.disableSplash();
        // Built here, once the fragment is attached and has its activity.
        startAppAd = new StartAppAd(getActivity());

        view = inflater.inflate(R.layout.fragment_refern_earn, container, false);

        session = new SessionManager(getActivity());
        user_detail = session.getUserDetails();

        infoSessionManager = new UserInfoSessionManager(getActivity());
        user_info = infoSessionManager.getUserinfoDetails();

        apiService = RestClass.getClient()
                .create(API.class);

        nointernetlayout = view.findViewById(R.id.ll_main);
        editText = view.findViewById(R.id.edt_referal);
        // A tap on this field copies its text, the constructor's code, to the clipboard.
        editText.setText(redeem);
        txt_invite = view.findViewById(R.id.tv_invite);
        txt_invite.setText(MainActivity.userInfoModel.getInvitestring());
        edt_referal = view.findViewById(R.id.et_referal);
        btn_referal = view.findViewById(R.id.btn_referal);
        btn_share = view.findViewById(R.id.btn_share);
        linearLayout = view.findViewById(R.id.ll_layout);
        img_retry = view.findViewById(R.id.img_retry);
        rl_ad = view.findViewById(R.id.adView);

        img_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recreating the activity rebuilds this fragment from scratch, which brings back
                // the main layout hidden by the offline branch.
                getActivity().recreate();

            }
        });


        // A parent code already known to MainActivity is shown and both the field and the submit
        // button are locked, so a second code cannot be sent from here.
        if (!isEmpty(MainActivity.parent_code)) {

            edt_referal.setText(MainActivity.parent_code);
            edt_referal.setEnabled(false);
            btn_referal.setEnabled(false);


        }

        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // Any failure while copying is printed and swallowed, so the user then sees no
                    // toast.
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", editText.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getActivity(), "Copy to clipboard", Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        btn_referal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no connection nothing is sent; the main layout is swapped for the
                // no-internet layout holding the retry image.
                if (Connection_Detector.isInternetAvailable(getActivity())) {
                    str_referal = edt_referal.getText().toString();

                    // Both checks reject only the empty string, so a code made of spaces is still
                    // sent.
                    if (!str_referal.equals("") && str_referal.length() != 0) {
                        // The dialog cannot be cancelled, so input stays blocked until onResponse
                        // or onFailure dismisses it.
                        progressDialog = new ProgressDialog(getActivity(), R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                        progressDialog.setMessage("Please Wait");
                        progressDialog.setIndeterminate(true);
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        // A JSONException is only printed; the request is still sent with whatever
                        // keys were put.
                        try {
                            jsonObject.put("UserParentCode", str_referal);
                            jsonObject.put("userId", user_detail.get("user_id"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The body goes as a JSON string; enqueue runs the call in the background
                        // and Retrofit delivers the callbacks on the main thread.
                        Call<ReferModel> referModelCall = apiService.REFER_MODEL_CALL(jsonObject.toString());
                        referModelCall.enqueue(new Callback<ReferModel>() {
                            @Override
                            public void onResponse(Call<ReferModel> call, Response<ReferModel> response) {
                                // A screen left before the reply (rotated or closed) has no
                                // activity, and the wait dialog's window went with it.
                                if (getActivity() == null) {
                                    return;
                                }

                                // Branches: status false shows the oops dialog with the server
                                // message; status true with ParentCodeDone 1 toasts the message
                                // and locks the field and button; status true with any other
                                // value, for example 0, shows the oops dialog.
                                if (response.isSuccessful()) {
                                    Status1 = response.body().getStatus();
                                    if (Status1) {
                                        Status2 = response.body().getParentCodeDone();

                                        if (Status2 == 1) {

                                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                                            edt_referal.setEnabled(false);
                                            btn_referal.setEnabled(false);
                                        } else {
                                            // Inflated with no parent because the AlertDialog
                                            // takes the view as its content.
                                            View alertLayout = LayoutInflater.from(getActivity()).inflate(R.layout.oopslayout, null);
                                            final Button buttonclose = alertLayout.findViewById(R.id.btn_ok);
                                            final TextView textView = alertLayout.findViewById(R.id.txt_oops);
                                            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                                            alert.setView(alertLayout);

                                            final AlertDialog alertDialog = alert.create();
                                            textView.setText(response.body().getMessage());
                                            buttonclose.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    alertDialog.dismiss();
                                                }
                                            });


                                            alertDialog.show();
                                        }

                                    } else {
                                        View alertLayout = LayoutInflater.from(getActivity()).inflate(R.layout.oopslayout, null);
                                        final Button buttonclose = alertLayout.findViewById(R.id.btn_ok);
                                        final TextView textView = alertLayout.findViewById(R.id.txt_oops);
                                        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                                        alert.setView(alertLayout);

                                        final AlertDialog alertDialog = alert.create();
                                        textView.setText(response.body().getMessage());
                                        buttonclose.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                alertDialog.dismiss();
                                            }
                                        });
                                        alertDialog.show();
                                    }
                                } else {
                                    // A non-2xx reply gets a generic toast and its body is not
                                    // read.
                                    Toast.makeText(getActivity(), "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                                }
                                // Dismissed on every response path that finds the screen there, as
                                // in onFailure, so the blocking dialog does not stay up.
                                progressDialog.dismiss();

                            }

                            @Override
                            public void onFailure(Call<ReferModel> call, Throwable t) {
                                if (getActivity() == null) {
                                    return;
                                }
                                progressDialog.dismiss();
                                Toast.makeText(getActivity(), "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                            }
                        });


                    } else {
                        Toast.makeText(getActivity(), "Please Enter Referral Code!!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    nointernetlayout.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.GONE);
                }
            }
        });


        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, MainActivity.userInfoModel.getInvitestring()+ "\n"
                        + " Referral code"+ " :" + " " +
                        MainActivity.userInfoModel.getUserInvitationCode() +"\n"+
                        "Download"+" :"+" "+ MainActivity.userInfoModel.getAppUpdateUrl()+"\n"+
                        "Watch On Youtube"+" :"+" "+MainActivity.userInfoModel.getYoutubelink());
                Intent openInChooser = Intent.createChooser(intent, "Share...");
                startActivityForResult(openInChooser, 1);
            }
        });


        // Banners are set up only when the stored b_status is exactly "true". If AdsRandom is 1, the
        // StartApp banner from the layout is used. Any other value hides it and adds an Appnext
        // banner to rl_ad.
        if (user_info.get("b_status").equals("true")) {

            // AdsRandom 1 keeps the layout's StartApp banner and routes its callbacks to this
            // fragment.
            if (SplashActivity.AdsRandom == 1) {
                BannerStandard bannerStandard = view.findViewById(R.id.startAppBanner);
                bannerStandard.setBannerListener(this);
            } else {
                // Any other AdsRandom value, for example 2, hides the StartApp banner and adds an
                // Appnext banner to rl_ad with MainActivity.place_id as its placement.
                BannerStandard bannerStandard = view.findViewById(R.id.startAppBanner);
                bannerStandard.hideBanner();
                rl_ad.setVisibility(View.VISIBLE);
                BannerView bannerView = new BannerView(getActivity());
                bannerView.setBannerSize(BannerSize.BANNER);
                bannerView.setPlacementId(MainActivity.place_id);
                bannerView.loadAd(new BannerAdRequest());
                rl_ad.addView(bannerView);

                bannerView.setBannerListener(new com.appnext.banners.BannerListener() {
                    @Override
                    public void onAdLoaded(String bannerId) {


                        super.onAdLoaded(bannerId);
                    }

                    @Override
                    public void onAdClicked() {

                        super.onAdClicked();

                        // Appnext banner clicks are counted under MainActivity.place_id, while
                        // StartApp clicks use the StartApp app id.
                        VisitCount(MainActivity.place_id, SplashActivity.AdsRandom, "Banner",
                                "RefernEarn");
                    }
                });
            }

        }

        // A full-screen ad is shown every time this view is created while f_status is exactly
        // "true": StartApp when AdsRandom is 1, otherwise an Appnext interstitial.
        if (user_info.get("f_status").equals("true")) {

            if (SplashActivity.AdsRandom == 1) {
                startAppAd.showAd(new AdDisplayListener() {

                    @Override
                    public void adHidden(Ad ad) {
                    }

                    @Override
                    public void adDisplayed(Ad ad) {

                    }

                    @Override
                    public void adClicked(Ad ad) {

                        // Counted as a FullScreen click under the StartApp app id for this screen.
                        VisitCount(SplashActivity.Adsapptext, SplashActivity.AdsRandom, "FullScreen",
                                "RefernEarn");

                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {

                    }
                });

            } else {
                // The interstitial uses the same Appnext placement id as the banner.
                Interstitial interstitial = new Interstitial(getActivity(), MainActivity.place_id);

                interstitial.loadAd();
                interstitial.showAd();
                interstitial.setOnAdClickedCallback(new OnAdClicked() {
                    @Override
                    public void adClicked() {
                        VisitCount(MainActivity.place_id, SplashActivity.AdsRandom, "FullScreen",
                                "RefernEarn");

                    }
                });
                interstitial.setOnAdClosedCallback(new OnAdClosed() {
                    @Override
                    public void onAdClosed() {

                    }
                });
            }

        }

        return view;
    }


    @Override
    public void onReceiveAd(View view) {

    }

    @Override
    public void onFailedToReceiveAd(View view) {

    }

    @Override
    public void onClick(View view) {


        // Counts a StartApp banner click under the StartApp app id.
        VisitCount(SplashActivity.Adsapptext, SplashActivity.AdsRandom, "Banner",
                "RefernEarn");

    }

    /**
     * Posts one ad click: user id, ad id, the AdsRandom value in force at click time, the ad tag
     * and the screen name. Any reply with a body replaces the static AdsRandom; failures and JSON
     * errors are dropped. Example: a reply carrying AdsRandom 2 makes the next onCreateView here,
     * or in Wallet_fragment, use Appnext instead of StartApp.
     */
    public void VisitCount(String Ad_ID, int Add_type, String Add_Tag, String Screen_type) {

        try {
            allobject.put("userId", user_detail.get("user_id"));
            allobject.put("adsid", Ad_ID);
            allobject.put("add_type", Add_type);
            allobject.put("ads_tag", Add_Tag);
            allobject.put("screen_type", Screen_type);


            Call<AllAddModel> allAddModelCall = apiService.ALL_ADD_MODEL_CALL(allobject.toString());
            allAddModelCall.enqueue(new Callback<AllAddModel>() {
                @Override
                public void onResponse(Call<AllAddModel> call, Response<AllAddModel> response) {

                    if (response.body() != null) {
                        // The static is shared across screens, so this value decides the ad
                        // network for every later setup that reads it.
                        SplashActivity.AdsRandom = response.body().getAdsRandom();
                    }

                }

                @Override
                public void onFailure(Call<AllAddModel> call, Throwable t) {

                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
