/*
 * A full-screen overlay that dims whatever lies beneath it and draws a guide image at the top
 * centre. The screen size and bitmap are fetched once in initView, and onDraw reuses them on every
 * draw. A tap anywhere hides the overlay and clears the reader-guide flag through SettingManager.
 */
package com.dorvezo.reader.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

import com.zaldavia.dev.libs.utils.ScreenUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.manager.SettingManager;

public class ReaderGuideView extends View implements View.OnClickListener {
    private Paint mTitlePaint;
    private Context mContext;
    private int mWidth;
    private int mHeight;
    private Bitmap mGuideBit;

    public ReaderGuideView(Context context) {
        super(context);
        initView(context);
    }

    public void initView(Context context) {
        this.mContext = context;
        mTitlePaint = new Paint();
        Point size = new Point();
        ScreenUtils.getScreenSize(size);
        // If getScreenSize leaves a zero dimension, the separate ScreenUtils width and height
        // getters are used instead.
        mWidth = size.x > 0 ? size.x : ScreenUtils.getScreenWidth();
        mHeight = size.y > 0 ? size.y : ScreenUtils.getScreenHeight();
        mGuideBit = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.zsc_ydcz_icon);
        postInvalidate();
        setOnClickListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mTitlePaint.setStyle(Paint.Style.FILL);
        // Alpha 200 out of 255 makes the black fill mostly opaque, so the page underneath stays
        // faintly visible.
        mTitlePaint.setARGB(200, 0, 0, 0);
        canvas.drawRect(0, 0, mWidth, mHeight, mTitlePaint);

        // The x offset centres the bitmap. For example, a 1080 px screen and a 600 px image give
        // (1080 - 600) / 2 = 240. An image wider than the screen gets a negative offset, and its
        // edges are cut off.
        canvas.drawBitmap(mGuideBit, (mWidth - mGuideBit.getWidth()) / 2, 0, null);
    }

    @Override
    public void onClick(View v) {
        // The view hides itself before clearing the flag.
        setVisibility(GONE);
        SettingManager.getInstance().setReaderGuide(false);
    }
}
