/*
 * Binds a ShortArticleActivity's back button and title text from a view tree and nulls both fields
 * on unbind.
 */
package com.dorvezo.reader.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;

public class ShortArticleActivity_ViewBinding implements Unbinder {
  private ShortArticleActivity target;

  @UiThread
  public ShortArticleActivity_ViewBinding(ShortArticleActivity target) {
    // Roots the lookup at the window's decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortArticleActivity_ViewBinding(ShortArticleActivity target, View source) {
    this.target = target;

    // The back button is found by the ivBack id as a plain View, with no type check.
    target.btnBack = Utils.findRequiredView(source, R.id.ivBack, "field 'btnBack'");
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortArticleActivity target = this.target;
    // Throws if unbind runs twice, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.titleTextView = null;
  }
}
