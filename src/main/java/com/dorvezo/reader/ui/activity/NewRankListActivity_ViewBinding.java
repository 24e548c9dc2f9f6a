/*
 * Binds NewRankListActivity's back button, tab bar and pager from its layout and clears them on
 * unbind, in ButterKnife's form. The one-argument constructor searches the activity's decor view,
 * so the layout must already be set.
 */
package com.dorvezo.reader.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewRankListActivity_ViewBinding implements Unbinder {
  private NewRankListActivity target;

  @UiThread
  public NewRankListActivity_ViewBinding(NewRankListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewRankListActivity_ViewBinding(NewRankListActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if its id is missing or the view has
    // another type.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'backImage'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NewRankListActivity target = this.target;
    // Only one unbind is allowed; target is nulled here, so a second call hits the throw above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
