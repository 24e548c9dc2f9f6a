// Stand-in for MobSDK (com.mob), not served by any registry: a plain stand-in of the service with the
// members this app calls.
package com.mob;

import android.content.Context;

/** Keeps the application context the Mob services use. */
public class MobSDK {
    private static Context sContext;

    private MobSDK() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * The context given to init; before init, the running application (the service starts itself
     * with the app).
     */
    public static Context getContext() {
        if (sContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    sContext = (Context) app;
                }
            } catch (ReflectiveOperationException | RuntimeException e) {
                // No application yet.
            }
        }
        return sContext;
    }
}
