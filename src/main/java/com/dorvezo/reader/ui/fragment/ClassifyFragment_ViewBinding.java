/*
 * Finds the search button, tab indicator, pager and error stub of ClassifyFragment in its inflated
 * layout, throwing if any id is missing or has the wrong type, and clears them on unbind.
 */
package com.dorvezo.reader.ui.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  public ClassifyFragment_ViewBinding(ClassifyFragment target, View source) {
    this.target = target;

    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Only the stub is bound here; ClassifyFragment inflates the real error view from it on
    // demand.
    target.errorViewSub = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorViewSub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    ClassifyFragment target = this.target;
    // A second unbind throws, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSearch = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.errorViewSub = null;
  }
}
