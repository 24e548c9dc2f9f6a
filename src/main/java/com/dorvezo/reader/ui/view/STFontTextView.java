/*
 * TextView that loads font/fzcsjt.ttf from the app assets and applies it as its typeface when
 * constructed; the one-argument constructor delegates with null attributes.
 */
package com.dorvezo.reader.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 页面功能：使用方正书体的自定义view
 * <p>
 * 使用方法：
 * <com.dorvezo.reader.ui.view.STFontTextView/>
 */

public class STFontTextView extends AppCompatTextView {

    public STFontTextView(Context context) {
        this(context, null);
    }

    public STFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/fzcsjt.ttf");
        setTypeface(typeface);
    }
}
