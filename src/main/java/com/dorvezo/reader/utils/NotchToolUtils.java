/*
 * Detects whether the window has a notch, then caches the result, the status bar height and, for
 * notched windows, the notch height in shared preferences, so other code can read them later.
 */
package com.dorvezo.reader.utils;

import android.content.Context;
import android.view.Window;

import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.UIHelper;

import notchtools.geek.com.notchtools.NotchTools;

public class NotchToolUtils {

    public static void initScreenArgs(Context context, Window window) {
        boolean hasNotch = NotchTools.getFullScreenTools().isNotchScreen(window);
        int statusHeight;
        if (hasNotch) {
            int notchHeight = NotchTools.getFullScreenTools().getNotchHeight(window);
            //这里先将notch_height存起来
            SharedPreferencesUtil.getInstance().putInt("notch_height",notchHeight);
            statusHeight = NotchTools.getFullScreenTools().getStatusHeight(window);
        } else {
            statusHeight = UIHelper.getStatusHeight(context,window);
        }
        // Both branches set statusHeight, so this key is always written; notch_height is written
        // only when a notch is found, so any earlier stored value stays otherwise.
        SharedPreferencesUtil.getInstance().putInt("status_bar_height",statusHeight);
        SharedPreferencesUtil.getInstance().putBoolean("has_notch",hasNotch);
    }
}
