// Stand-in for the recycler-fast-scroll library (com.futuremind.recyclerviewfastscroll), not served by any
// registry: a small working replacement with the members this app calls.
package com.futuremind.recyclerviewfastscroll.viewprovider;

import android.view.View;

/** Shows a view at once (scaled up from the pivot) and hides it after a delay. */
public class VisibilityAnimationManager {
    private final View view;
    private final int hideDelay;
    private final Runnable hideRunnable;

    protected VisibilityAnimationManager(final View view, float pivotXRelative, float pivotYRelative, int hideDelay) {
        this.view = view;
        this.hideDelay = hideDelay;
        view.setVisibility(View.INVISIBLE);
        view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            v.setPivotX(pivotXRelative * v.getWidth());
            v.setPivotY(pivotYRelative * v.getHeight());
        });
        // The hide step is a fixed 200 ms scale down to zero, and show() jumps straight to full
        // size with no animation, whereas the library plays show and hide animators that its
        // builder can replace.
        hideRunnable = () -> view.animate().scaleX(0f).scaleY(0f).setDuration(200)
                .withEndAction(() -> view.setVisibility(View.INVISIBLE)).start();
    }

    public void show() {
        view.removeCallbacks(hideRunnable);
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        view.setScaleX(1f);
        view.setScaleY(1f);
    }

    public void hide() {
        view.removeCallbacks(hideRunnable);
        view.postDelayed(hideRunnable, hideDelay);
    }

    public static class Builder {
        private final View view;
        private float pivotX = 0.5f;
        private float pivotY = 0.5f;
        private int hideDelay = 1000;

        public Builder(View view) {
            this.view = view;
        }

        public Builder withPivotX(float pivotX) {
            this.pivotX = pivotX;
            return this;
        }

        public Builder withPivotY(float pivotY) {
            this.pivotY = pivotY;
            return this;
        }

        public Builder withHideDelay(int hideDelay) {
            this.hideDelay = hideDelay;
            return this;
        }

        public VisibilityAnimationManager build() {
            return new VisibilityAnimationManager(view, pivotX, pivotY, hideDelay);
        }
    }
}
