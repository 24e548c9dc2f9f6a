/*
 * Resolves the subscription-record screen's indicator and pager by id, from the activity's decor
 * view or from a given root. The lookup throws at construction if either view is missing or of
 * another type, so both fields are non-null while bound. unbind then nulls them and rejects a
 * second call.
 */
package com.dorvezo.reader.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Fills the annotated view fields of SubscribeRecordActivity from its layout, and clears them again
 * in unbind.
 */
public class SubscribeRecordActivity_ViewBinding implements Unbinder {
  private SubscribeRecordActivity target;

  @UiThread
  public SubscribeRecordActivity_ViewBinding(SubscribeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeRecordActivity_ViewBinding(SubscribeRecordActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SubscribeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast rather than reach into the activity
    // again.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
