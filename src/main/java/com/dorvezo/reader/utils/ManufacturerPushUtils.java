/*
 * Saves a vendor push channel's registration value and type in SharedPreferences. Later they are
 * uploaded together with the JPush registration id. A tapped notification's content is turned into
 * an activity launch. submitPushValue only has something to send after savePushValue has stored a
 * value. clickPushNotificatoin works on its own and accepts either a bare web address or a JSON
 * object with type, bid, cid and value.
 */
package com.dorvezo.reader.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.LogUtils;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.dorvezo.reader.MainActivity;
import com.dorvezo.reader.api.UserInfoApi;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.activity.ReadActivity;
import com.dorvezo.reader.ui.activity.WebH5Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import rx.schedulers.Schedulers;

/**
 * 厂商通道（vivo、OPPO 等）推送：保存厂商下发的 regId，登录后随 registerid 一起上报；
 * 处理厂商通知的点击跳转（内容与极光通知的 n_extras 相同：bid、cid、type、value）。
 */
public class ManufacturerPushUtils {

    private static final String KEY_PUSH_VALUE = "manufacturer_push_value";
    private static final String KEY_PUSH_TYPE = "manufacturer_push_type";

    /**
     * 保存厂商通道的 regId 和通道名（如 "VIVO"）。
     */
    public static void savePushValue(String pushValue, String pushType) {
        // An empty value is ignored and any previously saved pair is kept. The type is saved as
        // given, even when it is empty.
        if (TextUtils.isEmpty(pushValue)) {
            return;
        }
        SharedPreferencesUtil.getInstance().putString(KEY_PUSH_VALUE, pushValue);
        SharedPreferencesUtil.getInstance().putString(KEY_PUSH_TYPE, pushType);
    }

    /**
     * 有保存的厂商 regId 时，把它和极光 registerid 一起上报（字段 registerid、pushType、pushValue）。
     * 结果只记日志，失败下次登录再报。
     */
    public static void submitPushValue() {
        String pushValue = SharedPreferencesUtil.getInstance().getString(KEY_PUSH_VALUE);
        if (TextUtils.isEmpty(pushValue)) {
            return;
        }
        // AbsHashParams.getMap supplies the base request parameters. The three push fields are
        // added on top of them.
        Map<String, String> map = AbsHashParams.getMap();
        map.put("registerid", JPushInterface.getRegistrationID(AppUtils.getAppContext()));
        map.put("pushType", SharedPreferencesUtil.getInstance().getString(KEY_PUSH_TYPE));
        map.put("pushValue", pushValue);
        // The request runs on an io scheduler with no observeOn, so both callbacks run off the
        // main thread. They only log.
        UserInfoApi.getInstance().uploadRegisterId(map)
                .subscribeOn(Schedulers.io())
                .subscribe(entity -> {
                    // A null entity counts as nothing to report. Only a non-null unsuccessful
                    // response logs its message.
                    if (entity != null && !entity.isSuccess()) {
                        LogUtils.e("submitPushValue: " + entity.getMessage());
                    }
                }, throwable -> LogUtils.e("submitPushValue: " + throwable));
    }

    /**
     * 通知点击：type 0 打开阅读页（bid、cid），type 1 打开网页（value 为 http/https 地址），
     * 其余打开首页书架。内容本身是网址时直接打开网页，无法解析时打开首页。
     * 目标页面之下都垫一个首页，返回时回到首页。
     */
    public static void clickPushNotificatoin(Context context, String skipContent) {
        // FLAG_ACTIVITY_NEW_TASK lets the launch work from a non-activity context. This same
        // intent is the bottom of the stack when there is a target.
        Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent target = null;
        // A raw http or https address skips JSON parsing. Anything else is parsed as JSON, and a
        // parse failure leaves target null.
        if (isWebUrl(skipContent)) {
            target = new Intent(context, WebH5Activity.class);
            target.putExtra("url", skipContent.trim());
        } else {
            try {
                JSONObject json = new JSONObject(skipContent);
                String type = json.optString("type");
                // type is compared as a string from optString, so a numeric value matches too. For
                // example, {"type":0,"bid":"12"} gives "0".
                if ("0".equals(type)) {
                    String bid = json.optString("bid");
                    // Without a bid there is no reader target, and the home page opens instead.
                    if (!TextUtils.isEmpty(bid)) {
                        target = new Intent(context, ReadActivity.class);
                        target.putExtra("BookId", bid);
                        target.putExtra("BookCid", json.optString("cid"));
                        target.putExtra("show_book_case", true);
                    }
                } else if ("1".equals(type)) {
                    String value = json.optString("value");
                    // A type 1 value that is not http or https (for example, empty or another
                    // scheme) falls through to the home page.
                    if (isWebUrl(value)) {
                        target = new Intent(context, WebH5Activity.class);
                        target.putExtra("url", value.trim());
                    }
                }
            } catch (JSONException e) {
                LogUtils.e("clickPushNotificatoin: " + e);
            }
        }
        // When nothing matched, home opens alone with show_book_case set. The reader target
        // carries that extra too.
        if (target == null) {
            mainIntent.putExtra("show_book_case", true);
            context.startActivity(mainIntent);
        } else {
            // startActivities places mainIntent beneath the target, so pressing Back from the
            // target returns to home.
            context.startActivities(new Intent[]{mainIntent, target});
        }
    }

    private static boolean isWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url.trim()).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
