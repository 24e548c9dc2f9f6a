/*
 * Builds loading dialogs, confirm/cancel dialogs and two DialogPlus promotional dialogs through
 * one shared instance. Each method inflates or receives a view, wraps it in a Dialog or DialogPlus
 * and returns it without showing it, so the caller calls show(). Confirm and cancel clicks dismiss
 * the dialog before notifying the optional OnDialogButtonClickListener. Loading dialogs start
 * their frame animation when built and stop it in their dismiss listener. The two DialogPlus
 * builders take their context from MainActivity.getInstance() rather than from a parameter.
 */
package com.dorvezo.reader.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.dorvezo.reader.MainActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.ui.activity.WebH5Activity;
import com.zaldavia.dev.libs.listener.OnDialogButtonClickListener;

public class DialogManager {

    /**
     * Holder idiom: the JVM creates the instance on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private static class DialogManagerHolder {
        private static final DialogManager instance = new DialogManager();
    }

    public static DialogManager getInstance() {
        return DialogManagerHolder.instance;
    }

    private DialogManager() {
    }


    /**
     * Loading dialog with a fixed sync message that is not cancelable: back presses and outside
     * taps do not close it, so the caller must dismiss it.
     */
    public Dialog synchronize(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null);
        TextView textView = view.findViewById(R.id.loading_tv);
        textView.setText("数据同步中...");
        ImageView iv = view.findViewById(R.id.loading_iv);
        iv.setBackgroundResource(R.drawable.loading);
        // The cast holds only while R.drawable.loading inflates to an AnimationDrawable; any other
        // drawable type throws ClassCastException here.
        final AnimationDrawable animationDrawable = (AnimationDrawable) iv.getBackground();
        animationDrawable.start();
        Dialog dialog = new Dialog(activity, R.style.loading_dialog);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                animationDrawable.stop();
            }
        });
        return dialog;
    }

    /**
     * Same loading dialog as synchronize, but cancelable and without setting the loading text, so
     * the layout's own text shows.
     */
    public Dialog instance(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null);
        ImageView iv = view.findViewById(R.id.loading_iv);
        iv.setBackgroundResource(R.drawable.loading);
        final AnimationDrawable animationDrawable = (AnimationDrawable) iv.getBackground();
        animationDrawable.start();
        Dialog dialog = new Dialog(activity, R.style.loading_dialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // Cancelling a Dialog also dismisses it, so a back press still reaches this listener and
        // stops the animation.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                animationDrawable.stop();
            }
        });
        return dialog;
    }

    /**
     * string
     */
    public Dialog initDialog(Context context, int title, final int confirm_text, final int cancel_text, final OnDialogButtonClickListener listener) {
        // Title and both button labels are string resource IDs; each must exist, or getString
        // throws before the dialog is built.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_view, null);
        final Dialog dialog = new Dialog(context, R.style.dialog_view);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        //标题
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(context.getString(title));
        //取消
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        tvCancel.setText(context.getString(cancel_text));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, and with a null listener a click
                // just closes it.
                dialog.dismiss();
                if (listener != null) {
                    listener.onDialogCancelClick();
                }
            }
        });
        //确定
        TextView tvConfirm = view.findViewById(R.id.tvConfirm);
        tvConfirm.setText(context.getString(confirm_text));
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onDialogConfirmClick();
                }
            }
        });
        return dialog;
    }

    /**
     * string
     */
    public Dialog initDialog(Context context, String text, final OnDialogButtonClickListener listener) {
        // Only the title is set here; both button labels stay as the layout defines them.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_view, null);
        final Dialog dialog = new Dialog(context, R.style.dialog_view);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        //标题
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(text);
        //取消
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onDialogCancelClick();
                }
            }
        });
        //确定
        TextView tvConfirm = view.findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onDialogConfirmClick();
                }
            }
        });
        return dialog;
    }


    /**
     * string
     */
    public Dialog initDialog(Context context, String title, String content, final OnDialogButtonClickListener listener) {
        // Only this overload makes tvContent visible and fills it; the other layout-based
        // overloads leave it as the layout sets it.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_view, null);
        final Dialog dialog = new Dialog(context, R.style.dialog_view);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        //标题
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        //内容
        TextView tvContent = view.findViewById(R.id.tvContent);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(content);
        //取消
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onDialogCancelClick();
                }
            }
        });
        //确定
        TextView tvConfirm = view.findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onDialogConfirmClick();
                }
            }
        });
        return dialog;
    }

    /**
     * view
     */
    public Dialog initDialog(Context context, View view, final OnDialogButtonClickListener listener) {
        // The caller's view may lack either button, so each is wired only if findViewById finds
        // it; with neither, the dialog closes only by cancelling or by the caller.
        final Dialog dialog = new Dialog(context, R.style.dialog_view);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        //取消
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        if (tvCancel != null) {
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onDialogCancelClick();
                    }
                }
            });
        }
        //确定
        TextView tvConfirm = view.findViewById(R.id.tvConfirm);
        if (tvConfirm != null) {
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onDialogConfirmClick();
                    }
                }
            });
        }
        return dialog;
    }

    /**
     * view
     */
    public Dialog initDialog(Context context,View view) {
        // No buttons are wired here; the caller handles clicks inside the view and closes the
        // dialog itself.
        final Dialog dialog = new Dialog(context, R.style.dialog_view);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        return dialog;
    }


    /**
     * 第一次登陆弹出
     */

    public DialogPlus creatPlus(String money){

        // Both inflation and the dialog use MainActivity.getInstance(), so that activity must
        // exist when this runs.
        View view = LayoutInflater.from(MainActivity.getInstance()).inflate(R.layout.view_first_login_activity,
                null);
        TextView moneyTv = view.findViewById(R.id.login_money_tv);
        moneyTv.setText(money == null ? "" : money);
        DialogPlus dialogPlus = DialogPlus.newDialog(MainActivity.getInstance())
                .setContentHolder(new ViewHolder(view))
                .setContentBackgroundResource(MainActivity.getInstance().getResources().getColor(R.color.transparent))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // Only a click reported for know_tv dismisses the dialog; any other id is
                        // ignored and the dialog stays open.
                        switch (view.getId()) {
                            case R.id.know_tv:
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .setGravity(Gravity.TOP)
                .create();
        return dialogPlus;
    }

    /**
     * Red packet dialog: the view is inflated against MainActivity, while the web page is launched
     * from the passed activity.
     */
    public DialogPlus creatRedPacket(final Activity activity, final String url, final String rule_url){
        View view = LayoutInflater.from(MainActivity.getInstance()).inflate(R.layout.view_red_packet_dialog, null);
        final DialogPlus dialogPlus = DialogPlus.newDialog(MainActivity.getInstance())
                .setContentHolder(new ViewHolder(view))
                .setContentBackgroundResource(MainActivity.getInstance().getResources().getColor(R.color.transparent))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final DialogPlus dialog, View view) {
                        Intent intent;
                        switch (view.getId()) {
                            case R.id.red_clear_iv:
                                dialog.dismiss();
                                break;
                            case R.id.red_packet_iv:
                                // Opens WebH5Activity with the packet url, a visible navigation
                                // bar, a title from text_red_title, and background and tint colour
                                // strings.
                                intent =new Intent(activity, WebH5Activity.class);
                                intent.putExtra("url", url);
                                intent.putExtra("showNavigationBar", true);
                                intent.putExtra("navTitle", activity.getResources().getString(R.string.text_red_title));
                                intent.putExtra("navbarBackgroundColor","#dd3729");
                                intent.putExtra("navbarTintColor", "#ffffff");
                                // rule_url is added only when non-empty, so the receiving screen
                                // sees the extra as absent rather than blank.
                                if (!TextUtils.isEmpty(rule_url)) {
                                    intent.putExtra("rule_url", rule_url);
                                }
                                intent.setAction("red");
                                // The page starts before the dialog is dismissed, so if
                                // startActivity throws, the dialog stays open.
                                activity.startActivity(intent);
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .setGravity(Gravity.CENTER)
                .create();
        return dialogPlus;

    }

}
