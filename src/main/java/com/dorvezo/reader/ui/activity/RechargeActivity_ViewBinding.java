/*
 * Binds RechargeActivity's annotated fields to views found under a root view and routes clicks on
 * the coupon row, the pay button and the back icon to onViewClicked. The single-argument
 * constructor uses the window's decor view as the root, and each required lookup throws if its
 * view is missing. unbind may run only once: it nulls every bound field, detaches the three click
 * listeners, and throws IllegalStateException on a second call.
 */
package com.dorvezo.reader.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavia.dev.libs.views.MyGridView;
import com.zaldavia.dev.libs.views.TitleLayout;
import com.dorvezo.reader.R;
import com.dorvezo.reader.view.TranslucentScrollView;

public class RechargeActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value is how a repeated unbind is detected.
     */
    private RechargeActivity target;

    /**
     * Views that received click listeners are kept so unbind can detach them.
     */
    private View couponLayoutView;
    private View payBtnView;
    private View leftImageView;

    public RechargeActivity_ViewBinding(RechargeActivity target) {
        // Binds against the activity's whole window, so this must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        View view;
        target.toolBarLl = Utils.findRequiredViewAsType(source, R.id.tool_bar_ll, "field 'toolBarLl'", LinearLayout.class);
        target.shadowView = Utils.findRequiredView(source, R.id.top_shadow, "field 'shadowView'");
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
        target.translucentScrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'translucentScrollView'", TranslucentScrollView.class);
        target.payAmountView = Utils.findRequiredViewAsType(source, R.id.activity_recharge_gridView, "field 'payAmountView'", MyGridView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_recharge_swipe_target, "field 'recyclerView'", RecyclerView.class);
        target.coinText = Utils.findRequiredViewAsType(source, R.id.payment_activity_account_coin, "field 'coinText'", TextView.class);
        target.readText = Utils.findRequiredViewAsType(source, R.id.payment_activity_account_read, "field 'readText'", TextView.class);
        // One lookup serves both the field and the click method, which is why the error text names
        // both.
        view = Utils.findRequiredView(source, R.id.activity_recharge_coupon_layout, "field 'couponLayout' and method 'onViewClicked'");
        target.couponLayout = Utils.castView(view, R.id.activity_recharge_coupon_layout, "field 'couponLayout'", RelativeLayout.class);
        couponLayoutView = view;
        // DebouncingOnClickListener ignores rapid repeat taps before passing the click to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.couponText = Utils.findRequiredViewAsType(source, R.id.activity_recharge_coupon_text, "field 'couponText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_recharge_pay_btn, "field 'payBtn' and method 'onViewClicked'");
        target.payBtn = Utils.castView(view, R.id.activity_recharge_pay_btn, "field 'payBtn'", TextView.class);
        payBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tipTextView = Utils.findRequiredViewAsType(source, R.id.activity_recharge_tips, "field 'tipTextView'", TextView.class);
        // The back icon has no field, only a click binding, so just the listener reference is
        // kept.
        view = Utils.findRequiredView(source, R.id.left_image_iv, "method 'onViewClicked'");
        leftImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RechargeActivity target = this.target;
        // A second unbind fails here instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBarLl = null;
        target.shadowView = null;
        target.titleLayout = null;
        target.translucentScrollView = null;
        target.payAmountView = null;
        target.recyclerView = null;
        target.coinText = null;
        target.readText = null;
        target.couponLayout = null;
        target.couponText = null;
        target.payBtn = null;
        target.tipTextView = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the activity.
        couponLayoutView.setOnClickListener(null);
        couponLayoutView = null;
        payBtnView.setOnClickListener(null);
        payBtnView = null;
        leftImageView.setOnClickListener(null);
        leftImageView = null;
    }
}
