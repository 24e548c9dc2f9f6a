/*
 * Makes the listener registered through setOnCheckedChangeListener fire only for state changes
 * made while onTouchEvent or performClick is running. The listener is kept in mUserListener and is
 * not given to the superclass. mFromUser is raised around those two handlers, and setChecked reads
 * it after applying the new state.
 */
package com.dorvezo.reader.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

/**
 * 开关按钮（设置页的推送开关）。
 * 只有用户点击或拖动造成的状态变化才回调 OnCheckedChangeListener；代码里调用 setChecked
 * 只改状态不回调，所以可以在回调里（例如用户取消确认框时）把开关放回原状而不会再次触发。
 */
public class SwitchButton extends SwitchCompat {

    private CompoundButton.OnCheckedChangeListener mUserListener;
    private boolean mFromUser;

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // The listener is not forwarded to super. Only setChecked below invokes it.
        mUserListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The finally block lowers the flag even if the superclass throws. This keeps later
        // programmatic setChecked calls silent.
        mFromUser = true;
        try {
            return super.onTouchEvent(ev);
        } finally {
            mFromUser = false;
        }
    }

    @Override
    public boolean performClick() {
        mFromUser = true;
        try {
            return super.performClick();
        } finally {
            mFromUser = false;
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // The comparison is made before super.setChecked. Setting the current state again
        // therefore never calls the listener.
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (changed && mFromUser && mUserListener != null) {
            // The flag is lowered while the listener runs, so a setChecked(!checked) inside the
            // callback (for example, undoing the change after a cancelled confirmation) changes
            // the state without calling back. The flag is restored afterwards because the
            // enclosing touch or click handler is still running and resets it in its own finally.
            mFromUser = false;
            try {
                mUserListener.onCheckedChanged(this, checked);
            } finally {
                mFromUser = true;
            }
        }
    }
}
