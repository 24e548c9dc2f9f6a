/*
 * Butter Knife binding that looks up five views by id in the source view and stores them in
 * BookCaseFragment's fields, then nulls them again on unbind. Each lookup throws if the id is
 * absent or the view has a different type, so the fragment's layout must contain all five.
 */
package com.dorvezo.reader.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BookCaseFragment_ViewBinding implements Unbinder {
  private BookCaseFragment target;

  @UiThread
  public BookCaseFragment_ViewBinding(BookCaseFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.actionModelIv = Utils.findRequiredViewAsType(source, R.id.action_model_iv, "field 'actionModelIv'", ImageView.class);
    target.searchIv = Utils.findRequiredViewAsType(source, R.id.search_iv, "field 'searchIv'", ImageView.class);
    target.errorViewSub = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorViewSub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookCaseFragment target = this.target;
    // Clearing target on the first unbind makes any second unbind throw instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the destroyed view hierarchy be collected while the
    // fragment itself lives on.
    target.tabLayout = null;
    target.viewPager = null;
    target.actionModelIv = null;
    target.searchIv = null;
    target.errorViewSub = null;
  }
}
