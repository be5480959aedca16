/*
 * Shows the user's redeem list as a tab fragment and reloads it on every visit. The reload starts
 * from setUserVisibleHint, or from onCreateView when the tab is already visible as its view is
 * built. CallWebService posts the user id, fills the RecyclerView or shows the no-redeem layout
 * and a message dialog, and then sets up the banner chosen by the static SplashActivity.AdsRandom.
 * Banner clicks go through VisitCount, which reports them and stores the server's next AdsRandom
 * for this and other screens.
 */
package com.studio.moneymine.app.Fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.studio.moneymine.app.Activity.SplashActivity;
import com.studio.moneymine.app.Adapter.Redeem_Adapter;
import com.studio.moneymine.app.Common.SessionManager;
import com.studio.moneymine.app.Common.UserInfoSessionManager;
import com.studio.moneymine.app.Connection_Detector;
import com.studio.moneymine.app.MainActivity;
import com.studio.moneymine.app.Model.AllAddModel;
import com.studio.moneymine.app.Model.RedeemModel;
import com.studio.moneymine.app.Model.RedeemModelItem;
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
 * Implements the StartApp BannerListener so the StartApp banner reports to onReceiveAd,
 * onFailedToReceiveAd and onClick below.
 */
public class Redeem_Fragment extends Fragment implements BannerListener {

    /**
     * The inflated root is kept so CallWebService can find the StartApp banner again on later
     * visits.
     */
    View view;
    RecyclerView recyclerView;
    Redeem_Adapter redeemAdapter;
    boolean Status1 = false;
    /**
     * Reused on every visit. Putting "userId" again replaces the old value, so the body keeps one
     * key.
     */
    JSONObject jsonObject = new JSONObject();
    API apiService;
    HashMap<String, String> user_detail = new HashMap<>();
    SessionManager session;
    /**
     * Replaced as a whole by each successful reply.
     */
    ArrayList<RedeemModelItem> redeemModelItemArrayList1 = new ArrayList<>();
    /**
     * noredeem is shown when the server reports nothing to redeem, and nointernetlayout when a
     * visit finds no connection.
     */
    LinearLayout nointernetlayout, noredeem;
    ImageView img_retry;
    /**
     * A new dialog is assigned on each online visit, and the callbacks dismiss whichever one is
     * current.
     */
    ProgressDialog progressDialog;
    RelativeLayout rl_ad;
    HashMap<String, String> user_info = new HashMap<>();
    UserInfoSessionManager infoSessionManager;
    /**
     * Shared by every VisitCount call. Each call writes over the same five keys.
     */
    JSONObject allobject = new JSONObject();

    // Reload the redeem list each time this tab becomes visible
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // getActivity() is null before the fragment is attached, and the hint can arrive that
        // early (the tab tapped straight from Earning); onCreateView then sends the request.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() != null) {
            CallWebService();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view lookup and session read below has to finish before CallWebService runs at the
        // end of this method.
        view = inflater.inflate(R.layout.fragment_redeem, container, false);

        // Initialises the StartApp SDK with SplashActivity.Adsapptext and turns off its splash ad.
        StartAppSDK.init(getActivity(), SplashActivity.Adsapptext, true);
        StartAppAd.disableSplash();
        session = new SessionManager(getActivity());
        user_detail = session.getUserDetails();
        apiService = RestClass.getClient().create(API.class);
        infoSessionManager = new UserInfoSessionManager(getActivity());
        user_info = infoSessionManager.getUserinfoDetails();
        nointernetlayout = view.findViewById(R.id.ll_main);
        noredeem = view.findViewById(R.id.ll_noredeem);
        img_retry = view.findViewById(R.id.img_retry);
        rl_ad = view.findViewById(R.id.adView);

        img_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recreating the host activity rebuilds this fragment too, so the whole setup and
                // the request run again.
                getActivity().recreate();
            }
        });

        recyclerView = view.findViewById(R.id.rv_redeem);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity())
                        .color(Color.TRANSPARENT)
                        .sizeResId(R.dimen.rv_space)
                        .build());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // This covers a tab that is already visible when its view is built. setUserVisibleHint may
        // have arrived while getActivity() was null and skipped the call.
        if (getUserVisibleHint()) {
            CallWebService();
        }

        return view;
    }


    /**
     * This runs each time the tab becomes visible, so the redeem request and the banner setup both
     * repeat on every visit.
     */
    public void CallWebService() {
        // Connectivity is checked on every visit, so a tab can switch between the offline layout
        // and the list.
        if (Connection_Detector.isInternetAvailable(getActivity())) {
            // A visit back online undoes an earlier offline one.
            nointernetlayout.setVisibility(View.GONE);
            progressDialog = new ProgressDialog(getActivity(), R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            progressDialog.setMessage("Please Wait");
            progressDialog.setIndeterminate(true);
            // Not cancelable, so it stays until a callback dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();

            try {
                jsonObject.put("userId", user_detail.get("user_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The body is the JSON text of jsonObject, for example {"userId":"42"}.
            Call<RedeemModel> redeemModelCall = apiService.REDEEM_MODEL_CALL(jsonObject.toString());
            redeemModelCall.enqueue(new Callback<RedeemModel>() {
                @Override
                public void onResponse(Call<RedeemModel> call, Response<RedeemModel> response) {
                    // A screen left before the reply (rotated or closed) has no activity, and the
                    // wait dialog's window went with it.
                    if (getActivity() == null) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        Status1 = response.body().getStatus();
                        if (Status1) {
                            // The cast holds only when getData hands back an ArrayList. Each visit
                            // builds a new adapter.
                            redeemModelItemArrayList1 = (ArrayList<RedeemModelItem>) response.body().getData();
                            redeemAdapter = new Redeem_Adapter(getActivity(), redeemModelItemArrayList1);
                            recyclerView.setAdapter(redeemAdapter);
                            // Shown again here because an earlier visit that was offline or empty
                            // may have hidden the list.
                            recyclerView.setVisibility(View.VISIBLE);
                            noredeem.setVisibility(View.GONE);

                        } else {
                            // Nothing to redeem: show the server's message in a dialog
                            recyclerView.setVisibility(View.GONE);
                            noredeem.setVisibility(View.VISIBLE);

                            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
                            // Inflated with no parent, because the dialog takes the view through
                            // setView.
                            final View viewLayout = layoutInflater.inflate(R.layout.oopslayout, null);
                            Button buttonclose = viewLayout.findViewById(R.id.btn_ok);
                            TextView txt_error = viewLayout.findViewById(R.id.txt_oops);
                            final AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
                            mBuilder.setView(viewLayout);
                            final AlertDialog alertDialog = mBuilder.create();
                            txt_error.setText(response.body().getMessage());
                            buttonclose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        }
                    } else {
                        // An HTTP error code only shows a toast. The visibility of the list and
                        // the layouts stays as the last visit left it.
                        Toast.makeText(getActivity(), "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                    }
                    // While the screen is there, the progress dialog is dismissed on every
                    // onResponse path, and onFailure dismisses it too.
                    progressDialog.dismiss();

                }

                @Override
                public void onFailure(Call<RedeemModel> call, Throwable t) {
                    if (getActivity() == null) {
                        return;
                    }
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            nointernetlayout.setVisibility(View.VISIBLE);
            // The list is hidden, so only the offline layout and its retry image show.
            recyclerView.setVisibility(View.GONE);
        }
        // Banner setup runs on every visit, offline ones included, using whatever AdsRandom holds
        // at that moment.
        if (user_info.get("b_status").equals("true")) {
            if (SplashActivity.AdsRandom == 1) {
                BannerStandard bannerStandard = view.findViewById(R.id.startAppBanner);
                // The listener is set again on each visit, on the same StartApp banner view.
                bannerStandard.setBannerListener(this);
            } else {
                BannerStandard bannerStandard = view.findViewById(R.id.startAppBanner);
                // The StartApp banner is hidden so only the other network's banner shows. For
                // example, AdsRandom 2 takes this branch and AdsRandom 1 the one above.
                bannerStandard.hideBanner();
                rl_ad.setVisibility(View.VISIBLE);
                BannerView bottomBanner = new BannerView(getActivity());
                bottomBanner.setBannerSize(BannerSize.BANNER);
                bottomBanner.setPlacementId(MainActivity.place_id);
                bottomBanner.loadAd(new BannerAdRequest());
                // The banner of an earlier visit makes way for this one.
                rl_ad.removeAllViews();
                rl_ad.addView(bottomBanner);
                bottomBanner.setBannerListener(new com.appnext.banners.BannerListener() {
                    @Override
                    public void onAdLoaded(String s) {
                        super.onAdLoaded(s);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        // Clicks on this banner are reported with place_id as the ad id and
                        // "Redeem" as the screen.
                        VisitCount(MainActivity.place_id, SplashActivity.AdsRandom, "Banner", "Redeem");

                    }
                });

            }
        }
    }

    @Override
    public void onReceiveAd(View view) {

    }


    @Override
    public void onFailedToReceiveAd(View view) {

    }

    @Override
    public void onClick(View view) {
        // Called when the StartApp banner is clicked. It is reported with Adsapptext as the ad id.
        VisitCount(SplashActivity.Adsapptext, SplashActivity.AdsRandom, "Banner", "Redeem");
    }

    // Reports an ad click to the server, which answers with the next ad network to use
    public void VisitCount(String Ad_ID,int Add_type,String Add_Tag,String Screen_type) {
        try {
            // Uses the same user id as the redeem request.
            allobject.put("userId", user_detail.get("user_id"));
            allobject.put("adsid", Ad_ID);
            allobject.put("add_type", Add_type);
            allobject.put("ads_tag", Add_Tag);
            allobject.put("screen_type", Screen_type);

            // For example, a banner click sends
            // {"userId":"42","adsid":<place_id>,"add_type":2,"ads_tag":"Banner","screen_type":"Redeem"}.
            Call<AllAddModel> allAddModelCall = apiService.ALL_ADD_MODEL_CALL(allobject.toString());
            allAddModelCall.enqueue(new Callback<AllAddModel>() {
                @Override
                public void onResponse(Call<AllAddModel> call, Response<AllAddModel> response) {
                    // The static AdsRandom is shared with other screens and decides which banner
                    // network the next setup uses. An error reply has no body and leaves it as it
                    // was.
                    if (response.isSuccessful() && response.body() != null) {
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
