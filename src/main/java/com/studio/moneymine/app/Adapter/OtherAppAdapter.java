/*
 * Lists other apps offering coins. Each row shows logo, title, subtitle, and either an installed
 * marker or the coin reward, depending on whether the app's package is on the device. Tapping a
 * row opens a dialog with the app's HTML description and one button. "Open" launches the installed
 * app with extras carrying a base URL, the user id, a fixed tag and the app id. "Install" opens
 * the app's store details page. Installed state is checked through the package manager at bind
 * time and again at tap time.
 */
package com.studio.moneymine.app.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.studio.moneymine.app.Activity.OtherOfferActivity;
import com.studio.moneymine.app.Model.OtherAppItemModel;
import com.studio.moneymine.app.R;
import com.studio.moneymine.app.Welcome;

import java.util.ArrayList;

public class OtherAppAdapter extends RecyclerView.Adapter<OtherAppAdapter.holder> {

    ArrayList<OtherAppItemModel> arrayList;
    Context mContext;

    /**
     * User id given by the activity. It is passed only to launched apps, under the "UserID" extra.
     */
    String str_user_id;
    public OtherAppAdapter(OtherOfferActivity otherOfferActivity, ArrayList<OtherAppItemModel> otherAppItemModels, String userId) {
        mContext = otherOfferActivity;
        arrayList = otherAppItemModels;

        str_user_id = userId;
    }

    @Override
    public holder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.other_offers_item,null);
        return new holder(view);
    }

    @Override
    public void onBindViewHolder(holder holder, final int position) {
        // The image is loaded from the item's app URL value into the logo view.
        Picasso.with(mContext).load(arrayList.get(position).getAppUrl()).into(holder.img_logo);
        holder.tv_app_name.setText(arrayList.get(position).getAppTitle());
        holder.tv_subtitle.setText(arrayList.get(position).getAppSubtitle());

        // Whether the package is present is checked again on every bind, so the row follows
        // installs and removals between scrolls. A recycled row may come from the other kind, so
        // each branch sets both views.
        if(isApplicationExist(mContext, arrayList.get(position).getPackageName())){
            holder.tv_install.setVisibility(View.VISIBLE);
            holder.ll_coin.setVisibility(View.GONE);
        }else
        {
            holder.tv_install.setVisibility(View.GONE);
            holder.ll_coin.setVisibility(View.VISIBLE);
            // The coin count is turned into text first, so 50 shows as "50" rather than being read
            // as a resource id.
            holder.tv_coin.setText(String.valueOf(arrayList.get(position).getCoin()));
        }
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recomputed at tap time, because the app may have been installed or removed since
                // this row was bound.
                String Status = "Install";
                if(isApplicationExist(mContext, arrayList.get(position).getPackageName())){
                    Status = "Open";
                }

                AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
                alert.setTitle(mContext.getResources().getString(R.string.app_name));
                // Html.fromHtml turns the description's markup into styled text for the dialog
                // message.
                alert.setMessage(Html.fromHtml(arrayList.get(position).getDescription()));

                // Copied into a final local so the button listener can read it.
                final String finalStatus = Status;
                alert.setPositiveButton(Status, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String str_package = arrayList.get(position).getPackageName();
                        if(finalStatus.equals("Open")){
                            // The launch intent is null when the package has no launcher activity.
                            // In that case the button closes the dialog and nothing starts.
                            Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(str_package);
                            if (launchIntent != null) {
                                launchIntent.putExtra("Url", Welcome.str_main);
                                launchIntent.putExtra("UserID", str_user_id);
                                // The tag is always "301" for launches from this list. The other
                                // extras vary with the user and the app.
                                launchIntent.putExtra("TagID", "301");
                                launchIntent.putExtra("AppID", arrayList.get(position).getAppId());
                                mContext.startActivity(launchIntent);
                            }

                        }else
                        {
                            // Builds the store details URL from the package name: "com.example.x"
                            // gives "...details?id=com.example.x", opened by whatever handles the
                            // view intent.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+str_package));

                            mContext.startActivity(intent);
                        }
                    }
                })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog alertDialog = alert.create();
                alertDialog.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

/**
 * Returns true when the package manager finds the package and false when it throws
 * NameNotFoundException. A null package name also returns true, so such a row shows the installed
 * marker and an "Open" button.
 */
private boolean isApplicationExist(Context context,
                                   @Nullable String packageName) {

    if(packageName != null)
    {
        try {
            PackageManager pm = context.getPackageManager();
            pm.getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }else
    {
        return true;
    }
    }

    /**
     * Looks up the logo, texts, the clickable row container and the coin group once per inflated
     * row.
     */
    public class holder extends RecyclerView.ViewHolder {

        ImageView img_logo;
        TextView tv_app_name,tv_subtitle,tv_coin,tv_install;
        RelativeLayout relativeLayout;
        LinearLayout ll_coin;
        public holder(View itemView) {
            super(itemView);
            img_logo = itemView.findViewById(R.id.img_logo);
            tv_app_name = itemView.findViewById(R.id.txt_app_name);
            tv_subtitle = itemView.findViewById(R.id.txt_subtitle);
            tv_coin = itemView.findViewById(R.id.txt_coin);
            tv_install = itemView.findViewById(R.id.txt_install);
            relativeLayout = itemView.findViewById(R.id.rl_app);
            ll_coin = itemView.findViewById(R.id.ll_coin);
        }
    }
}
