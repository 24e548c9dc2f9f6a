// Stand-in for the BoostMultiDex library (com.bytedance.boost_multidex), not served by any registry:
// a small working replacement with the members this app calls, handing the work on to androidx MultiDex.
package com.bytedance.boost_multidex;

import android.content.Context;

import androidx.multidex.MultiDex;

/** Installs the app's secondary dex files. */
public class BoostMultiDex {
    private BoostMultiDex() {
    }

    public static void install(Context context) {
        MultiDex.install(context);
    }
}
