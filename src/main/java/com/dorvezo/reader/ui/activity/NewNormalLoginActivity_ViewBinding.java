/*
 * Binds NewNormalLoginActivity's back arrow and title views, and later clears them, in
 * ButterKnife's form; the one-argument constructor looks them up in the activity's decor view.
 */
package com.dorvezo.reader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;

public class NewNormalLoginActivity_ViewBinding implements Unbinder {
  private NewNormalLoginActivity target;

  @UiThread
  public NewNormalLoginActivity_ViewBinding(NewNormalLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewNormalLoginActivity_ViewBinding(NewNormalLoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    NewNormalLoginActivity target = this.target;
    // unbind works only once; a second call throws because target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
  }
}
