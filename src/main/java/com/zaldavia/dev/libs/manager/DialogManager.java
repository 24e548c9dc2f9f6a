/*
 * Singleton factory for the app's dialogs: a cancelable loading dialog with a frame animation, and
 * several cancel/confirm dialogs built from layouts or from a caller's view. Each method only
 * builds and returns a Dialog; the caller decides when to show it. The button dialogs dismiss
 * themselves on a click and then call the optional OnDialogButtonClickListener, so a null listener
 * just closes the dialog. The overloads differ in layout, in whether texts come from resource ids
 * or strings, and in whether a content line or clickable spans are shown.
 */
package com.zaldavia.dev.libs.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbelix.libs.R;
import com.zaldavia.dev.libs.listener.OnDialogButtonClickListener;
import com.zaldavia.dev.libs.utils.FrameAnimation;

public class DialogManager {

    private DialogManager() {

    }

    private static class DialogManagerHolder {
        private final static DialogManager instance = new DialogManager();
    }

    public static DialogManager getInstance() {
        return DialogManager.DialogManagerHolder.instance;
    }

    /**
     * 显示加载框
     *
     * @param context
     * @return
     */
    public Dialog instance(Context context) {
        // Each call builds its own FrameAnimation from the frames returned by getRes, and that
        // dialog's dismiss listener releases it.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        ImageView loadingIv = view.findViewById(R.id.loading_iv);
        final FrameAnimation frameAnimation = new FrameAnimation(loadingIv, getRes(context), 45, true);
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setContentView(view);
        // Cancelable, so back press dismisses it and still triggers the release in the dismiss
        // listener.
        dialog.setCancelable(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                frameAnimation.release();
            }
        });
        return dialog;
    }

    private int[] getRes(Context context) {
        int[] ints;
        // Collects the drawable ids listed in R.array.loading_images, in order; an entry that is
        // not a resource reference yields -1.
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.loading_images);
        final int length = typedArray.length();
        ints = new int[length];
        for (int i = 0; i < length; i++) {
            ints[i] = typedArray.getResourceId(i, -1);
        }
        // The TypedArray must be recycled and not read afterwards; the ids are already copied into
        // ints.
        typedArray.recycle();
        return ints;
    }


    /**
     * Title and button texts are string resource ids resolved through context, and getString
     * throws Resources.NotFoundException for an unknown id.
     */
    public Dialog initDialog(Context context, int title, int confirm, int cancel, final OnDialogButtonClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_view, null);
        final Dialog dialog = new Dialog(context, R.style.dialog_view);
        dialog.setContentView(view);
        dialog.setCancelable(true);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(context.getString(title));
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        tvCancel.setText(context.getString(cancel));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closed.
                dialog.dismiss();
                if (listener != null) {
                    listener.onDialogCancelClick();
                }
            }
        });

        TextView tvConfirm = view.findViewById(R.id.tvConfirm);
        tvConfirm.setText(context.getString(confirm));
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

    public Dialog initDialog(Context context, int title, SpannableString content, int confirm, int cancel, final OnDialogButtonClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_view2, null);
        final Dialog dialog = new Dialog(context, R.style.dialog_view);
        dialog.setContentView(view);
        // Unlike the other button dialogs, this one ignores back and outside touches; only its
        // buttons close it.
        dialog.setCancelable(false);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(context.getString(title));
        TextView tvContent = view.findViewById(R.id.tvContent);
        tvContent.setVisibility(View.VISIBLE);
        // LinkMovementMethod makes ClickableSpans in content respond to taps, and highlight colour
        // 0 (transparent) hides the tap highlight.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setHighlightColor(0);
        tvContent.setText(content);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        tvCancel.setText(context.getString(cancel));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onDialogCancelClick();
                }
            }
        });

        TextView tvConfirm = view.findViewById(R.id.tvConfirm);
        tvConfirm.setText(context.getString(confirm));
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
     * Only the title is set, so the buttons keep the layout's default texts and tvContent keeps
     * its layout visibility.
     */
    public Dialog initDialog(Context context, String title, final OnDialogButtonClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_view, null);
        final Dialog dialog = new Dialog(context, R.style.dialog_view);
        dialog.setContentView(view);
        dialog.setCancelable(true);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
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
     * Uses the same layout as the title-only variant, with tvContent made visible to show
     * alertMsg.
     */
    public Dialog initDialog(Context context, String title, String alertMsg, final OnDialogButtonClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_view, null);
        final Dialog dialog = new Dialog(context, R.style.dialog_view);
        dialog.setContentView(view);
        dialog.setCancelable(true);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        TextView tvContent = view.findViewById(R.id.tvContent);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(alertMsg);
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
     * The caller's view supplies the layout. tvCancel and tvConfirm are optional and are wired
     * only when found, so a view without them gives a dialog closed only by back or by the caller.
     */
    public Dialog initDialog(Context context, View view, final OnDialogButtonClickListener listener) {
        final Dialog dialog = new Dialog(context, R.style.dialog_view);
        dialog.setContentView(view);
        dialog.setCancelable(true);

        View tvCancel = view.findViewById(R.id.tvCancel);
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
        View tvConfirm = view.findViewById(R.id.tvConfirm);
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
     * 不处理点击事件的dialog
     */
    public Dialog initDialog(Context context, View view) {
        // Cancelable and has no button wiring; any clicks inside view are left to the caller.
        final Dialog dialog = new Dialog(context, R.style.dialog_view);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        return dialog;
    }

}
