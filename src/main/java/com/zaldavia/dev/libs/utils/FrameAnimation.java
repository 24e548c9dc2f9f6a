/*
 * Steps an ImageView through an array of drawable resource ids on the main thread. The constructor
 * posts the first frame at once. The Runnable then sets the current frame, advances the index and
 * reposts itself after the per-frame delay. With repeat off the chain ends after the last frame,
 * and release sets a flag and removes any pending callback, which ends it in every case.
 */
package com.zaldavia.dev.libs.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * 逐帧动画：按固定间隔把 frameRes 依次设给 ImageView，可循环；release 后停止。
 */
public class FrameAnimation {

    private final ImageView mImageView;
    private final int[] mFrameRes;
    private final int mDuration;
    private final boolean mIsRepeat;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mIndex;
    private boolean mReleased;

    /**
     * An id of zero or below is not shown but still uses its time slot. For example, three frames
     * with repeat off run at indices 0, 1 and 2, and the run that finishes index 2 does not
     * repost.
     */
    private final Runnable mNextFrame = new Runnable() {
        @Override
        public void run() {
            // Checked first, so any run that still arrives after release does nothing.
            if (mReleased) {
                return;
            }
            if (mFrameRes[mIndex] > 0) {
                mImageView.setImageResource(mFrameRes[mIndex]);
            }
            mIndex++;
            if (mIndex >= mFrameRes.length) {
                if (!mIsRepeat) {
                    return;
                }
                mIndex = 0;
            }
            mHandler.postDelayed(this, mDuration);
        }
    };

    /**
     * @param duration 每帧毫秒数
     */
    public FrameAnimation(ImageView imageView, int[] frameRes, int duration, boolean isRepeat) {
        mImageView = imageView;
        mFrameRes = frameRes != null ? frameRes : new int[0];
        mDuration = duration;
        mIsRepeat = isRepeat;
        // Nothing is posted for a null view or an empty array, so the Runnable never has to deal
        // with either.
        if (mImageView != null && mFrameRes.length > 0) {
            mHandler.post(mNextFrame);
        }
    }

    public void release() {
        mReleased = true;
        mHandler.removeCallbacks(mNextFrame);
    }
}
