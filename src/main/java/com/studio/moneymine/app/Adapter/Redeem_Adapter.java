/*
 * Shows past redemptions in a RecyclerView. Each row has an icon, the redeem type, date, points
 * and status, and is sized to the display width minus 10 px. The list passed in is kept as is.
 */
package com.studio.moneymine.app.Adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.studio.moneymine.app.Model.RedeemModelItem;
import com.studio.moneymine.app.R;

import java.util.ArrayList;

public class Redeem_Adapter extends RecyclerView.Adapter<Redeem_Adapter.holder> {
    Context mContext;
    ArrayList<RedeemModelItem> redeemModelItems;

    public Redeem_Adapter(FragmentActivity activity, ArrayList<RedeemModelItem> redeemModelItemArrayList) {
        mContext = activity;
        redeemModelItems = redeemModelItemArrayList;
    }

    @Override
    public holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.redeem_item,null);

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // Rows take the display width minus 10 px because inflate
        // gets no parent.
        int width = wm.getDefaultDisplay().getWidth()-10;

        // A 1440 px wide display gives 1430 px rows with wrapped height.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);

        return new holder(view);
    }

    @Override
    public void onBindViewHolder(holder holder, int position) {
        // Any exception thrown while starting the image load, such as an unusable path, is logged.
        // The row's text still binds.
        try {
            Picasso.with(mContext).load(redeemModelItems.get(position).getIcon()).into(holder.img_redeem);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.txt_redeem_type.setText(redeemModelItems.get(position).getRedeemType());
        holder.txt_date.setText(redeemModelItems.get(position).getDate());
        // The points are converted to text first. Passing a number to setText would be read as a
        // string resource id.
        holder.txt_redeem_point.setText(String.valueOf(redeemModelItems.get(position).getReedemPoint()));
        holder.txt_status.setText(redeemModelItems.get(position).getStatus());
    }

    @Override
    public int getItemCount() {
        // Row count follows the list size. An empty list shows no rows.
        return redeemModelItems.size();
    }

    /**
     * Holds the icon and four text views, found once when the row is inflated.
     */
    public class holder extends RecyclerView.ViewHolder
    {
        TextView txt_redeem_type,txt_date,txt_redeem_point,txt_status;
        ImageView img_redeem;

        public holder(View itemView) {
            super(itemView);
            img_redeem = itemView.findViewById(R.id.img_redeem);
            txt_redeem_type = itemView.findViewById(R.id.tv_redeem_type);
            txt_date = itemView.findViewById(R.id.tv_date);
            txt_redeem_point = itemView.findViewById(R.id.tv_redeem_point);
            txt_status= itemView.findViewById(R.id.tv_status);
        }
    }
}
