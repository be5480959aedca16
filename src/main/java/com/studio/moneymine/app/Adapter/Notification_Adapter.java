/*
 * Shows notification messages in a RecyclerView, one text row per item, each sized to the display
 * width minus 10 px.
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

import com.studio.moneymine.app.Model.NotificationModelItem1;
import com.studio.moneymine.app.R;

import java.util.ArrayList;

public class Notification_Adapter extends RecyclerView.Adapter<Notification_Adapter.holder> {
    Context mContext;
    /**
     * Kept as given, so a refresh shows later changes to the same list.
     */
    ArrayList<NotificationModelItem1> modelItems;
    public Notification_Adapter(FragmentActivity activity, ArrayList<NotificationModelItem1> notificationModelItems) {
        mContext = activity;
        modelItems = notificationModelItems;
    }

    @Override
    public holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed to inflate, so the width and height come from the params set below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.notification_item,null);

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // Pixel width from the default display: 1080 px gives 1070 px rows.
        int width = wm.getDefaultDisplay().getWidth()-10;

        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);

        return new holder(view);
    }

    @Override
    public void onBindViewHolder(holder holder, int position) {
        // Only the message text is bound. The rest of the row layout keeps its inflated content.
        holder.txt_msg.setText(modelItems.get(position).getNotetxt());
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return modelItems.size();
    }

    /**
     * Caches the single message view for each inflated row.
     */
    public class holder extends RecyclerView.ViewHolder
    {
        TextView txt_msg;
        public holder(View itemView) {
            super(itemView);

            txt_msg = itemView.findViewById(R.id.tv_msg);
        }
    }
}
