/*
 * Shows team members in a RecyclerView, one row per member with name and email. Each row is sized
 * to the display width minus 10 px.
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

import com.studio.moneymine.app.Model.MyTeamModelItem;
import com.studio.moneymine.app.R;

import java.util.ArrayList;

public class MyNetworkAdapter extends RecyclerView.Adapter<MyNetworkAdapter.Holder> {
    Context mContext;
    /**
     * List held as given, so later caller changes show once the adapter is refreshed.
     */
    ArrayList<MyTeamModelItem> myNetworkModelItems;

    public MyNetworkAdapter(FragmentActivity activity, ArrayList<MyTeamModelItem> myNetworkModelItemArrayList) {
        mContext = activity;
        myNetworkModelItems = myNetworkModelItemArrayList;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no root, so the layout gets no parent params and needs the explicit ones
        // set below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.network_item,null);

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // Same sizing as the other lists: display width minus 10 px.
        int width = wm.getDefaultDisplay().getWidth()-10;

        // A 720 px wide display gives 710 px rows that wrap their content in height.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.txt_name.setText(myNetworkModelItems.get(position).getName());
        // The member's email goes into the view named for a number, so the second line of each row
        // shows the email.
        holder.txt_number.setText(myNetworkModelItems.get(position).getEmail());
    }

    @Override
    public int getItemCount() {
        // Row count is the list size. An empty list shows no rows.
        return myNetworkModelItems.size();
    }

    /**
     * Looks up the name and second-line text views once per inflated row.
     */
    public class Holder extends RecyclerView.ViewHolder
    {
        TextView txt_name,txt_number;
        public Holder(View itemView) {
            super(itemView);
            txt_name = itemView.findViewById(R.id.tv_name);
            txt_number = itemView.findViewById(R.id.tv_number);

        }
    }
}
