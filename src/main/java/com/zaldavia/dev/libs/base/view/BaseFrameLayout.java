/*
 * Abstract FrameLayout that owns a presenter and ties the presenter's subscriptions to the view's
 * window attachment. Once initPresenter has stored a presenter, detaching the view calls its
 * unSubscribe. It also offers a helper that spins any view one full turn.
 */
package com.zaldavia.dev.libs.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import com.zaldavia.dev.libs.base.rx.BaseContract;

public abstract class BaseFrameLayout<T extends BaseContract.BasePresenter> extends FrameLayout {

    protected T mPresenter;

    public BaseFrameLayout(Context context) {
        super(context);
    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 初始化Presenter
     *
     * @param mPresenter
     */
    public void initPresenter(T mPresenter) {
        // A null argument is ignored, and any presenter set earlier is kept.
        if (mPresenter != null) {
            this.mPresenter = mPresenter;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching with no presenter set unsubscribes nothing.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    public void rotateAnim(View view, float degree, long duration) {
        if (view != null) {
            // Rotates about the view's centre from degree to degree + 360. For example, 90 runs
            // from 90 to 450, one full turn that ends where it started.
            Animation mAnim = new RotateAnimation(degree, degree + 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // Fill-after keeps the final transform once the accelerating spin ends; a null view is
            // skipped.
            mAnim.setFillAfter(true);
            mAnim.setDuration(duration);
            mAnim.setInterpolator(new AccelerateInterpolator());
            view.startAnimation(mAnim);
        }
    }

}
