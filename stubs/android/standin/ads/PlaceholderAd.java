package standin.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shared by the ad-network stand-ins (Appnext, StartApp, Google Mobile Ads): no ad service is
 * served for this build, so a full-screen ad is this plain placeholder dialog. Tapping the "Ad"
 * area runs onAdTap; the "Close" button closes the dialog and runs onClose. Back does not close it.
 */
public final class PlaceholderAd {

    private PlaceholderAd() {
    }

    /** Shows the placeholder in the given (activity) context, then runs onShown. Null runnables are skipped. */
    public static void show(Context context, final Runnable onShown, final Runnable onAdTap, final Runnable onClose) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView adArea = new TextView(context);
        adArea.setText("Ad");
        adArea.setGravity(Gravity.CENTER);
        adArea.setMinHeight(400);
        adArea.setOnClickListener(v -> run(onAdTap));
        root.addView(adArea, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener((View v) -> {
            dialog.dismiss();
            run(onClose);
        });
        root.addView(close, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        dialog.show();
        run(onShown);
    }

    private static void run(Runnable r) {
        if (r != null) {
            r.run();
        }
    }
}
