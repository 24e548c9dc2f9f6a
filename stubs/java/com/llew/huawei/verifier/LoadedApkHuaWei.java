// Stand-in for the Huawei verifier (com.llew.huawei.verifier), not served by any registry: a plain stand-in
// with the members this app calls.
package com.llew.huawei.verifier;

import android.app.Application;
import android.os.Build;
import android.util.Log;

/**
 * The real library lifts the per-app broadcast-receiver limit that Huawei's system adds. Only
 * Huawei systems have that limit, and the stand-in changes no system internals, so it only notes
 * when it runs on one.
 */
public class LoadedApkHuaWei {
    private LoadedApkHuaWei() {
    }

    public static void hookHuaWeiVerifier(Application application) {
        if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            Log.i("LoadedApkHuaWei", "receiver limit left as the system sets it");
        }
    }
}
