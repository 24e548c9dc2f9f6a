/*
 * Singleton helper that reads the running app's version name, version code and package name from
 * PackageManager, and compares dotted version strings numerically. The instance lives in a nested
 * holder class, so it is created on the first getInstance call, and JVM class initialisation makes
 * that happen once. Lookups catch PackageManager failures: getPackageInfo and getPackageName
 * return null instead of throwing.
 */
package com.zaldavia.dev.libs.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class ApkManager {

    private ApkManager() {
    }

    private static class ApkManagerHolder {
        private final static ApkManager instance = new ApkManager();
    }

    public static ApkManager getInstance() {
        return ApkManagerHolder.instance;
    }

    /**
     * 获取版本名称
     *
     * @param context
     * @return 当前应用的版本名称
     */
    public String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo.versionName;
    }

    /**
     * 获取版本号
     *
     * @param context
     * @return 当前应用的版本号
     */
    public int getVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo.versionCode;
    }

    private PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
            packageInfo = null;
        }
        return packageInfo;
    }

    /**
     * 获取包名
     *
     * @param context
     * @return
     */
    public String getPackageName(Context context) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    // a = 1.0.0  b = 2.0.0   返回 -1
    // a0 = 2.0.1 b0 = 1.0.0   返回 1
    // a1 = 1.0.0 b1 = 3.0.0   返回 -1
    public int compareVersion(String version1, String version2) {
        // Identical strings return 0 without parsing.
        if (version1.equals(version2)) {
            return 0;
        }

        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");

        int minLen = Math.min(version1Array.length, version2Array.length);
        int diff = 0;
        int index = 0;

        // Compares segment by segment as integers up to the shorter length and stops at the first
        // difference. If no difference is found, index ends at minLen.
        for (; index < minLen; index++) {
            // A segment that is not a plain integer, such as "1-beta", makes Integer.parseInt
            // throw NumberFormatException.
            diff = Integer.parseInt(version1Array[index]) - Integer.parseInt(version2Array[index]);
            if (diff != 0) {
                break;
            }
        }


        if (diff == 0) { //两个版本号 绝大部分都相同

            for (int i = index; i < version1Array.length; i++) {
                //如果长的版本号，后面都是>0，那么长的版本号大
                //比较 1.0.0.1  与 1.0.0 这种情况
                if (Integer.parseInt(version1Array[i]) > 0) {
                    return 1;
                }
            }

            for (int i = index; i < version2Array.length; i++) {
                //如果长的版本号，后面都是>0，那么长的版本号大
                //比较 1.0.0 与 1.0.0.1 这种情况
                if (Integer.parseInt(version2Array[i]) > 0) {
                    return -1;
                }
            }
            //绝大部分都相同，且后面的版本号都为0   两者相等   比如1.0.0 与 1.0.0.0 这种情况
            return 0;
        } else {
            //比较 1.0.0.1 与 1.0.1 这种情况
            if (diff > 0) {
                // The order is numeric, not textual: 1.0.10 vs 1.0.9 gives diff 1 at the third
                // segment, so the result is 1.
                return 1;
            } else {
                return -1;
            }
        }
    }
}
