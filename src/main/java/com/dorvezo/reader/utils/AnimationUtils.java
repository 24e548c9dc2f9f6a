/*
 * Static helpers that start property animations on a View. One is a uniform scale used to show or
 * hide a view. The other is a one-second shake that combines scale keyframes with a rotation
 * wobble. Neither helper keeps or cancels animators. Only the hide path acts when the animation
 * ends, by setting the view to GONE.
 */
package com.dorvezo.reader.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * 弹窗缩放显示/隐藏、广告图标抖动等属性动画。
 */
public class AnimationUtils {

    /**
     * 以 view 中心（默认轴心）从 fromScale 缩放到 toScale。
     *
     * @param show true 时先设为可见再放大；false 时缩小结束后设为 GONE，并把缩放还原为 1，下次显示从头开始
     */
    public static void scaleAnimation(final View view, long duration, float fromScale, float toScale, final boolean show) {
        // A null view makes the method do nothing. The shake method below has the same guard.
        if (view == null) {
            return;
        }
        // The view is made visible before the growth starts, so the animation is seen from
        // fromScale. When hiding, the view stays visible until the end listener runs.
        if (show) {
            view.setVisibility(View.VISIBLE);
        }
        // Both axes share the same values and duration, so the aspect ratio is kept. The pivot is
        // not set here, so the view's current pivot applies.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, fromScale, toScale);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, fromScale, toScale);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        set.setDuration(duration);
        if (!show) {
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.GONE);
                    // The scale is reset to 1 after hiding. A later show, or a plain
                    // setVisibility(VISIBLE), then does not find the view still shrunk to toScale.
                    view.setScaleX(1.0f);
                    view.setScaleY(1.0f);
                }
            });
        }
        set.start();
    }

    /**
     * 抖动：先缩小到 scaleSmall，再放大到 scaleLarge 并左右摆动 shakeDegrees 度，最后回到原状，时长 1 秒。
     */
    public static void startShakeByPropertyAnim(View view, float scaleSmall, float scaleLarge, float shakeDegrees) {
        if (view == null) {
            return;
        }
        // The fractions are of the one-second run. The view shrinks to scaleSmall by 250 ms, grows
        // to scaleLarge by 500 ms, holds until 750 ms, and returns to 1.0 at the end.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1.0f),
                Keyframe.ofFloat(0.25f, scaleSmall),
                Keyframe.ofFloat(0.5f, scaleLarge),
                Keyframe.ofFloat(0.75f, scaleLarge),
                Keyframe.ofFloat(1.0f, 1.0f));
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1.0f),
                Keyframe.ofFloat(0.25f, scaleSmall),
                Keyframe.ofFloat(0.5f, scaleLarge),
                Keyframe.ofFloat(0.75f, scaleLarge),
                Keyframe.ofFloat(1.0f, 1.0f));
        // The rotation flips sign every 100 ms across nine swings and starts and ends at 0. For
        // example, shakeDegrees 10 swings between -10° and 10°.
        PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.1f, -shakeDegrees),
                Keyframe.ofFloat(0.2f, shakeDegrees),
                Keyframe.ofFloat(0.3f, -shakeDegrees),
                Keyframe.ofFloat(0.4f, shakeDegrees),
                Keyframe.ofFloat(0.5f, -shakeDegrees),
                Keyframe.ofFloat(0.6f, shakeDegrees),
                Keyframe.ofFloat(0.7f, -shakeDegrees),
                Keyframe.ofFloat(0.8f, shakeDegrees),
                Keyframe.ofFloat(0.9f, -shakeDegrees),
                Keyframe.ofFloat(1.0f, 0f));
        // All three holders run in one animator, so scale and rotation share the same clock.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotation);
        animator.setDuration(1000);
        animator.start();
    }
}
