/*
 * Builds the dashboard screen of earning tiles. It hides each tile whose flag in
 * MainActivity.userInfoModel is not 1, and it may show a one-time referral code popup. Offer tiles
 * open their own activities. The daily check posts a request at once and writes the returned
 * balance into the credit label handed in by the host. The share and video tiles put a user id and
 * tag into the shared request object and raise a flag, and onResume sends that object once the
 * user comes back from the other app.
 */
package com.studio.moneymine.app.Fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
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

import com.orhanobut.hawk.Hawk;
import com.studio.moneymine.app.Activity.AwesomeActivity;
import com.studio.moneymine.app.Activity.BlazingOfferActivity;
import com.studio.moneymine.app.Activity.FlashOfferActivity;
import com.studio.moneymine.app.Activity.GiftOfferActivity;
import com.studio.moneymine.app.Activity.HighPaidOfferActivity;
import com.studio.moneymine.app.Activity.HotOfferActivity;
import com.studio.moneymine.app.Activity.NewOfferActivity;
import com.studio.moneymine.app.Activity.OtherOfferActivity;
import com.studio.moneymine.app.Activity.SpinningWheelActivity;
import com.studio.moneymine.app.Activity.TopOfferActivity;
import com.studio.moneymine.app.Common.SessionManager;
import com.studio.moneymine.app.Common.WalletSessionManager;
import com.studio.moneymine.app.Connection_Detector;
import com.studio.moneymine.app.MainActivity;
import com.studio.moneymine.app.Model.DailyCheckModel1;
import com.studio.moneymine.app.Model.ReferModel;
import com.studio.moneymine.app.Model.TopResponseModel;
import com.studio.moneymine.app.R;
import com.studio.moneymine.app.Retrofit.API;
import com.studio.moneymine.app.Retrofit.RestClass;
import com.studio.moneymine.app.SlotMachine.SlotMachineActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lint's ValidFragment check is suppressed because the only constructor takes the host's credit
 * label as an argument.
 */
@SuppressLint("ValidFragment")
public class Dashboard_Fragment extends Fragment {

    /**
     * Root view inflated in onCreateView and returned to the framework; every findViewById below
     * searches inside it.
     */
    View view;
    /**
     * Credit label owned by the host. A successful daily check or reward reply overwrites its text
     * with the user's net balance.
     */
    TextView textView;
    /**
     * Source of user_detail; only its "user_id" entry is read, to fill request bodies.
     */
    SessionManager session;
    WalletSessionManager walletSessionManager;
    /**
     * Tiles looked up in onCreateView. rl_daily, rl_slot and rl_rateus are never hidden by this
     * class; the others are hidden by their visibility flag.
     */
    RelativeLayout rl_daily, rl_otherapp, rl_spinning, rl_top, rl_highpaid, rl_flash, rl_blazing,
            rl_slot, rl_awesome, rl_hotoffer, rl_newoffer, rl_giftoffer, rl_rateus, rl_youtube;
    /**
     * nointernetlayout is bound to R.id.ll_main and mainlayout to R.id.ll_second. Offline paths
     * show the first and hide the second, and nothing in this class switches them back.
     */
    LinearLayout ll_twitter, ll_whatsapp, ll_fb, ll_email, nointernetlayout, mainlayout;
    /**
     * Replaced in onCreateView by the session's map, so the empty map here only holds until the
     * view is built.
     */
    HashMap<String, String> user_detail = new HashMap<String, String>();
    /**
     * Request body shared by the daily check, YouTube and share clicks. Each click overwrites
     * userId and tag_id. The daily check sends it at once; YouTube and share leave it for onResume.
     */
    JSONObject object = new JSONObject();
    /**
     * flag1 is 0 when nothing is pending and 2 after a share click; onResume would run the full
     * reward request for a 1, which nothing sets. flag2 becomes 1 once the YouTube tile has been
     * opened. onResume and CallWebservice are where flag1 is cleared.
     */
    int flag = 0, flag1 = 0, flag2 = 0;
    /**
     * Wait dialog shared by the referral submit, the daily check and CallWebservice. Each one
     * stores a new dialog here, and a callback dismisses whatever dialog the field holds when it
     * runs.
     */
    ProgressDialog progressDialog;
    ImageView img_retry;
    API apiService;
    /**
     * Holds the last successful daily check reply; it is read only to set the credit label.
     */
    DailyCheckModel1 dailyCheckModel1 = new DailyCheckModel1();
    /**
     * Body of the referral request, kept apart from object so a referral submit never disturbs a
     * pending share or video tag.
     */
    JSONObject jsonObject = new JSONObject();
    /**
     * Status of the most recent CallWebservice reply that came back with a success code.
     */
    boolean Status2 = false;

    @SuppressLint("ValidFragment")
    public Dashboard_Fragment(TextView txt_credit) {
        this.textView = txt_credit;
    }

    /**
     * Sets things up in a fixed order: the view, the API client, user details, tile visibility,
     * the optional referral popup, and then every click listener. The client and user_detail must
     * be ready before any listener can fire, because the referral, daily check and reward calls
     * read both.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_dashboard, container, false);

        // Built before any listener is set, since the referral submit, the daily check and
        // CallWebservice all send requests through it.
        apiService = RestClass.getClient().create(API.class);
        session = new SessionManager(getActivity());
        // Read once per view. The user id captured here goes into every request body built by the
        // click handlers.
        user_detail = session.getUserDetails();

        walletSessionManager = new WalletSessionManager(getActivity());
        rl_daily = view.findViewById(R.id.rl_daily);
        rl_otherapp = view.findViewById(R.id.rl_otherapp);
        rl_spinning = view.findViewById(R.id.rl_spine);
        rl_top = view.findViewById(R.id.rl_top);
        rl_highpaid = view.findViewById(R.id.rl_highpid);
        rl_flash = view.findViewById(R.id.rl_flash);
        rl_blazing = view.findViewById(R.id.rl_blazing);
        rl_slot = view.findViewById(R.id.rl_slotmachine);
        rl_awesome = view.findViewById(R.id.rl_awesome);
        rl_hotoffer = view.findViewById(R.id.rl_hotoffer);
        rl_newoffer = view.findViewById(R.id.rl_newoffer);
        rl_giftoffer = view.findViewById(R.id.rl_giftoffer);
        rl_rateus = view.findViewById(R.id.rl_rateus);
        rl_youtube = view.findViewById(R.id.rl_youtube);

        ll_twitter = view.findViewById(R.id.ll_twitter);
        ll_whatsapp = view.findViewById(R.id.ll_whatsapp);
        ll_fb = view.findViewById(R.id.ll_fb);
        ll_email = view.findViewById(R.id.ll_email);

        nointernetlayout = view.findViewById(R.id.ll_main);
        mainlayout = view.findViewById(R.id.ll_second);

        img_retry = view.findViewById(R.id.img_retry);
        // The retry button is the only way back from the offline layout. Recreating the host
        // activity rebuilds this screen from scratch.
        img_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().recreate();
            }
        });
        // If reading the flags or building the popup throws, for example because userInfoModel is
        // not set, the error is printed and the click listeners below are still wired.
        try {

            // Only a value of exactly 1 keeps a tile shown. A 0, a 2 or any other value hides it
            // with GONE, so it takes no space.
            if (MainActivity.userInfoModel.getTopOffersVisible() != 1) {
                rl_top.setVisibility(View.GONE);
            }

            if (MainActivity.userInfoModel.getHighPaidOffersVisible() != 1) {
                rl_highpaid.setVisibility(View.GONE);
            }

            if (MainActivity.userInfoModel.getFlashOffersVisible() != 1) {
                rl_flash.setVisibility(View.GONE);
            }

            if (MainActivity.userInfoModel.getBlazingOffersVisible() != 1) {
                rl_blazing.setVisibility(View.GONE);
            }

            // The share rows use the same rule as the tiles. ll_whatsapp has no flag here and
            // always stays visible.
            if (MainActivity.userInfoModel.getFBOfferVisible() != 1) {
                ll_fb.setVisibility(View.GONE);
            }

            if (MainActivity.userInfoModel.getTwtOfferVisible() != 1) {
                ll_twitter.setVisibility(View.GONE);
            }

            if (MainActivity.userInfoModel.getMailOfferVisible() != 1) {
                ll_email.setVisibility(View.GONE);
            }

            if (MainActivity.userInfoModel.getAwesomeOffersVisible() != 1) {
                rl_awesome.setVisibility(View.GONE);
            }

            if (MainActivity.userInfoModel.getYoutubeVisible() != 1) {
                rl_youtube.setVisibility(View.GONE);
            }

            if (MainActivity.userInfoModel.getHotOffersVisible() != 1) {
                rl_hotoffer.setVisibility(View.GONE);
            }

            if (MainActivity.userInfoModel.getNewOffersVisible() != 1) {
                rl_newoffer.setVisibility(View.GONE);
            }

            if (MainActivity.userInfoModel.getGiftOffersVisible() != 1) {
                rl_giftoffer.setVisibility(View.GONE);
            }

            if (MainActivity.userInfoModel.getSpinnigWheelVisible() != 1) {
                rl_spinning.setVisibility(View.GONE);
            }

            if (MainActivity.userInfoModel.getAppCreditVisible() != 1) {
                rl_otherapp.setVisibility(View.GONE);
            }

            // Hawk returns the default "0" when nothing has been stored. Both Submit and Skip
            // store "1", so the popup appears at most once on this install, and only while the
            // server still reports the parent code as not done (0).
            String str_value = Hawk.get("referalpopup", "0");
            if (str_value.equals("0") && MainActivity.userInfoModel.getParentCodeDone() == 0) {
                // The popup view is inflated without a parent because the AlertDialog builder
                // takes it through setView.
                final View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.referalpopup, null);
                final EditText editText = inflate.findViewById(R.id.ed_code);
                final Button buttonskip = inflate.findViewById(R.id.btn_skip);
                final Button buttonsubmit = inflate.findViewById(R.id.btn_submit);
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                alert.setView(inflate);
                // The dialog is created before the button listeners are set so that both anonymous
                // listeners can capture it and dismiss it.
                final AlertDialog alertDialog = alert.create();
                buttonsubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Connectivity is checked before the code is read. When offline, the popup
                        // stays open over the offline layout.
                        if (Connection_Detector.isInternetAvailable(getActivity())) {
                            String str_referal = editText.getText().toString();
                            // The two tests reject only an empty field. A code made of spaces
                            // passes and is sent as typed.
                            if (!(str_referal.equals("")) && (str_referal.length() != 0)) {
                                // The marker is stored before the request is sent. A failed or
                                // refused code therefore still stops the popup from coming back;
                                // only the server's ParentCodeDone flag can bring it back on a
                                // later launch, and only if the marker is cleared.
                                Hawk.put("referalpopup", "1");
                                progressDialog = new ProgressDialog(getActivity(), R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                                progressDialog.setMessage("Please Wait");
                                progressDialog.setIndeterminate(true);
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                                try {
                                    // put replaces any earlier value for the same key, so a second
                                    // submit sends only the newest code.
                                    jsonObject.put("UserParentCode", str_referal);
                                    jsonObject.put("userId", user_detail.get("user_id"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // The popup closes before the request goes out, and the wait
                                // dialog remains the only thing on screen until the reply arrives.
                                alertDialog.dismiss();
                                Call<ReferModel> referModelCall = apiService.REFER_MODEL_CALL(jsonObject.toString());
                                referModelCall.enqueue(new Callback<ReferModel>() {
                                    @Override
                                    public void onResponse(Call<ReferModel> call, Response<ReferModel> response) {
                                        // A screen left before the reply (rotated or closed) has no
                                        // activity, and the wait dialog's window went with it.
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        if (response.isSuccessful()) {
                                            // On a success code the body is read at once. Status
                                            // false means the server refused the code, and its
                                            // message is shown in the oops dialog.
                                            boolean Status1 = response.body().getStatus();
                                            if (Status1) {
                                                // Even with status true, the code counts as applied
                                                // only when ParentCodeDone comes back as 1. Any
                                                // other value shows the server's message in the oops
                                                // dialog instead of a toast.
                                                if (response.body().getParentCodeDone() == 1) {
                                                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                                                } else {
                                                    final View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.oopslayout, null);
                                                    final Button buttonclose = inflate.findViewById(R.id.btn_ok);
                                                    final TextView textView = inflate.findViewById(R.id.txt_oops);
                                                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                                                    alert.setView(inflate);
                                                    final AlertDialog alertDialog = alert.create();
                                                    textView.setText(response.body().getMessage());
                                                    buttonclose.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            alertDialog.dismiss();
                                                        }
                                                    });
                                                    alertDialog.show();
                                                }
                                            } else {
                                                final View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.oopslayout, null);
                                                final Button buttonclose = inflate.findViewById(R.id.btn_ok);
                                                final TextView textView = inflate.findViewById(R.id.txt_oops);
                                                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                                                alert.setView(inflate);
                                                final AlertDialog alertDialog = alert.create();
                                                textView.setText(response.body().getMessage());
                                                buttonclose.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        alertDialog.dismiss();
                                                    }
                                                });
                                                alertDialog.show();
                                            }
                                        } else {
                                            // A non-success HTTP code, such as a server error,
                                            // only gets a generic toast; the popup is already gone
                                            // and will not reappear.
                                            Toast.makeText(getActivity(), "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                                        }
                                        // Runs after every HTTP response, successful or not, that
                                        // finds the screen there, so the wait dialog closes.
                                        progressDialog.dismiss();
                                    }

                                    @Override
                                    public void onFailure(Call<ReferModel> call, Throwable t) {
                                        // A failed call, for example a timeout, finds the same
                                        // guard. The wait dialog is dismissed only while the
                                        // screen is still attached.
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
                            // When offline, the main layout is swapped for the offline layout
                            // behind the still-open popup.
                            nointernetlayout.setVisibility(View.VISIBLE);
                            mainlayout.setVisibility(View.GONE);
                        }
                    }
                });

                buttonskip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Skipping stores the same marker as a submit, so the popup will not be
                        // shown again.
                        Hawk.put("referalpopup", "1");
                        alertDialog.dismiss();
                    }
                });

                alertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The daily check is the only reward request that is sent at once rather than when the
        // user comes back. It sends tag "1" in the shared object.
        rl_daily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Connection_Detector.isInternetAvailable(getActivity())) {
                    progressDialog = new ProgressDialog(getActivity(), R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                    progressDialog.setMessage("Please Wait");
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    try {
                        // The keys are overwritten in place. If a share tag was still pending in
                        // object, this click replaces it with tag "1".
                        object.put("userId", user_detail.get("user_id"));
                        object.put("tag_id", "1");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The body is the JSON text of object at this moment, for example userId from
                    // the session and tag_id "1". The two keys are always present after the puts
                    // above.
                    Call<DailyCheckModel1> dailyCheckModel1Call = apiService.DAILY_CHECK_MODEL_1_CALL(object.toString());
                    dailyCheckModel1Call.enqueue(new Callback<DailyCheckModel1>() {
                        @Override
                        public void onResponse(Call<DailyCheckModel1> call, Response<DailyCheckModel1> response) {
                            // A screen left before the reply (rotated or closed) has no activity,
                            // and the wait dialog's window went with it.
                            if (getActivity() == null) {
                                return;
                            }
                            if (response.isSuccessful()) {
                                boolean Status1 = response.body().getStatus();
                                if (Status1) {
                                    // On success the reply is kept and its net balance is copied
                                    // into the host's label before the success dialog opens.
                                    dailyCheckModel1 = response.body();
                                    // At this line textView still refers to the host's credit
                                    // label field. The local variable declared three lines down
                                    // shadows it only after that declaration.
                                    textView.setText(String.valueOf(dailyCheckModel1.getUserNetBalance()));
                                    final View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.successlayout, null);
                                    final Button buttonclose = inflate.findViewById(R.id.btn_ok);
                                    // From here on, textView means the dialog's own text view and
                                    // no longer the credit label.
                                    final TextView textView = inflate.findViewById(R.id.txt_point);
                                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                                    alert.setView(inflate);
                                    final AlertDialog alertDialog = alert.create();
                                    textView.setText(response.body().getMessage());
                                    buttonclose.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alertDialog.dismiss();
                                        }
                                    });
                                    alertDialog.show();
                                } else {
                                    final View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.oopslayout, null);
                                    final Button buttonclose = inflate.findViewById(R.id.btn_ok);
                                    final TextView textView = inflate.findViewById(R.id.txt_oops);
                                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                                    alert.setView(inflate);
                                    final AlertDialog alertDialog = alert.create();
                                    textView.setText(response.body().getMessage());
                                    buttonclose.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alertDialog.dismiss();
                                        }
                                    });
                                    alertDialog.show();
                                }
                            } else {
                                Toast.makeText(getActivity(), "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                            }
                            // Reached after every HTTP reply that finds the screen attached,
                            // whether the status was true or false, so the wait dialog always
                            // closes on those paths.
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onFailure(Call<DailyCheckModel1> call, Throwable t) {
                            if (getActivity() == null) {
                                return;
                            }
                            Toast.makeText(getActivity(), "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    });
                } else {
                    nointernetlayout.setVisibility(View.VISIBLE);
                    mainlayout.setVisibility(View.GONE);
                }
            }
        });

        // The navigation tiles only start their activity. Returning from them runs onResume, which
        // sends nothing while all three flags are 0.
        rl_spinning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().startActivity(new Intent(getActivity(), SpinningWheelActivity.class));
            }
        });

        rl_otherapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().startActivity(new Intent(getActivity(), OtherOfferActivity.class));
            }
        });

        rl_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().startActivity(new Intent(getActivity(), TopOfferActivity.class));
            }
        });

        rl_highpaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().startActivity(new Intent(getActivity(), HighPaidOfferActivity.class));
            }
        });

        rl_flash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().startActivity(new Intent(getActivity(), FlashOfferActivity.class));
            }
        });

        rl_blazing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().startActivity(new Intent(getActivity(), BlazingOfferActivity.class));
            }
        });

        // The slot machine tile has no visibility flag, so it is always shown.
        rl_slot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().startActivity(new Intent(getActivity(), SlotMachineActivity.class));
            }
        });

        rl_awesome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().startActivity(new Intent(getActivity(), AwesomeActivity.class));
            }
        });

        rl_newoffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().startActivity(new Intent(getActivity(), NewOfferActivity.class));
            }
        });

        rl_giftoffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().startActivity(new Intent(getActivity(), GiftOfferActivity.class));
            }
        });

        rl_hotoffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().startActivity(new Intent(getActivity(), HotOfferActivity.class));
            }
        });

        // Opens the video link from the user info and marks the video as opened. It fills object
        // with tag "108"; this click sends nothing itself, and onResume sends the reward request
        // through CallWebservice once the user returns.
        rl_youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity.userInfoModel.getYoutubelink())));
                // The flag and tag are set after startActivity returns but before the user can
                // come back, so onResume always finds them in place.
                flag2 = 1;
                try {
                    object.put("userId", user_detail.get("user_id"));
                    object.put("tag_id", "108");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Asks for a rating in a dialog that cannot be dismissed by tapping outside it; only the
        // two buttons close it.
        rl_rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                alert.setTitle("Rate this app");
                alert.setMessage("If you enjoy using this app, would you mind taking a moment to rate it? It won't take more than a minute. Thank you for your support!");
                alert.setCancelable(false);
                alert.setPositiveButton("Rate Now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The rating link is the same app update URL that goes into the share
                        // text.
                        final String str_url = MainActivity.userInfoModel.getAppUpdateUrl();
                        // An empty URL makes Rate Now just close the dialog without opening
                        // anything.
                        if (!(str_url.equals("")) && (str_url.length() != 0)) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(str_url));
                            startActivity(i);
                        }
                    }
                }).setNegativeButton("No,Thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                final AlertDialog alertDialog = alert.create();
                alertDialog.show();
            }
        });

        // Share on ll_twitter. If the checked package is installed, a targeted send intent is
        // built and tag "102" is queued for onResume. Otherwise a plain chooser opens and no
        // report is queued.
        ll_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks the package up by name through isApplicationExist; the result decides
                // whether a targeted intent or a general chooser is used.
                if (isApplicationExist(getActivity(), "com.twitter.android")) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.setPackage("com.twitter.android");
                    // The share text joins a fixed pitch, the user's invitation code and the app
                    // update URL, each on its own line.
                    intent.putExtra(Intent.EXTRA_TEXT, "Hey there! Checkout this awesome Tezz Reward app. Complete exciting offers and earn free PayTm ,Freecharge ,Paypal giftcard and more. Download today and start earning. To get more bonus use my REFERRAL CODE: \n" + MainActivity.userInfoModel.getUserInvitationCode() + "\nGet it from here : \n" + MainActivity.userInfoModel.getAppUpdateUrl());
                    try {
                        // flag1 and the tag are set before startActivity. If the targeted launch
                        // throws and the chooser fallback below runs, the report is still sent
                        // when the user returns.
                        flag1 = 2;
                        try {
                            object.put("userId", user_detail.get("user_id"));
                            object.put("tag_id", "102");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Intent share = new Intent(android.content.Intent.ACTION_SEND);
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_TEXT, "Hey there! Checkout this awesome Tezz Reward app. Complete exciting offers and earn free PayTm ,Freecharge ,Paypal giftcard and more. Download today and start earning. To get more bonus use my REFERRAL CODE: \n" + MainActivity.userInfoModel.getUserInvitationCode() + "\nGet it from here : \n" + MainActivity.userInfoModel.getAppUpdateUrl());
                        startActivity(Intent.createChooser(share, "Choose one"));
                    }
                } else {
                    // With the package missing, flag1 stays as it was, so no share report is sent
                    // on return.
                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_TEXT, "Hey there! Checkout this awesome Tezz Reward app. Complete exciting offers and earn free PayTm ,Freecharge ,Paypal giftcard and more. Download today and start earning. To get more bonus use my REFERRAL CODE: \n" + MainActivity.userInfoModel.getUserInvitationCode() + "\nGet it from here : \n" + MainActivity.userInfoModel.getAppUpdateUrl());
                    startActivity(Intent.createChooser(share, "Choose one"));
                }
            }
        });

        // Same flow as the ll_twitter share, but it checks a different package and queues tag
        // "104".
        ll_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isApplicationExist(getActivity(), "com.whatsapp")) {
                    Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                    whatsappIntent.setType("text/plain");
                    whatsappIntent.setPackage("com.whatsapp");
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, "Hey there! Checkout this awesome Tezz Reward app. Complete exciting offers and earn free PayTm ,Freecharge ,Paypal giftcard and more. Download today and start earning. To get more bonus use my REFERRAL CODE: \n" + MainActivity.userInfoModel.getUserInvitationCode() + "\nGet it from here : \n" + MainActivity.userInfoModel.getAppUpdateUrl());
                    try {
                        flag1 = 2;
                        try {
                            object.put("userId", user_detail.get("user_id"));
                            object.put("tag_id", "104");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        startActivity(whatsappIntent);
                    } catch (ActivityNotFoundException e) {
                        Intent share = new Intent(android.content.Intent.ACTION_SEND);
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_TEXT, "Hey there! Checkout this awesome Tezz Reward app. Complete exciting offers and earn free PayTm ,Freecharge ,Paypal giftcard and more. Download today and start earning. To get more bonus use my REFERRAL CODE: \n" + MainActivity.userInfoModel.getUserInvitationCode() + "\nGet it from here : \n" + MainActivity.userInfoModel.getAppUpdateUrl());
                        startActivity(Intent.createChooser(share, "Choose one"));
                    }
                } else {
                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_TEXT, "Hey there! Checkout this awesome Tezz Reward app. Complete exciting offers and earn free PayTm ,Freecharge ,Paypal giftcard and more. Download today and start earning. To get more bonus use my REFERRAL CODE: \n" + MainActivity.userInfoModel.getUserInvitationCode() + "\nGet it from here : \n" + MainActivity.userInfoModel.getAppUpdateUrl());
                    startActivity(Intent.createChooser(share, "Choose one"));
                }
            }
        });

        // Same flow again with tag "101". Here the targeted intent is also wrapped in a chooser,
        // so the user still picks an activity.
        ll_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isApplicationExist(getActivity(), "com.facebook.katana")) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setPackage("com.facebook.katana");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey there! Checkout this awesome Tezz Reward app. Complete exciting offers and earn free PayTm ,Freecharge ,Paypal giftcard and more. Download today and start earning. To get more bonus use my REFERRAL CODE: \n" + MainActivity.userInfoModel.getUserInvitationCode() + "\nGet it from here : \n" + MainActivity.userInfoModel.getAppUpdateUrl());
                    try {
                        flag1 = 2;
                        try {
                            object.put("userId", user_detail.get("user_id"));
                            object.put("tag_id", "101");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        startActivity(Intent.createChooser(shareIntent, "send"));
                    } catch (ActivityNotFoundException e) {
                        Intent share = new Intent(android.content.Intent.ACTION_SEND);
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_TEXT, "Hey there! Checkout this awesome Tezz Reward app. Complete exciting offers and earn free PayTm ,Freecharge ,Paypal giftcard and more. Download today and start earning. To get more bonus use my REFERRAL CODE: \n" + MainActivity.userInfoModel.getUserInvitationCode() + "\nGet it from here : \n" + MainActivity.userInfoModel.getAppUpdateUrl());
                        startActivity(Intent.createChooser(share, "Choose one"));
                    }
                } else {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_TEXT, "Hey there! Checkout this awesome Tezz Reward app. Complete exciting offers and earn free PayTm ,Freecharge ,Paypal giftcard and more. Download today and start earning. To get more bonus use my REFERRAL CODE: \n" + MainActivity.userInfoModel.getUserInvitationCode() + "\nGet it from here : \n" + MainActivity.userInfoModel.getAppUpdateUrl());
                    startActivity(Intent.createChooser(share, "Choose one"));
                }
            }
        });

        // Unlike the other share rows, email checks no package. It always queues tag "103" and
        // always opens the general chooser.
        ll_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag1 = 2;
                try {
                    object.put("userId", user_detail.get("user_id"));
                    object.put("tag_id", "103");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "Hey there! Checkout this awesome Tezz Reward app. Complete exciting offers and earn free PayTm ,Freecharge ,Paypal giftcard and more. Download today and start earning. To get more bonus use my REFERRAL CODE: \n" + MainActivity.userInfoModel.getUserInvitationCode() + "\nGet it from here : \n" + MainActivity.userInfoModel.getAppUpdateUrl());
                // The chooser title is shown to the user exactly as written here.
                startActivity(Intent.createChooser(share, "Title of the dialog the system will open"));
            }
        });

        return view;
    }

    /**
     * Runs on the first display and again on every return from a launched app or activity. With
     * all flags at 0 it sends nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A pending share report (flag1 == 2), or a reward request for a flag1 of 1 (never set),
        // takes precedence. The YouTube check below runs only when flag1 is neither.
        if (flag1 == 1) {
            // The dismiss is guarded because progressDialog stays null until one of the requests
            // has created it.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            flag1 = 0;
            flag = 0;
            CallWebservice();
        } else if (flag1 == 2) {
            // Returning from a share: report the share tag set in the click handler
            Call<TopResponseModel> topResponseModelCall = apiService.TOP_RESPONSE_MODEL_CALL(object.toString());
            // The share report does not read the reply. It only clears the flags on success or
            // failure, so each share is reported once, with no dialog and no balance change.
            topResponseModelCall.enqueue(new Callback<TopResponseModel>() {
                @Override
                public void onResponse(Call<TopResponseModel> call, Response<TopResponseModel> response) {
                    flag = 0;
                    flag1 = 0;
                }

                @Override
                public void onFailure(Call<TopResponseModel> call, Throwable t) {
                    flag = 0;
                    flag1 = 0;
                }
            });
        } else if (flag2 == 1) {
            // Asks for the reward only while the user info still marks the video as not done,
            // once per return from the video.
            if (MainActivity.userInfoModel.getYoutubeDone() == 0) {
                // flag2 is cleared only when the request is sent. If the user info already marks
                // the video as done, flag2 stays 1 and the check repeats on each later resume.
                flag2 = 0;
                CallWebservice();
            }
        }
    }

    /**
     * Sends object as it stands to the reward endpoint behind a wait dialog. It relies on a click
     * handler having filled userId and tag_id first. On a success code with status true it clears
     * flag and flag1, updates the host's credit label and shows the server message. Other outcomes
     * show the oops dialog or a toast.
     */
    public void CallWebservice() {
        if (Connection_Detector.isInternetAvailable(getActivity())) {
            progressDialog = new ProgressDialog(getActivity(), R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            progressDialog.setMessage("Please Wait");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Uses the same endpoint as the share report in onResume; only the tag_id in object
            // tells the two kinds of request apart.
            Call<TopResponseModel> topResponseModelCall = apiService.TOP_RESPONSE_MODEL_CALL(object.toString());
            topResponseModelCall.enqueue(new Callback<TopResponseModel>() {
                @Override
                public void onResponse(Call<TopResponseModel> call, Response<TopResponseModel> response) {
                    // A screen left before the reply (rotated or closed) has no activity, and the
                    // wait dialog's window went with it.
                    if (getActivity() == null) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        // Kept in a field, but it is only read inside this callback.
                        Status2 = response.body().getStatus();
                        if (Status2) {
                            // Flags are cleared only on status true; a refused reward leaves them
                            // as they were.
                            flag = 0;
                            flag1 = 0;
                            // This textView is the host's credit label field; the local declared a
                            // few lines down shadows it only from that line onward.
                            textView.setText(String.valueOf(response.body().getUserNetBalance()));
                            final View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.successlayout, null);
                            final Button buttonclose = inflate.findViewById(R.id.btn_ok);
                            final TextView textView = inflate.findViewById(R.id.txt_point);
                            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                            alert.setView(inflate);
                            final AlertDialog alertDialog = alert.create();
                            textView.setText(response.body().getMessage());
                            buttonclose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        } else {
                            final View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.oopslayout, null);
                            final Button buttonclose = inflate.findViewById(R.id.btn_ok);
                            final TextView textView = inflate.findViewById(R.id.txt_oops);
                            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                            alert.setView(inflate);
                            final AlertDialog alertDialog = alert.create();
                            textView.setText(response.body().getMessage());
                            buttonclose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                    }
                    // Reached after any HTTP reply that finds the screen attached, so the wait
                    // dialog closes whatever the status was.
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<TopResponseModel> call, Throwable t) {
                    if (getActivity() == null) {
                        return;
                    }
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // When offline no request is made, object keeps its tag, and the offline layout
            // replaces the main one until retry recreates the activity.
            nointernetlayout.setVisibility(View.VISIBLE);
            mainlayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reports whether a package is installed by asking PackageManager for its application info,
     * which throws NameNotFoundException for an unknown name. For example, a name with no
     * installed app gives false. A null name skips the lookup and gives true.
     */
    private boolean isApplicationExist(Context context, @Nullable String packageName) {
        boolean exists = true;
        if (packageName != null) {
            try {
                context.getPackageManager().getApplicationInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                exists = false;
            }
        }
        return exists;
    }
}
