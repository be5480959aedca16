/*
 * Shows a contact form whose email and message are posted to a server through Retrofit, with icons
 * that open social pages or an email chooser, and shows banner and full-screen ads when the user's
 * settings allow them. onCreateView wires everything at once: it reads the user id from
 * SessionManager and the ad switches from UserInfoSessionManager, then picks an ad network from
 * the static SplashActivity.AdsRandom. Every ad click goes through VisitCount, which reports it
 * and writes the server's reply back into AdsRandom, so the next screen built uses that network.
 * Offline submits swap the form for a retry pane.
 */
package com.studio.moneymine.app.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.studio.moneymine.app.Model.WriteToUsModel;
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
 * Implements the StartApp BannerListener so the StartApp banner's load, failure and click
 * callbacks land in this fragment.
 */
public class WritetoUs_Fragment extends Fragment implements BannerListener {

    /**
     * Root view inflated in onCreateView and returned from it.
     */
    View view;
    EditText edt_name, edt_email, edt_message;
    Button btn_submit;
    ProgressDialog progressDialog;
    /**
     * Copies of the three fields, taken again at each submit press.
     */
    String str_name, str_email, str_msg;
    API apiService;
    /**
     * Status flag from the last successful reply; it decides whether the form is cleared.
     */
    boolean Status1 = false;
    /**
     * The no-connection pane and the form pane; only an offline submit swaps their visibility.
     */
    LinearLayout nointernetlayout, linearLayout;
    RelativeLayout rl_ad;


    String msg;
    SessionManager session;
    /**
     * Replaced in onCreateView by the session's map; its "user_id" entry is sent with both kinds
     * of request.
     */
    HashMap<String, String> user_detail = new HashMap<>();
    /**
     * One JSON object reused for every submit; put overwrites the same keys, so each request
     * carries the latest values.
     */
    JSONObject object = new JSONObject();
    InterstitialAd mInterstitialAd;
    AdView mAdView;
    ImageView img_retry;
    ImageView img_twitter, img_fb, img_mail, img_gplus;
    UserInfoSessionManager infoSessionManager;
    /**
     * Its "b_status" and "f_status" entries gate the banner and full-screen ads and must equal the
     * string "true" to enable them.
     */
    HashMap<String, String> user_info = new HashMap<>();

    /**
     * Reused for every click report in the same way as the submit payload object.
     */
    JSONObject allobject = new JSONObject();

    private StartAppAd startAppAd;

    /**
     * Builds and wires the whole screen in one pass and returns the inflated root view.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The StartApp SDK is set up with the app id from SplashActivity before any StartApp
        // banner or full-screen ad below is touched.
        StartAppSDK.init(getActivity(), SplashActivity.Adsapptext, true);
        StartAppAd.disableSplash();
        // Built here, once the fragment is attached and has its activity.
        startAppAd = new StartAppAd(getActivity());

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_writeto_us, container, false);
        // The API service must exist before the submit listener and VisitCount can send anything.
        apiService = RestClass.getClient().create(API.class);
        edt_name = view.findViewById(R.id.ed_name);
        edt_email = view.findViewById(R.id.ed_email);
        edt_message = view.findViewById(R.id.ed_message);
        btn_submit = view.findViewById(R.id.btn_submit);
        nointernetlayout = view.findViewById(R.id.ll_main);
        linearLayout = view.findViewById(R.id.main);
        // The user id and the ad switches are read once here, so later session changes reach this
        // screen only when the view is built again.
        session = new SessionManager(getActivity());
        user_detail = session.getUserDetails();
        infoSessionManager = new UserInfoSessionManager(getActivity());
        user_info = infoSessionManager.getUserinfoDetails();
        //Ads
        rl_ad = view.findViewById(R.id.adView);

        img_retry = view.findViewById(R.id.img_retry);

        img_twitter = view.findViewById(R.id.contact_twitter);
        img_fb = view.findViewById(R.id.contact_fb);
        img_mail = view.findViewById(R.id.contact_email);
        img_gplus = view.findViewById(R.id.contact_google);

        // Recreating the activity rebuilds this fragment's view from its layout, which undoes the
        // pane swap made after an offline submit.
        img_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().recreate();
            }
        });


        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                str_name = edt_name.getText().toString();
                str_email = edt_email.getText().toString();
                str_msg = edt_message.getText().toString();

                // Each check tests for an empty string twice over, so whitespace counts as input:
                // a name of two spaces has length 2 and passes. The checks run in the order name,
                // email, message, and the first empty one shows its toast and stops the submit.
                if (str_name.equals("") || str_name.length() == 0) {

                    Toast.makeText(getActivity(), "Please Enter Name!!!", Toast.LENGTH_SHORT).show();

                } else if (str_email.equals("") || str_email.length() == 0) {


                    Toast.makeText(getActivity(), "Please Enter Email!!!", Toast.LENGTH_SHORT).show();

                } else if (str_msg.equals("") || str_msg.length() == 0) {

                    Toast.makeText(getActivity(), "Please Enter Message!!!", Toast.LENGTH_SHORT).show();

                } else {


                    // Connectivity is checked before the wait dialog opens, so an offline press
                    // shows the retry pane and no dialog.
                    if (Connection_Detector.isInternetAvailable(getActivity())) {


                        // The dialog cannot be cancelled by the user, so only the response and
                        // failure callbacks below close it.
                        progressDialog = new ProgressDialog(getActivity(), R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                        progressDialog.setMessage("Please Wait");
                        progressDialog.setIndeterminate(true);
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        try {

                            // The payload holds the session's user id, the email text under
                            // "Subject" and the message under "Message".
                            object.put("userId", user_detail.get("user_id"));
                            object.put("Subject", str_email);
                            object.put("Message", str_msg);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The JSON is sent as a string; enqueue runs the call in the background,
                        // and Retrofit on Android delivers the callbacks on the main thread.
                        Call<WriteToUsModel> writeToUsModelCall = apiService.WRITE_TO_US_MODEL_CALL(object.toString());
                        writeToUsModelCall.enqueue(new Callback<WriteToUsModel>() {
                            @Override
                            public void onResponse(Call<WriteToUsModel> call, Response<WriteToUsModel> response) {
                                // A screen left before the reply (rotated or closed) has no
                                // activity, and the wait dialog's window went with it.
                                if (getActivity() == null) {
                                    return;
                                }
                                // On a 2xx reply the body is read as the parsed WriteToUsModel.
                                if (response.isSuccessful()) {


                                    // The server's message is shown whatever the status says.
                                    Status1 = response.body().getStatus();
                                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                    // Fields are cleared only once the server took the message,
                                    // so a refused or failed send keeps the user's text for
                                    // another try.
                                    if (Status1) {
                                        edt_name.setText("");
                                        edt_email.setText("");
                                        edt_message.setText("");
                                    }

                                } else {

                                    // A non-2xx reply opens a custom dialog with a close button
                                    // that only dismisses it.
                                    LayoutInflater factory = LayoutInflater.from(getActivity());
                                    final View deleteDialogView = factory.inflate(R.layout.oopslayout, null);
                                    final Button buttonclose = deleteDialogView.findViewById(R.id.btn_ok);
                                    final TextView textView = deleteDialogView.findViewById(R.id.txt_oops);
                                    final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                                    alert.setView(deleteDialogView);
                                    final AlertDialog alertDialog = alert.create();
                                    // An unsuccessful response carries no parsed body
                                    textView.setText(response.body() != null ? response.body().getMessage() : "Please Try Again!!!");
                                    buttonclose.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alertDialog.dismiss();
                                        }
                                    });
                                    alertDialog.show();

                                }

                                // Runs after both the success and the error branch, so the wait
                                // dialog closes in either case.
                                progressDialog.dismiss();

                            }

                            @Override
                            public void onFailure(Call<WriteToUsModel> call, Throwable t) {
                                if (getActivity() == null) {
                                    return;
                                }
                                // Retrofit reports network errors and unparsable replies here; the
                                // user's text stays in the fields.
                                progressDialog.dismiss();
                                Toast.makeText(getActivity(), "Please Try Again!!!", Toast.LENGTH_SHORT).show();

                            }


                        });

                    } else {

                        // Offline: the form is hidden and the retry pane is shown, and no request
                        // is sent.
                        nointernetlayout.setVisibility(View.VISIBLE);
                        linearLayout.setVisibility(View.GONE);

                    }
                }

            }
        });

        img_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both branches open the same web link with ACTION_VIEW, and the system chooses
                // which app handles it.
                if (isApplicationExist(getActivity(), "com.twitter.android")) {

                    Intent i = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://twitter.com/example_app"));
                    startActivity(i);
                } else {

                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://twitter.com/example_app"));
                    startActivity(i);
                }
            }
        });

        img_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both branches build the same ACTION_VIEW intent for the page link.
                if (isApplicationExist(getActivity(), "com.facebook.katana")) {


                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://fb.com/example.app"));
                    startActivity(i);
                } else {

                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://fb.com/example.app"));
                    startActivity(i);
                }
            }
        });

        img_mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SEND with the email MIME type and one preset recipient; the chooser lets
                // the user pick a mail app.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setType("vnd.android.cursor.item/email");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@studio.example"});
                startActivity(Intent.createChooser(emailIntent, "Send mail using..."));
            }
        });

        img_gplus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same check-then-view pattern as the other social icons.
                if (isApplicationExist(getActivity(), "com.google.android.apps.plus")) {


                    Intent i = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://plus.google.com/100000000000000000000"));
                    startActivity(i);


                } else {

                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://plus.google.com/100000000000000000000"));
                    startActivity(i);
                }
            }
        });


        //Banner Ad: StartApp or Appnext
        if (user_info.get("b_status").equals("true")) {
            // A value of 1 selects StartApp. The banner is already in the layout, and this
            // fragment becomes its listener so its clicks reach onClick below.
            if (SplashActivity.AdsRandom == 1) {
                //Banner Ad
                BannerStandard bannerStandard = view.findViewById(R.id.startAppBanner);
                bannerStandard.setBannerListener(this);
            } else {
                // Any other value hides the StartApp banner, shows the container and adds an
                // Appnext banner for the placement id held by MainActivity.
                BannerStandard bannerStandard = view.findViewById(R.id.startAppBanner);
                bannerStandard.hideBanner();
                rl_ad.setVisibility(View.VISIBLE);

                BannerView bannerView = new BannerView(getActivity());
                bannerView.setBannerSize(BannerSize.BANNER);
                bannerView.setPlacementId(MainActivity.place_id);
                bannerView.loadAd(new BannerAdRequest());
                rl_ad.addView(bannerView);
                // Only clicks are reported; the load callback just defers to the library's
                // default.
                bannerView.setBannerListener(new com.appnext.banners.BannerListener() {
                    @Override
                    public void onAdLoaded(String bannerID) {
                        super.onAdLoaded(bannerID);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        VisitCount(MainActivity.place_id, SplashActivity.AdsRandom, "Banner", "Writetous");
                    }
                });
            }
        }


        // The full-screen ad is requested as soon as the view is built, so it can appear each time
        // this screen opens.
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
                        VisitCount(SplashActivity.Adsapptext, SplashActivity.AdsRandom, "FullScreen", "Writetous");
                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {

                    }
                });
            } else {
                // The Appnext interstitial uses the same placement id as the banner, and clicks on
                // it are reported with that id.
                Interstitial interstitialAd = new Interstitial(getActivity(), MainActivity.place_id);
                interstitialAd.loadAd();
                interstitialAd.showAd();

                interstitialAd.setOnAdClickedCallback(new OnAdClicked() {
                    @Override
                    public void adClicked() {
                        VisitCount(MainActivity.place_id, SplashActivity.AdsRandom, "FullScreen", "Writetous");
                    }
                });

                interstitialAd.setOnAdClosedCallback(new OnAdClosed() {
                    @Override
                    public void onAdClosed() {

                    }
                });

            }
        }
        return view;
    }


    /**
     * Returns true for a null package name. For any other name it returns false only when the
     * package manager throws NameNotFoundException, so an installed package gives true.
     */
    private boolean isApplicationExist(Context context, @Nullable String packageName) {

        boolean isExist = true;
        if (packageName != null)
        {

            try
            {
                context.getPackageManager().getApplicationInfo(packageName, 0);
            }
            catch (PackageManager.NameNotFoundException e)
            {
                isExist = false;
            }
        }
        return isExist;
    }

    /**
     * Required by BannerListener; a loaded or failed StartApp banner needs no handling here.
     */
    @Override
    public void onReceiveAd(View view) {

    }

    @Override
    public void onFailedToReceiveAd(View view) {

    }

    /**
     * StartApp banner click, reported with the StartApp app id rather than a placement id.
     */
    @Override
    public void onClick(View view) {

        VisitCount(SplashActivity.Adsapptext, SplashActivity.AdsRandom, "Banner", "Writetous");
    }

    // Reports an ad click to the server, which answers with the ad network to use next
    public void VisitCount(String Ad_ID, int Add_type, String Add_Tag, String Screen_type) {


        // The report carries the user id, the ad id, the network value active at the time of the
        // click, the ad kind and this screen's tag.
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

                    // AdsRandom changes only when a body is returned; an error or failure leaves
                    // it as it was. For example, a click on an Appnext banner while AdsRandom is 2
                    // that gets a reply of 1 makes the next onCreateView use StartApp.
                    if (response.body() != null) {
                        SplashActivity.AdsRandom = response.body().getAdsRandom();
                    }

                }

                @Override
                public void onFailure(Call<AllAddModel> call, Throwable t) {

                }
            });

        } catch (JSONException e) {
            // If building the JSON fails, the exception is printed, the call is never made, and
            // AdsRandom keeps its value.
            e.printStackTrace();
        }


    }

}
