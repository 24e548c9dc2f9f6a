// Stand-in for the RollViewPager library (com.jude.rollviewpager), not served by any registry:
// a small working replacement with the members this app calls.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.jude.rollviewpager.HintView;

/** A row of round dots, one per page: focusColor for the current page, normalColor for the rest. */
public class ColorPointHintView extends LinearLayout implements HintView {
    private final int mFocusColor;
    private final int mNormalColor;
    private View[] mDots = new View[0];

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        mFocusColor = focusColor;
        mNormalColor = normalColor;
        setOrientation(HORIZONTAL);
    }

    @Override
    public void initView(int length, int gravity) {
        removeAllViews();
        setGravity(gravity);
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        mDots = new View[length];
        for (int i = 0; i < length; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, lp);
            mDots[i] = dot;
        }
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        for (int i = 0; i < mDots.length; i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == current ? mFocusColor : mNormalColor);
            mDots[i].setBackground(shape);
        }
    }
}
