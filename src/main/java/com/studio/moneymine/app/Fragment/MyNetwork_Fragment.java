/*
 * Builds the team screen. It shows the user's invitation code and invite text, copies the code to
 * the clipboard when tapped, and shares an invite message. When the device is online it fetches
 * the user's team list from the server into a RecyclerView while a wait dialog blocks the screen.
 * Offline, it shows the ll_main layout instead, and its retry image recreates the host activity.
 * Ads follow the same scheme as the other screens: the b_status and f_status flags, the network
 * picked by SplashActivity.AdsRandom, and clicks reported through VisitCount, whose reply updates
 * AdsRandom. MainActivity.userInfoModel must be loaded first, because its code, invite string and
 * links are read directly.
 */
package com.studio.moneymine.app.Fragment;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.studio.moneymine.app.Activity.SplashActivity;
import com.studio.moneymine.app.Adapter.MyNetworkAdapter;
import com.studio.moneymine.app.Common.SessionManager;
import com.studio.moneymine.app.Common.UserInfoSessionManager;
import com.studio.moneymine.app.Connection_Detector;
import com.studio.moneymine.app.MainActivity;
import com.studio.moneymine.app.Model.AllAddModel;
import com.studio.moneymine.app.Model.MyTeamModel;
import com.studio.moneymine.app.Model.MyTeamModelItem;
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

/**
 * Registering as the StartApp banner's listener routes that banner's taps to onClick below.
 */
public class MyNetwork_Fragment extends Fragment implements BannerListener {

    View view;
    EditText editText;
    Button btn_share;
    SessionManager session;
    API apiService;
    /**
     * Request body for the team call; it only ever holds userId.
     */
    JSONObject jsonObject = new JSONObject();
    RecyclerView recyclerView;
    LinearLayout linearLayout;
    /**
     * Status from the latest team reply: true fills the list, false shows the ll_layout panel
     * instead.
     */
    boolean Status1 = false;
    MyNetworkAdapter myNetworkAdapter;
    /**
     * Starts empty and is replaced by the list from a successful reply whose status is true.
     */
    ArrayList<MyTeamModelItem> myNetworkModelItemArrayList1 = new ArrayList<>();
    ProgressDialog progressDialog;
    HashMap<String, String> user_detail = new HashMap<>();
    LinearLayout nointernetlayout;

    TextView txt_invite;
    RelativeLayout rl_ad;
    UserInfoSessionManager infoSessionManager;
    HashMap<String, String> user_info = new HashMap<String, String>();

    /**
     * Shared by every VisitCount call, whose puts overwrite all five keys each time.
     */
    JSONObject allobject = new JSONObject();
    private StartAppAd startAppAd;
    ImageView img_retry;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The SDK is initialised before startAppAd and the layout's StartApp banner are created.
        StartAppSDK.init(getActivity(), SplashActivity.Adsapptext, true);
        StartAppAd.disableSplash();
        // Built here, once the fragment is attached and has its activity.
        startAppAd = new StartAppAd(getActivity());
        view = inflater.inflate(R.layout.fragment_my_network, container, false);
        session = new SessionManager(getActivity());
        user_detail = session.getUserDetails();
        apiService = RestClass.getClient().create(API.class);
        editText = view.findViewById(R.id.edt_referal);
        // The field starts with the invitation code, but the copy handler copies the field's
        // current text, so an edited value is what lands on the clipboard.
        editText.setText(MainActivity.userInfoModel.getUserInvitationCode());
        btn_share = view.findViewById(R.id.btn_share);
        linearLayout = view.findViewById(R.id.ll_layout);
        img_retry = view.findViewById(R.id.img_retry);
        txt_invite = view.findViewById(R.id.tv_invite);
        txt_invite.setText(MainActivity.userInfoModel.getInvitestring());


        img_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry recreates the host activity rather than repeating the request from this
                // fragment.
                getActivity().recreate();
            }
        });

        infoSessionManager = new UserInfoSessionManager(getActivity());
        user_info = infoSessionManager.getUserinfoDetails();

        rl_ad = view.findViewById(R.id.adView);


        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // Any exception from the clipboard service is printed, and the toast is then
                    // skipped.
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", editText.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getActivity(), "Copy to clipboard", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
        });


        recyclerView = view.findViewById(R.id.rv_network);
        // A transparent divider sized by R.dimen.rv_space only adds vertical space between rows.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(getActivity()).color(Color.TRANSPARENT).sizeResId(R.dimen.rv_space).build();
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        nointernetlayout = view.findViewById(R.id.ll_main);
        // Only when the device is online is the request sent and the share button wired; offline,
        // btn_share gets no click listener.
        if (Connection_Detector.isInternetAvailable(getActivity())) {
            progressDialog = new ProgressDialog(getActivity(), R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            progressDialog.setMessage("Please Wait");
            progressDialog.setIndeterminate(true);
            // The user cannot cancel the dialog. Both callbacks dismiss it while the screen is
            // there.
            progressDialog.setCancelable(false);
            progressDialog.show();
            try {

                // A JSONException here is only printed; the request still goes out with whatever
                // the object holds.
                jsonObject.put("userId", user_detail.get("user_id"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            Call<MyTeamModel> myNetworkModelCall = apiService.MY_TEAM_MODEL_CALL(jsonObject.toString());
            myNetworkModelCall.enqueue(new Callback<MyTeamModel>() {
                @Override
                public void onResponse(Call<MyTeamModel> call, Response<MyTeamModel> response) {
                    // A screen left before the reply (rotated or closed) has no activity, and the
                    // wait dialog's window went with it.
                    if (getActivity() == null) {
                        return;
                    }
                    // For a 2xx reply a body is expected, because getStatus is called on it
                    // directly.
                    if (response.isSuccessful()) {


                        Status1 = response.body().getStatus();
                        if (Status1) {
                            // The cast needs getData to return an ArrayList. Each successful reply
                            // builds a new adapter that replaces any earlier one.
                            myNetworkModelItemArrayList1 = (ArrayList<MyTeamModelItem>) response.body().getData();
                            myNetworkAdapter = new MyNetworkAdapter(getActivity(), myNetworkModelItemArrayList1);
                            recyclerView.setAdapter(myNetworkAdapter);
                        } else {
                            // With status false no adapter is set, so the list stays empty and the
                            // ll_layout panel is shown.
                            linearLayout.setVisibility(View.VISIBLE);

                        }


                    } else {
                        // A non-2xx reply only shows a toast; the list and panels stay as they
                        // are.
                        Toast.makeText(getActivity(), "Please Try Again!!!", Toast.LENGTH_SHORT).show();

                    }
                    // Every branch of a reply that arrives while the fragment is attached reaches
                    // this dismiss.
                    progressDialog.dismiss();


                }

                @Override
                public void onFailure(Call<MyTeamModel> call, Throwable t) {
                    // Same detached check as in onResponse, made before touching the dialog or the
                    // toast.
                    if (getActivity() == null) {
                        return;
                    }
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), "Please Try Again!!!", Toast.LENGTH_SHORT).show();

                }
            });


            btn_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    // The message is built at tap time from four lines: the invite string, then "
                    // Referral code : " with the code, then "Download : " with the update URL,
                    // then "Watch On Youtube : " with the channel link.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, MainActivity.userInfoModel.getInvitestring() + "\n Referral code : " + MainActivity.userInfoModel.getUserInvitationCode() + "\nDownload : " + MainActivity.userInfoModel.getAppUpdateUrl() + "\nWatch On Youtube : " + MainActivity.userInfoModel.getYoutubelink());
                    Intent shareIntent = Intent.createChooser(sendIntent, "Share...");
                    // Sent through a chooser titled "Share..." with request code 1.
                    startActivityForResult(shareIntent, 1);
                }
            });
        } else {

            // Offline, the ll_main layout (holding the retry image) is shown and the ll_layout
            // panel is hidden.
            nointernetlayout.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);

        }


        // The banner is set up only when b_status is exactly "true"; each key must be present in
        // user_info, since equals is called on its value.
        if (user_info.get("b_status").equals("true")) {
            // AdsRandom 1 selects StartApp ads, anything else Appnext ads
            if (SplashActivity.AdsRandom == 1) {
                BannerStandard bannerStandard = view.findViewById(R.id.startAppBanner);
                // On the StartApp path the layout's banner loads itself, and its taps arrive in
                // onClick.
                bannerStandard.setBannerListener(this);
            } else {
                BannerStandard bannerStandard = view.findViewById(R.id.startAppBanner);
                // The Appnext path hides the StartApp banner. It makes the adView container
                // visible and adds a newly built Appnext banner to it, using
                // MainActivity.place_id.
                bannerStandard.hideBanner();

                rl_ad.setVisibility(View.VISIBLE);
                BannerView banner = new BannerView(getActivity());
                banner.setBannerSize(BannerSize.BANNER);
                banner.setPlacementId(MainActivity.place_id);
                banner.loadAd(new BannerAdRequest());
                rl_ad.addView(banner);
                banner.setBannerListener(new com.appnext.banners.BannerListener() {
                    @Override
                    public void onAdLoaded(String s) {
                        super.onAdLoaded(s);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        VisitCount(MainActivity.place_id, SplashActivity.AdsRandom, "Banner", "MyNetwork");
                    }
                });
            }
        }


        // The full-screen ad is shown only when f_status is "true", once for each view creation.
        if (user_info.get("f_status").equals("true")) {
            if (SplashActivity.AdsRandom == 1) {

                // For the StartApp full-screen ad only clicks are reported, using
                // SplashActivity.Adsapptext as the ad id.
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {

                    }

                    @Override
                    public void adDisplayed(Ad ad) {

                    }

                    @Override
                    public void adClicked(Ad ad) {
                        VisitCount(SplashActivity.Adsapptext, SplashActivity.AdsRandom, "FullScreen", "MyNetwork");
                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {

                    }
                });

            } else {
                // The Appnext interstitial calls loadAd then showAd immediately, and attaches its
                // callbacks afterwards. Only the click callback reports anything.
                final Interstitial interstitial = new Interstitial(getActivity(), MainActivity.place_id);
                interstitial.loadAd();
                interstitial.showAd();
                interstitial.setOnAdClickedCallback(new OnAdClicked() {
                    @Override
                    public void adClicked() {
                        VisitCount(MainActivity.place_id, SplashActivity.AdsRandom, "FullScreen", "MyNetwork");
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

    /**
     * The StartApp banner calls this through BannerListener when tapped; it is reported as a
     * banner click with the StartApp app id.
     */
    @Override
    public void onClick(View view) {
        VisitCount(SplashActivity.Adsapptext, SplashActivity.AdsRandom, "Banner", "MyNetwork");

    }

    /**
     * Reports one ad click asynchronously. Example: a StartApp full-screen click with AdsRandom 1
     * sends adsid Adsapptext, add_type 1, ads_tag "FullScreen" and screen_type "MyNetwork". A
     * reply carrying AdsRandom 2 makes screens built after it use Appnext. A failure or a null
     * body leaves AdsRandom as it was, and a JSONException only prints, with nothing sent.
     */
    public void VisitCount(String Ad_ID, int Add_type, String Add_Tag, String Screen_type) {

        try {
            allobject.put("userId", user_detail.get("user_id"));
            allobject.put("adsid", Ad_ID);
            allobject.put("add_type", Add_type);
            allobject.put("ads_tag", Add_Tag);
            allobject.put("screen_type", Screen_type);

            Call<AllAddModel> Alladd = apiService.ALL_ADD_MODEL_CALL(allobject.toString());
            Alladd.enqueue(new Callback<AllAddModel>() {
                @Override
                public void onResponse(Call<AllAddModel> call, Response<AllAddModel> response) {
                    if (response.body() != null) {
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
