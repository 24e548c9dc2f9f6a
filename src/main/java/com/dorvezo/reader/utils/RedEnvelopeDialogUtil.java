/*
 * Builds and shows two centered, cancelable DialogPlus popups, each from a freshly inflated
 * layout, and keeps no state between calls. The red-envelope popup shows a coin amount from the
 * PayLimitModal. Tapping its image plays a flip animation, then reports to the caller's ClickEvent
 * and closes. The not-paid popup's button opens WebH5Activity for a result from the calling
 * Activity.
 */
package com.dorvezo.reader.utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.PayLimitModal;
import com.dorvezo.reader.ui.activity.WebH5Activity;
import com.dorvezo.reader.ui.listener.ClickEvent;

public class RedEnvelopeDialogUtil {

    public static void showRedEnvelopeDialog(Context context, PayLimitModal paylimitModal, ClickEvent clickEvent) {
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflate.inflate(R.layout.view_micropayment_pop_red_envelope_layout, null);
        DialogPlus dialog = DialogPlus.newDialog(context)
                .setMargin(0,0,0,0)
                .setContentHolder(new ViewHolder(dialogView))
                .setContentBackgroundResource(R.color.transparent)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .create();
        dialog.show();
        TextView dialogAmount = dialogView.findViewById(R.id.view_micropayment_pop_red_envelope_amount);
        // Appending to a string hands setText text, so a numeric amount is not taken as a resource
        // id.
        dialogAmount.setText(paylimitModal.getGetCoinsAmount() + "");
        ImageView dialogChai = dialogView.findViewById(R.id.view_micropayment_pop_red_envelope_chai);
        // Squashes the image horizontally to zero width and back, giving a coin-flip look; it runs
        // only once the image is tapped.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(dialogChai, "scaleX", 1f, 0f, 1f);
        objectAnimator.setDuration(400);
        // A repeat count of 2 plays the 400 ms pass three times in all.
        objectAnimator.setRepeatCount(2);
        dialogChai.setOnClickListener(v -> {
            // Disabling the view stops repeated taps from restarting the animation and queuing
            // more delayed callbacks.
            v.setClickable(false);
            if (objectAnimator != null) {
                objectAnimator.start();
            }
            // Wait for the flip animation to finish before handling the click
            v.postDelayed(() -> {
                // The callback is optional and always receives 0, and dismissal follows it after
                // the 810 ms wait.
                if (clickEvent != null) clickEvent.click(0);
                dialog.dismiss();
            }, 810);
        });
        ImageView dialogBg = dialogView.findViewById(R.id.view_micropayment_pop_red_envelope_bg);
        // Tapping the background image or the close area only dismisses, without calling
        // clickEvent.
        dialogBg.setOnClickListener(v -> dialog.dismiss());
        RelativeLayout dialogClose = dialogView.findViewById(R.id.view_micropayment_pop_red_envelope_close);
        dialogClose.setOnClickListener(v -> dialog.dismiss());
    }

    public static void showNotPaidDialog(Context context) {
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflate.inflate(R.layout.view_micropayment_pop_not_paid_layout, null);
        DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(dialogView))
                .setContentBackgroundResource(R.color.transparent)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .create();
        dialog.show();
        TextView dialogGoDraw = dialogView.findViewById(R.id.view_micropayment_pop_not_paid_btn_text);
        dialogGoDraw.setOnClickListener(view -> {
            // The context must be an Activity, since it is cast to one to start WebH5Activity for
            // a result with request code 56, which comes back to that Activity.
            Intent intent = new Intent(context, WebH5Activity.class);
            // Passes showNavigationBar as false and the page URL as extras for WebH5Activity.
            intent.putExtra("showNavigationBar", false);
            intent.putExtra("url", "https://operate.reader.example/app/lottery");
            ((Activity) context).startActivityForResult(intent, 56);
            dialog.dismiss();
        });
        RelativeLayout dialogClose = dialogView.findViewById(R.id.view_micropayment_pop_not_paid_close);
        dialogClose.setOnClickListener(v -> dialog.dismiss());
    }
}
