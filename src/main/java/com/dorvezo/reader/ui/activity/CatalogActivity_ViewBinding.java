/*
 * Looks up four views of a CatalogActivity layout by id and stores them in the activity's fields,
 * then sets them back to null on unbind. The one-argument constructor searches the activity
 * window's decor view, and the two-argument one searches any given root. Each lookup throws,
 * naming the field, when the id is missing or the view has another type.
 */
package com.dorvezo.reader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CatalogActivity_ViewBinding implements Unbinder {
  private CatalogActivity target;

  public CatalogActivity_ViewBinding(CatalogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CatalogActivity_ViewBinding(CatalogActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tvRanking, "field 'tvRanking'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CatalogActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvRanking = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
