/*
 * Draws the library's line indicator but skips any frame in which the line rectangle has no width.
 * After the base class handles each page scroll, it puts a horizontal gradient shader on the paint
 * that spans exactly the line's current left and right edges, unless a non-empty color list has
 * been set.
 */
package com.dorvezo.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 导航栏底部的圆角指示线（见 LinePagerIndicator）。未调用 setColors 时用粉到红的横向渐变色绘制。
 */
public class HXLinePagerIndicator extends LinePagerIndicator {
    private static final int GRADIENT_START = Color.parseColor("#FF7CA1");
    private static final int GRADIENT_END = Color.parseColor("#F25449");

    public HXLinePagerIndicator(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // When the line has zero or negative width there is nothing to draw, and the gradient
        // would span no distance.
        if (getLineRect().width() <= 0) return;
        super.onDraw(canvas);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        RectF line = getLineRect();
        // A non-empty color list means setColors was used, so the shader is removed instead of
        // being replaced.
        boolean plain = getColors() != null && !getColors().isEmpty();
        // The shader is rebuilt on every scroll because the line moves, and the gradient must
        // start and end at the line's own edges.
        getPaint().setShader(plain ? null : new LinearGradient(line.left, 0, line.right, 0,
                GRADIENT_START, GRADIENT_END, Shader.TileMode.CLAMP));
    }
}
