/*
 * Handles a tap on a push notification whose payload arrives as a JSON string in the launch
 * intent's data URI. handleOpenClick parses that outer JSON, then a second JSON string nested
 * under n_extras. Depending on the extras' type, it opens a book in ReadActivity or a web page in
 * WebH5Activity, each stacked above MainActivity, or it brings the user to the bookshelf tab. When
 * both JSON objects parse, it reports the open to JPush. In every path it then finishes itself,
 * since it has no screen of its own.
 */
package com.dorvezo.reader.jpush;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.zaldavia.dev.libs.manager.ActivityManager;
import com.dorvezo.reader.MainActivity;
import com.dorvezo.reader.ui.activity.ReadActivity;
import com.dorvezo.reader.ui.activity.WebH5Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaWeiPushActivity extends Activity {
    private static final String TAG = "OpenClickActivity";
    /**
     * Keys read from the outer JSON; n_extras holds another JSON string carrying bid, cid and the
     * optional type and value.
     */
    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS = "n_extras";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleOpenClick();
    }

    /**
     * 处理用户点击响应
     */
    private void handleOpenClick() {
        Log.d(TAG, "用户点击打开了通知");
        //获取华为平台附带的jpush信息
        if(getIntent().getData() == null) {
            finish();
            return;
        }
        String data = getIntent().getData().toString();
        Log.w(TAG,"msg content is " + data);
        if (TextUtils.isEmpty(data)) {
            finish();
            return;
        }
        try {
            // A JSONException from either parse is caught below, and then nothing is opened and
            // nothing is reported.
            JSONObject jsonObject = new JSONObject(data);
            //获取接收消息
            String extra = jsonObject.optString(KEY_EXTRAS);
            String msgId = jsonObject.optString(KEY_MSGID);
            // optInt gives 0 when rom_type is absent; the value is narrowed to a byte because
            // reportNotificationOpened takes one.
            byte which = (byte) jsonObject.optInt(KEY_WHICH_PUSH_SDK);
            String title = jsonObject.optString(KEY_TITLE);
            String content = jsonObject.optString(KEY_CONTENT);

            // optString returns an empty string when n_extras is missing, and parsing that throws,
            // so such a notification opens nothing.
            JSONObject extraJson = new JSONObject(extra);
            // getString throws when bid or cid is absent, so both are required even for types that
            // never use them.
            String bid = extraJson.getString("bid");
            String cid = extraJson.getString("cid");
            String type = null;
            if (extraJson.has("type")) {
                type = extraJson.getString("type");
            }
            String value = null;
            if (extraJson.has("value")) {
                value = extraJson.getString("value");
            }
            // Passed first to startActivities so MainActivity sits beneath the target screen in
            // the back stack.
            Intent intent = new Intent(HuaWeiPushActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // With no type, or an empty one, no screen is opened; only the report below runs.
            if(!TextUtils.isEmpty(type)){
                if ("0".equals(type)) {
                    // A reader already in front is closed first, so the pushed book opens in a new
                    // reader instead of on top of the old one.
                    if (ReadActivity.getInstance() != null && ActivityManager.getInstance().currentActivity() == ReadActivity.getInstance()) {
                        ActivityManager.getInstance().finishActivity(ReadActivity.class);
                    }
                    Intent intent1 = new Intent(HuaWeiPushActivity.this, ReadActivity.class);
                    intent1.putExtra("BookId", bid);
                    intent1.putExtra("BookCid", cid);
                    intent1.putExtra("show_book_case", true);
                    startActivities(new Intent[]{intent, intent1});
                } else if ("1".equals(type)) {
                    // Only http or https values are opened; anything else is logged and dropped.
                    if (isWebUrl(value)) {
                        Intent toWebIntent = new Intent(HuaWeiPushActivity.this, WebH5Activity.class);
                        toWebIntent.putExtra("url", value);
                        startActivities(new Intent[]{intent, toWebIntent});
                    } else {
                        Log.w(TAG, "unsupported notification url");
                    }
                }else{
                    // Any other type: if MainActivity is on top, it switches to the bookshelf tab;
                    // if another activity is on top, every activity is closed and MainActivity is
                    // restarted with show_book_case; if none is tracked, nothing is started.
                    Activity topActivity = ActivityManager.getInstance().currentActivity();

                    if(topActivity == null || topActivity instanceof MainActivity){
                        if(topActivity != null)
                            ((MainActivity) topActivity).setCurrentItem(MainActivity.TAB_BOOKSHELF);
                    }else{
                        ActivityManager.getInstance().finishAllActivity();
                        intent.putExtra("show_book_case", true);
                        startActivity(intent);
                    }
                }
            }
            //数据统计
            JPushInterface.reportNotificationOpened(HuaWeiPushActivity.this,msgId,which);
        } catch (JSONException e) {
            Log.w(TAG, "parse notification error");
        }
        finish();
    }

    /**
     * Example: a value that starts with "HTTPS:" after trimming gives scheme "HTTPS", which
     * matches case-insensitively and returns true; a value with no scheme, or another scheme,
     * returns false.
     */
    private static boolean isWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url.trim()).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Turns the rom_type byte into a label; 0 and any value not listed fall through to "jpush".
     */
    private String getPushSDKName(byte which) {
        String pushSDKName;
        switch (which) {
            case 1:
                pushSDKName = "xiaomi";
                break;
            case 2:
                pushSDKName = "huawei";
                break;
            case 3:
                pushSDKName = "meizu";
                break;
            case 8:
                pushSDKName = "fcm";
                break;
            case 0:
            default:
                pushSDKName = "jpush";
                break;
        }
        return pushSDKName;
    }
}
