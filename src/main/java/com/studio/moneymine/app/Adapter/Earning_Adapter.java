/*
 * Shows earning records in a RecyclerView, one row per item, with the tag name, creation time,
 * credited points and status. Each row is sized to the display width rather than the list's width.
 * The adapter keeps the list it was given, so later changes the caller makes to that list appear
 * once the adapter is told to refresh.
 */
package com.studio.moneymine.app.Adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.studio.moneymine.app.Model.EarningModelItem1;
import com.studio.moneymine.app.R;

import java.util.ArrayList;

public class Earning_Adapter extends RecyclerView.Adapter<Earning_Adapter.holder> {
    /**
     * Activity passed in, used both to inflate rows and to reach the window service for the
     * display width.
     */
    Context mContext;
    ArrayList<EarningModelItem1> earningModelItems;

    public Earning_Adapter(FragmentActivity activity, ArrayList<EarningModelItem1> earningModelItemArrayList) {
        mContext = activity;
        earningModelItems = earningModelItemArrayList;
    }

    @Override
    public holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.earning_item,null);

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // Rows take the full display width minus 10 px rather than the parent's width, since
        // inflate gets no parent.
        int width = wm.getDefaultDisplay().getWidth()-10;

        // Row width is fixed in pixels and height wraps content: a 1080 px wide display gives 1070
        // px rows.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);

        return new holder(view);
    }

    @Override
    public void onBindViewHolder(holder holder, int position) {
        holder.txt_name.setText(earningModelItems.get(position).getCreditTagName());
        holder.txt_created.setText(earningModelItems.get(position).getCreatedAt());
        // Concatenating with a string turns the point value into text, so 25 shows as "25
        // Credits".
        holder.txt_credit.setText(earningModelItems.get(position).getCreditedPoint()+" Credits");
        holder.txt_status.setText(earningModelItems.get(position).getStatus());
    }

    @Override
    public int getItemCount() {
        // Row count follows the list size. An empty list shows no rows, and the list must not be
        // null.
        return earningModelItems.size();
    }

    /**
     * Looks up the four text views once per inflated row, so each later bind only sets text.
     */
    public class holder extends RecyclerView.ViewHolder
    {
        TextView txt_name,txt_credit,txt_created,txt_status;
        public holder(View itemView) {
            super(itemView);
            txt_name = itemView.findViewById(R.id.tv_name);
            txt_created = itemView.findViewById(R.id.tv_date);
            txt_credit = itemView.findViewById(R.id.tv_credits);
            txt_status = itemView.findViewById(R.id.tv_status);

        }
    }
}
