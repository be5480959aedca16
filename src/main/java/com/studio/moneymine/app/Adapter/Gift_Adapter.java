/*
 * Lists gift cards with icon, description, credit cost and price, and lets the user request a
 * redemption from a popup. Tapping a row reads the session's user details and opens a popup with
 * two fields: a mobile number for redeem types 1 and 2, an email for the rest. On submit the two
 * entries are checked, then a JSON body with the user id, the card's redeem id and the entered
 * value is posted through the API while a wait dialog blocks the screen. The JSON object, user
 * details and wait dialog are adapter fields that every tap or submit overwrites.
 */
package com.studio.moneymine.app.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.studio.moneymine.app.Common.SessionManager;
import com.studio.moneymine.app.Connection_Detector;
import com.studio.moneymine.app.Model.GiftCardModelItem1;
import com.studio.moneymine.app.Model.RedeemRequest;
import com.studio.moneymine.app.R;
import com.studio.moneymine.app.Retrofit.API;
import com.studio.moneymine.app.Retrofit.RestClass;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Gift_Adapter extends RecyclerView.Adapter<Gift_Adapter.holder> {
    /**
     * One JSON object is reused for every submit. Each request puts the same three keys, so each
     * put replaces the previous value and only the latest values are sent.
     */
    JSONObject jsonObject = new JSONObject();

    Context mContext;
    /**
     * API service built once in the constructor from the shared client and used for every redeem
     * call.
     */
    API apiService;
    ArrayList<GiftCardModelItem1> giftCardModelItems;
    /**
     * Empty until the first row tap, when it is refilled from the session. The submit handler
     * reads the "user_id" key from it.
     */
    HashMap<String, String> user_detail = new HashMap<String, String>();


    SessionManager  session;

    /**
     * Refers to the most recently shown wait dialog. The response callbacks dismiss whatever this
     * field refers to when they run.
     */
    ProgressDialog progressDialog;
    public Gift_Adapter(FragmentActivity activity, ArrayList<GiftCardModelItem1> giftCardModelItems) {
        mContext = activity;
        this.giftCardModelItems = giftCardModelItems;
        apiService =  RestClass.getClient().create(API.class);
    }

    @Override
    public holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.gift_card_item,null);
        return new holder(view);
    }

    @Override
    public void onBindViewHolder(holder holder, final int position) {


        // Picasso loads the icon in the background into this row's image view. Rebinding a
        // recycled row starts a new load for the new item.
        Picasso.with(mContext).load(giftCardModelItems.get(position).getIcon()).into(holder.imageView);
        holder.txt_desc.setText(giftCardModelItems.get(position).getDescription());
        // Only redeem type 3 shows a dollar price. Every other type uses the rupee string resource
        // as prefix. For coin 500 and price 10, type 3 shows "500 Credits" and "$10".
        if (giftCardModelItems.get(position).getRId() == 3) {
            holder.txt_credit.setText(giftCardModelItems.get(position).getCoin() + " Credits");
            holder.txt_rupee.setText("$" + giftCardModelItems.get(position).getPrice());
        }else
        {
            holder.txt_credit.setText(giftCardModelItems.get(position).getCoin() + " Credits");
            holder.txt_rupee.setText(mContext.getResources().getString(R.string.rupee) + giftCardModelItems.get(position).getPrice());
        }

        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Session details are read at tap time, so the submit uses the user logged in at
                // that moment.
                session = new SessionManager(mContext);
                user_detail = session.getUserDetails();
                LayoutInflater li = LayoutInflater.from(mContext);
                View promptsView = li.inflate(R.layout.gift_popup, null);

                final EditText edt_mobile = promptsView.findViewById(R.id.et_mobile);
                final EditText edt_mobile1 = promptsView.findViewById(R.id.et_mobile1);
                final Button btn_submit = promptsView.findViewById(R.id.btn_submit);

                // Types 1 and 2 ask for a mobile number with a numeric keyboard. Any other type
                // asks for an email address with an email keyboard.
                if (giftCardModelItems.get(position).getRId() != 1 && giftCardModelItems.get(position).getRId() != 2){
                    edt_mobile.setHint("Enter Email Address");
                    edt_mobile1.setHint("Enter Confirm Email Address");
                    edt_mobile.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    edt_mobile1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                }else {
                    edt_mobile.setHint("Enter Mobile Number");
                    edt_mobile1.setHint("Enter Confirm Mobile Number");
                    edt_mobile.setInputType(InputType.TYPE_CLASS_NUMBER);
                    edt_mobile1.setInputType(InputType.TYPE_CLASS_NUMBER);
                }



                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                        mContext);

                // set the popup view on the alert dialog builder
                alertDialogBuilder.setView(promptsView);

                // create alert dialog
                final AlertDialog alertDialog = alertDialogBuilder.create();

                btn_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String enter_mobile = edt_mobile.getText().toString();
                        String str_mob1 = edt_mobile1.getText().toString();

                        // The checks run in order: first field filled, second field filled, both
                        // equal, network available. A failed entry check shows a toast and leaves the
                        // popup open for another try; no network shows a dialog whose Ok closes the
                        // screen.
                        if(!enter_mobile.equals("") && enter_mobile.length()!=0) {
                            if (str_mob1.equals("") && str_mob1.length() == 0) {
                                Toast.makeText(mContext, "Please Enter Value!!!", Toast.LENGTH_SHORT).show();
                            }else
                            {
                                if (!enter_mobile.equals(str_mob1)) {
                                    Toast.makeText(mContext, "Value Does not Match!!!", Toast.LENGTH_SHORT).show();
                                } else if (Connection_Detector.isInternetAvailable(mContext)) {
                                    // Not cancelable, so the user cannot leave the wait state
                                    // until a callback dismisses it.
                                    progressDialog = new ProgressDialog(mContext,R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                                    progressDialog.setMessage("Please Wait");
                                    progressDialog.setIndeterminate(true);
                                    progressDialog.setCancelable(false);
                                    progressDialog.show();

                                    try {
                                        jsonObject.put("userId", user_detail.get("user_id"));
                                        jsonObject.put("ReedemID", giftCardModelItems.get(position).getReedemID());
                                        // The second field's text is sent. The equality check
                                        // above makes it the same as the first.
                                        jsonObject.put("RedeemType", str_mob1);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // The body goes to the API as one JSON string built from the
                                    // object above.
                                    Call<RedeemRequest> requestCall = apiService.REDEEM_REQUEST_CALL(jsonObject.toString());

                                    // The call runs in the background. Retrofit on Android
                                    // delivers both callbacks on the main thread, where dialogs
                                    // and toasts can be shown.
                                    requestCall.enqueue(new Callback<RedeemRequest>() {
                                        @Override
                                        public void onResponse(Call<RedeemRequest> call, Response<RedeemRequest> response) {
                                            // A screen destroyed before the reply (rotated or
                                            // closed) can show no dialog, and the wait dialog's
                                            // window went with it.
                                            if (((FragmentActivity) mContext).getSupportFragmentManager().isDestroyed()) {
                                                return;
                                            }

                                            if (response.isSuccessful()){
                                                // On success the server's message is shown as a
                                                // toast. The parsed body is expected here.
                                                Toast.makeText(mContext, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                            }else
                                            {
                                                // Any non-success status shows a custom dialog whose
                                                // button only closes the dialog, leaving the screen
                                                // open.
                                                LayoutInflater inflater = LayoutInflater.from(mContext);
                                                View dialogView = inflater.inflate(R.layout.oopslayout, null);
                                                Button buttonclose = dialogView.findViewById(R.id.btn_ok);
                                                TextView txt_oops = dialogView.findViewById(R.id.txt_oops);
                                                AlertDialog.Builder alert = new  AlertDialog.Builder(mContext);
                                                alert.setView(dialogView);

                                                final AlertDialog alertDialog = alert.create();
                                                // error responses carry no parsed body
                                                txt_oops.setText(response.body() != null ? response.body().getMessage() : "Please Try Again!!!");
                                                buttonclose.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {

                                                        alertDialog.dismiss();
                                                    }
                                                });

                                                alertDialog.show();
                                            }
                                            // The progress dialog is dismissed after either
                                            // branch, so the screen never stays blocked once a
                                            // response finds it there.
                                            progressDialog.dismiss();
                                        }

                                        @Override
                                        public void onFailure(Call<RedeemRequest> call, Throwable t) {
                                            if (((FragmentActivity) mContext).getSupportFragmentManager().isDestroyed()) {
                                                return;
                                            }

                                            // Transport failures such as a timeout or no route
                                            // dismiss the wait dialog and ask the user to retry.
                                            progressDialog.dismiss();
                                            Toast.makeText(mContext, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                                        }
                                    });

                                    // The input popup closes right after the request is queued,
                                    // before any reply. The wait dialog stays up until a callback
                                    // runs.
                                    alertDialog.dismiss();
                                } else {
                                    // The no-network dialog cannot be cancelled. Its Ok finishes
                                    // the whole activity, so the user leaves the gift screen
                                    // instead of retrying.
                                    AlertDialog.Builder alert = new AlertDialog.Builder(mContext,R.style.Theme_AppCompat_DayNight_Dialog_Alert);

                                    alert.setMessage("Please Check Your Internet Connection!!!");
                                    alert.setCancelable(false);
                                    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            ((Activity) mContext).finish();
                                        }
                                    });
                                    AlertDialog first_alertdialog = alert.create();
                                    first_alertdialog.show();
                                }

                            }
                        }else {
                            // An empty first field is reported before the second field is looked
                            // at.
                            Toast.makeText(mContext, "Please Enter Value!!!", Toast.LENGTH_SHORT).show();
                        }


                    }
                });

                // show it
                alertDialog.show();


            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per gift card. An empty list shows nothing.
        return giftCardModelItems.size();
    }

    /**
     * Keeps the row's clickable container, icon and three text views, looked up once per inflated
     * row.
     */
    public class holder extends RecyclerView.ViewHolder
    {
        ImageView imageView;
        TextView txt_desc,txt_rupee,txt_credit;
        LinearLayout ll_main;
        public holder(View itemView) {
            super(itemView);
            ll_main = itemView.findViewById(R.id.ll_main);
            imageView = itemView.findViewById(R.id.img_icon);
            txt_desc = itemView.findViewById(R.id.tv_desc);
            txt_credit = itemView.findViewById(R.id.tv_credits);
            txt_rupee = itemView.findViewById(R.id.tv_rupee);

        }
    }
}
