/*
 * Draws outlined text by running TextView's own drawing twice in each onDraw. The first pass uses
 * the paint in stroke mode with a fixed stroke color. The second pass uses fill mode with the
 * view's saved colors on top. mDrawingStroke is raised while the colors are swapped, so the
 * invalidate calls that setTextColor makes are swallowed.
 */
package com.dorvezo.reader.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 带描边的文字（签到成功弹窗的按钮文字等）：先用描边色粗描一遍轮廓，再用文字颜色正常绘制。
 */
public class StrokeTextView extends AppCompatTextView {

    private static final int STROKE_COLOR = Color.parseColor("#E8562A");
    private static final float STROKE_WIDTH_DP = 2f;

    private final float mStrokeWidth;
    private boolean mDrawingStroke;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The width is converted from dp to pixels once. For example, 2dp on a screen with density
        // 3 gives 6px.
        mStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, STROKE_WIDTH_DP,
                context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        // The color list is saved before the stroke pass because setTextColor(STROKE_COLOR)
        // replaces it. It is put back before the fill pass.
        ColorStateList textColors = getTextColors();
        // 绘制描边时改颜色会触发 invalidate，这里屏蔽掉，避免反复重绘
        mDrawingStroke = true;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(mStrokeWidth);
        setTextColor(STROKE_COLOR);
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);
        // The style returns to FILL with zero stroke width, so the second pass draws normal glyphs
        // over the outline. Only the part of the stroke outside the glyph stays visible.
        paint.setStrokeWidth(0);
        setTextColor(textColors);
        // The flag is cleared only after setTextColor(textColors) has run, so both color swaps in
        // this method are suppressed.
        mDrawingStroke = false;
        super.onDraw(canvas);
    }

    @Override
    public void invalidate() {
        // invalidate is skipped while a pass is swapping colors. Otherwise every frame would
        // schedule another frame.
        if (!mDrawingStroke) {
            super.invalidate();
        }
    }
}
