/*
 * Abstract LinearLayout base for the reader's menu panels. Each subclass reports its height, which
 * ReaderToolBar uses as the distance to slide that panel off-screen and back.
 */
package com.dorvezo.reader.ui.reader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class ReaderMenuBaseView extends LinearLayout {

    public ReaderMenuBaseView(Context context) {
        super(context);
    }

    public ReaderMenuBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReaderMenuBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /*获取View的高度*/
    protected abstract int getViewHeight();

}
