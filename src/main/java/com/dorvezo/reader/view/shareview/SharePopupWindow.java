/*
 * Shows a bottom dialog with a four-column grid of share targets and sends the stored content to
 * the chosen platform through ShareSDK. The constructor converts the ShareModel into ShareSDK
 * parameters once. A grid click then maps its position to a platform, starts the share and closes
 * the dialog. Every platform reports back through one shared listener, which posts code 0, 1 or 2
 * to the UI thread so the matching cancel, success or error toast is shown there.
 */
package com.dorvezo.reader.view.shareview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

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
import com.mob.tools.utils.UIHandler;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.dorvezo.reader.R;
import com.dorvezo.reader.ui.listener.OnItemClickListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SharePopupWindow {

    private final Context context;
    /**
     * All platforms share this listener, and its SDK callbacks pass results to mCallback through
     * UIHandler, so the toasts run on the main thread.
     */
    private final PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onCancel(Platform platform, int i) {
            // 取消
            Message msg = new Message();
            msg.what = 0;
            UIHandler.sendMessage(msg, mCallback);
        }

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
            Message message = new Message();
            message.what = 1;
            UIHandler.sendMessage(message, mCallback);
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // 失败
            Message msg = new Message();
            msg.what = 2;
            UIHandler.sendMessage(msg, mCallback);

        }
    };
    private DialogPlus dialogPlus;

    /**
     * The codes are 0 for cancel, 1 for success and 2 for error; any other code is ignored.
     */
    private final Handler.Callback mCallback = msg -> {
        switch (msg.what) {
            case 0: {
                // 取消
                ToastUtils.showToast(R.string.text_share_cancel);
            }
            break;
            case 1: {
                // 成功
                ToastUtils.showToast(R.string.text_share_success);
            }
            break;
            case 2: {
                // 失败
                ToastUtils.showToast(R.string.text_share_error);
            }
            break;
        }
        return false;
    };

    public SharePopupWindow(Context context, ShareModel shareModel) {
        this.context = context;
        initShareParams(shareModel);
    }

    /**
     * 显示分享dialog
     */
    public void showShareWindow() {
        View view = LayoutInflater.from(context).inflate(R.layout.share_layout, null);
        RecyclerView recyclerView = view.findViewById(R.id.share_rv);
        // Icons come from a typed array and names from a string array, and the adapter pairs them
        // by index.
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.share_icon);
        List<String> shareNames = Arrays.asList(context.getResources().getStringArray(R.array.share_name));
        ShareAdapter adapter = new ShareAdapter(context, typedArray, shareNames);
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(view))
                .setContentBackgroundResource(context.getResources().getColor(R.color.transparent))
                .setGravity(Gravity.BOTTOM)
                .create();
        // This is set after the dialog exists because the click handler closes this same dialog
        // after starting the share.
        adapter.setOnItemClickListener(new ShareItemClickListener(dialogPlus));
        TextView tvCancel = view.findViewById(R.id.btn_cancel);
        tvCancel.setOnClickListener(v -> dialogPlus.dismiss());

        dialogPlus.show();
    }

    private Platform.ShareParams shareParams;

    /**
     * Positions follow the grid. Position 0 is Sina Weibo with its own parameters. Positions 1 and
     * 2 are WeChat friends and Moments, which use the stored parameters as they are. Position 3 is
     * QQ with its own parameters. Any other position does nothing.
     */
    private void share(int position) {
        switch (position) {
            case 0://微博分享
                sina();
                break;
            case 1://微信好友分享
            case 2://微信朋友圈
                // getPlatform turns the position into the SDK platform name.
                Platform platform = ShareSDK.getPlatform(getPlatform(position));
                platform.setPlatformActionListener(platformActionListener);
                platform.share(shareParams);
                break;
            case 3://qq分享
                qq();
                break;
            default:
                break;
        }

    }

    /**
     * A null model leaves shareParams unset when called from the constructor, so the Weibo and QQ
     * paths then return without sharing.
     */
    public void initShareParams(ShareModel sp) {
        if (sp != null) {
            Platform.ShareParams sp2 = new Platform.ShareParams();
            //分享类型
            sp2.setShareType(Platform.SHARE_TEXT);
            // The later call decides the type, so the content goes out as a web page.
            sp2.setShareType(Platform.SHARE_WEBPAGE);
            sp2.setTitle(sp.getTitle());
            sp2.setText(sp.getText());
            sp2.setUrl(sp.getUrl());
            sp2.setImageUrl(sp.getImageUrl());
            shareParams = sp2;
        }
    }

    /**
     * This is only called for positions 1 and 2, and unknown positions yield an empty name.
     */
    private String getPlatform(int platform) {
        switch (platform) {
            case 0://新浪微博
                return SinaWeibo.NAME;
            case 1://微信好友
                return Wechat.NAME;
            case 2://微信朋友圈
                return WechatMoments.NAME;
            case 3:// qq
                return QQ.NAME;
            default:
                return "";
        }
    }

    /**
     * 新浪微博分享
     */
    private void sina() {
        if (shareParams != null) {
            Platform.ShareParams sp = new Platform.ShareParams();
            if (!TextUtils.isEmpty(shareParams.getText())) {        //判断是否有内容部分,新浪微博内容和链接是分开的
                // With text "Read" and URL "/b" the body becomes "Read/b"; when the text is empty,
                // the title takes its place.
                sp.setText(shareParams.getText() + shareParams.getUrl());
            } else {
                sp.setText(shareParams.getTitle() + shareParams.getUrl());
            }

            // The title and site fields reuse the title and URL from the stored parameters.
            sp.setTitle(shareParams.getTitle());
            sp.setTitleUrl(shareParams.getUrl());
            sp.setImageUrl(shareParams.getImageUrl());
            sp.setSite(shareParams.getTitle());
            sp.setSiteUrl(shareParams.getUrl());
            Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
            sina.setPlatformActionListener(platformActionListener);
            sina.share(sp);
        }
    }

    /**
     * qq分享
     */
    private void qq() {
        // Without stored parameters no share is started and no toast appears.
        if (shareParams == null) {
            return;
        }
        // A fresh parameter set is built, so the stored one stays unchanged for the other
        // platforms.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(shareParams.getTitle());
        sp.setTitleUrl(shareParams.getUrl());
        sp.setText(shareParams.getText());
        sp.setImageUrl(shareParams.getImageUrl());
        sp.setComment("我对此分享内容的评论");
        sp.setSite(shareParams.getTitle());
        sp.setSiteUrl(shareParams.getUrl());
        Platform qq = ShareSDK.getPlatform("QQ");
        qq.setPlatformActionListener(platformActionListener);
        qq.share(sp);
    }

    /**
     * Holds the dialog so that a grid click can close it once the share call returns.
     */
    private class ShareItemClickListener implements OnItemClickListener {
        private final DialogPlus dialogPlus;

        public ShareItemClickListener(DialogPlus dialogPlus) {
            this.dialogPlus = dialogPlus;
        }

        @Override
        public void onItemClick(int position) {
            // The share starts before the dismiss, and its result arrives later through
            // platformActionListener.
            share(position);
            dialogPlus.dismiss();
        }
    }
}
