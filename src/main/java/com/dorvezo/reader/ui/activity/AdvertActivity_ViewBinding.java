/*
 * Fills the activity's advert image and skip text fields from the views with matching ids under
 * the given root, and clears both on unbind; a second unbind finds no target and throws
 * IllegalStateException.
 */
package com.dorvezo.reader.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;

public class AdvertActivity_ViewBinding<T extends AdvertActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AdvertActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.advertIv = Utils.findRequiredViewAsType(source, R.id.advert_iv, "field 'advertIv'", ImageView.class);
    target.passTv = Utils.findRequiredViewAsType(source, R.id.pass_tv, "field 'passTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.advertIv = null;
    target.passTv = null;

    // Dropping the target reference is what makes a repeated unbind fail at the null check.
    this.target = null;
  }
}
