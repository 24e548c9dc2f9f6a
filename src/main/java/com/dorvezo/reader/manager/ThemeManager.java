/*
 * Produces a full-page background bitmap for one of seven reader theme codes. getThemeDrawable
 * decodes a packaged image for YELLOW and DARK_YELLOW through loadLocalRes. For every other code
 * it allocates a screen-sized bitmap and fills it with a theme color, so each call returns a new
 * bitmap.
 */
package com.dorvezo.reader.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.content.ContextCompat;

import com.zaldavia.dev.libs.utils.AppUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.utils.PhoneInfoUtils;

import java.io.IOException;
import java.io.InputStream;

public class ThemeManager {

    /**
     * Theme codes 0 to 6 for getThemeDrawable; only YELLOW and DARK_YELLOW map to images, the rest
     * to flat colors.
     */
    public static final int NORMAL = 0, ORANGE = 1, GREEN = 2, PINK = 3, YELLOW = 4, DARK_YELLOW = 5, NIGHT = 6;

    public static Bitmap getThemeDrawable(int theme) {
        Bitmap bitmap;
        switch (theme) {
            case YELLOW:
                bitmap = loadLocalRes(R.drawable.reader_res_yellow_bg);
                break;
            case DARK_YELLOW:
                bitmap = loadLocalRes(R.drawable.reader_res_dark_yellow_bg);
                break;
            default:
                // RGB_565 keeps no alpha, which an opaque flat fill does not need. A code outside
                // 0 to 6 also lands here but matches no inner case, so it gets a screen-sized
                // bitmap with no color applied.
                bitmap = Bitmap.createBitmap(PhoneInfoUtils.getInstance().getScreenWidth(), PhoneInfoUtils.getInstance().getScreenHeight(), Bitmap.Config.RGB_565);
                switch (theme) {
                    case NORMAL:
                        bitmap.eraseColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.read_theme_white));
                        break;
                    case GREEN:
                        bitmap.eraseColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.read_theme_green));
                        break;
                    case ORANGE:
                        bitmap.eraseColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.read_theme_orange));
                        break;
                    case PINK:
                        bitmap.eraseColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.read_theme_pink));
                        break;
                    case NIGHT:
                        bitmap.eraseColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.read_theme_night));
                        break;
                }
                break;
        }
        return bitmap;
    }

    private static Bitmap loadLocalRes(int resId) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // Decodes at a quarter of the width and height, so a 1080 by 1920 image comes out at about
        // 270 by 480, a sixteenth of the pixels.
        opts.inSampleSize = 4;
        InputStream is;
        is = AppUtils.getAppContext().getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opts);
        } finally {
            // The stream is closed whether or not decoding throws; an IOException from close is
            // ignored so it cannot replace the decode result.
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

}
