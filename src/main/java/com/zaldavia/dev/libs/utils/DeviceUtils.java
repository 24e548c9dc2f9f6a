/*
 * Returns device identifiers that are never null. getDeviceId prefers ANDROID_ID. When that is
 * empty or one specific rejected value, it uses a random UUID that is saved in SharedPreferences
 * and cached in a static field, so it stays the same across calls and restarts. getMacAddress
 * reads the wlan0 interface and otherwise returns the fixed default.
 */
package com.zaldavia.dev.libs.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * 设备标识。取不到时返回稳定的替代值，不返回 null。
 */
public class DeviceUtils {

    private static final String DEFAULT_MAC = "02:00:00:00:00:00";
    /**
     * Cached after the first lookup, so later calls skip both Settings and SharedPreferences.
     */
    private static String sDeviceId;

    /**
     * ANDROID_ID；取不到时生成一个 UUID 并保存，之后一直使用它
     */
    @SuppressLint("HardwareIds")
    public static synchronized String getDeviceId() {
        if (!TextUtils.isEmpty(sDeviceId)) {
            return sDeviceId;
        }
        // Relies on AppUtils.init having run; otherwise the context is null.
        Context context = AppUtils.getAppContext();
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(id) || "9774d56d682e549c".equals(id)) {
            SharedPreferences sp = context.getSharedPreferences("device_info", Context.MODE_PRIVATE);
            id = sp.getString("device_uuid", null);
            if (TextUtils.isEmpty(id)) {
                // The UUID without dashes is 32 hexadecimal characters.
                id = UUID.randomUUID().toString().replace("-", "");
                // apply() writes in the background; the in-memory value returned below does not
                // wait for it.
                sp.edit().putString("device_uuid", id).apply();
            }
        }
        sDeviceId = id;
        return sDeviceId;
    }

    /**
     * wlan0 的硬件地址，取不到时为 02:00:00:00:00:00
     */
    public static String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    // A wlan0 with no hardware address ends the search and returns the default.
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Formats each byte as two uppercase hex digits and a colon, with negative
                    // bytes shown unsigned, so (byte) 0xFF becomes "FF:".
                    sb.append(String.format("%02X:", b));
                }
                // Drops the trailing colon, so bytes 0A and FF give "0A:FF".
                sb.setLength(sb.length() - 1);
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return DEFAULT_MAC;
    }
}
