// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), not served by any registry:
// a small working replacement with the members this app calls.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

/** Unit helper: dp to pixels for the given context's display. */
public final class UIUtil {
    private UIUtil() {
    }

    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
