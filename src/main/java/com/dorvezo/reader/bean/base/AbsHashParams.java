/*
 * Builds a new parameter map on every call from the channel id, app version and package name, the
 * current time in milliseconds, a fixed platform value, the token and uid saved in shared
 * preferences, and two device identifiers.
 */
package com.dorvezo.reader.bean.base;

import android.util.ArrayMap;

import com.zaldavia.dev.libs.manager.ApkManager;
import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.DeviceUtils;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.dorvezo.reader.manager.ChannelConfigManager;

import java.util.Map;

public class AbsHashParams {
    public static Map<String, String> getMap(){
        Map<String, String> map = new ArrayMap<>(20);
        map.put("channel_id", ChannelConfigManager.getInstance().getChannelId());
        map.put("app_version", ApkManager.getInstance().getVersionName(AppUtils.getAppContext()));
        map.put("pkgname",ApkManager.getInstance().getPackageName(AppUtils.getAppContext()));
        map.put("timestamp", System.currentTimeMillis() + "");
        map.put("platform", "Android");
        // A missing token is sent as an empty string and a missing uid as "0".
        String token = SharedPreferencesUtil.getInstance().getString("token", "");
        map.put("token",token);
        String uid = SharedPreferencesUtil.getInstance().getString("uid", "0");
        map.put("uid",uid);
        map.put("mac",DeviceUtils.getMacAddress());
        map.put("device_id",DeviceUtils.getDeviceId());
        return map;
    }
}
