/*
 * Shows a bottom sheet of share targets and hands a ShareSDK platform the parameters for the one
 * chosen. Both public variants pass a ParamsFactory to showShareDialog. showShareDialog builds the
 * grid from resource arrays, maps the tapped position to a platform name, and asks the factory for
 * parameters for that position. Every outcome goes through notifyResult, which posts to the main
 * thread. That covers success, error, platform cancel, sheet cancel and the cancel button.
 * notifyResult calls the listener, or shows a toast when there is no listener.
 */
package com.dorvezo.reader.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zaldavia.dev.libs.utils.ToastUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.dorvezo.reader.R;
import com.dorvezo.reader.ui.listener.RedPlatformActionListener;
import com.dorvezo.reader.view.shareview.ShareAdapter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 分享：底部弹出微博、微信好友、朋友圈、QQ 四个入口（顺序与 R.array.share_icon / share_name 一致），
 * 选中后通过 ShareSDK 分享。传入 RedPlatformActionListener 时在主线程回调结果（取消弹窗也算取消），
 * 否则以 Toast 提示结果。
 */
public class ShareUtils {

    /**
     * This main-looper handler moves dialog creation onto the UI thread. It also delivers results
     * there, whatever thread the ShareSDK callbacks run on.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 分享网页链接，结果以 Toast 提示。
     */
    public static void showShare(Context context, String url, String title, String text, String imageUrl) {
        // A null listener makes notifyResult show toasts instead.
        showShare(context, url, title, text, imageUrl, null);
    }

    /**
     * 分享网页链接。
     */
    public static void showShare(Context context, String url, String title, String text, String imageUrl,
                                 RedPlatformActionListener listener) {
        // The lambda runs only after the user picks a position. It captures the link, title, text
        // and image.
        showShareDialog(context, position -> {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(title);
            sp.setImageUrl(imageUrl);
            // Positions follow getPlatformName: 0 Weibo, 1 WeChat friends, 2 Moments, 3 QQ.
            switch (position) {
                case 0:
                    // 微博的内容和链接不分开，链接接在内容后面；没有内容时用标题
                    sp.setText((TextUtils.isEmpty(text) ? title : text) + url);
                    sp.setTitleUrl(url);
                    break;
                // QQ gets titleUrl plus site and siteUrl, and the title is reused as the site
                // name.
                case 3:
                    sp.setText(text);
                    sp.setTitleUrl(url);
                    sp.setSite(title);
                    sp.setSiteUrl(url);
                    break;
                // Positions 1 and 2 carry the link in url.
                default:
                    sp.setText(text);
                    sp.setUrl(url);
                    break;
            }
            return sp;
        }, listener);
    }

    /**
     * 分享本地图片。
     *
     * @param imagePath 图片文件的绝对路径
     */
    public static void showShare(Context context, String imagePath, RedPlatformActionListener listener) {
        // The same local image is sent to every platform, and position is ignored.
        showShareDialog(context, position -> {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(Platform.SHARE_IMAGE);
            sp.setImagePath(imagePath);
            return sp;
        }, listener);
    }

    /**
     * Lets each showShare variant delay building its parameters until the chosen position is
     * known.
     */
    private interface ParamsFactory {
        Platform.ShareParams create(int position);
    }

    private static void showShareDialog(Context context, ParamsFactory factory, RedPlatformActionListener listener) {
        // 网页的 JS 接口在 JavaBridge 线程里调用，弹窗须在主线程创建
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN_HANDLER.post(() -> showShareDialog(context, factory, listener));
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.share_layout, null);
        RecyclerView recyclerView = view.findViewById(R.id.share_rv);
        // The icon and name arrays must be in getPlatformName order, because the adapter reports
        // grid positions.
        TypedArray icons = context.getResources().obtainTypedArray(R.array.share_icon);
        List<String> names = Arrays.asList(context.getResources().getStringArray(R.array.share_name));
        ShareAdapter adapter = new ShareAdapter(context, icons, names);
        // Four columns put the four entries in a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(adapter);

        // Cancelling the sheet reports result 0 through setOnCancelListener.
        DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(view))
                .setContentBackgroundResource(R.color.transparent)
                .setGravity(Gravity.BOTTOM)
                .setOnCancelListener(d -> notifyResult(listener, 0))
                .create();
        // The sheet is dismissed before sharing. A position outside 0–3 only closes the sheet and
        // reports nothing.
        adapter.setOnItemClickListener(position -> {
            dialog.dismiss();
            String name = getPlatformName(position);
            if (name == null) {
                return;
            }
            Platform platform = ShareSDK.getPlatform(name);
            // The platform callbacks map to result codes: complete gives 1, error gives 2, cancel
            // gives 0.
            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform p, int action, HashMap<String, Object> res) {
                    notifyResult(listener, 1);
                }

                @Override
                public void onError(Platform p, int action, Throwable throwable) {
                    notifyResult(listener, 2);
                }

                @Override
                public void onCancel(Platform p, int action) {
                    notifyResult(listener, 0);
                }
            });
            // The factory is called here, after the listener is attached, so even a result that
            // arrives at once is reported.
            platform.share(factory.create(position));
        });
        // The cancel button dismisses the sheet and reports 0 directly.
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            notifyResult(listener, 0);
        });
        dialog.show();
    }

    /**
     * Returns null for any position other than 0–3.
     */
    private static String getPlatformName(int position) {
        switch (position) {
            case 0:
                return SinaWeibo.NAME;
            case 1:
                return Wechat.NAME;
            case 2:
                return WechatMoments.NAME;
            case 3:
                return QQ.NAME;
            default:
                return null;
        }
    }

    /**
     * @param result 0 取消，1 成功，2 失败
     */
    private static void notifyResult(RedPlatformActionListener listener, int result) {
        // Results are always posted, even from the main thread. The listener or toast therefore
        // runs after the current call returns.
        MAIN_HANDLER.post(() -> {
            if (listener != null) {
                if (result == 1) {
                    listener.onComplete();
                } else if (result == 2) {
                    listener.onError();
                } else {
                    listener.onCancel();
                }
            } else {
                // Without a listener, the toast text is chosen by result code: 1 means success, 2
                // means error, and anything else means cancel.
                ToastUtils.showToast(result == 1 ? R.string.text_share_success
                        : result == 2 ? R.string.text_share_error : R.string.text_share_cancel);
            }
        });
    }
}
