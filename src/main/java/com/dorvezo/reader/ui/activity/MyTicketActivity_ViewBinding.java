/*
 * Binds MyTicketActivity's view fields to views in its layout and releases them again, in
 * ButterKnife's binder form. The one-argument constructor searches the activity's decor view, and
 * the two-argument one searches any given root, so the layout must already be inflated. unbind
 * clears every field and can run only once.
 */
package com.dorvezo.reader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyTicketActivity_ViewBinding implements Unbinder {
  private MyTicketActivity target;

  @UiThread
  public MyTicketActivity_ViewBinding(MyTicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTicketActivity_ViewBinding(MyTicketActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent from source
    // or the view has another type, so a layout change that drops one of these ids breaks binding.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ticketsText = Utils.findRequiredViewAsType(source, R.id.tv_tickets, "field 'ticketsText'", TextView.class);
    target.getText = Utils.findRequiredViewAsType(source, R.id.btnGet, "field 'getText'", TextView.class);
    target.limitLl = Utils.findRequiredViewAsType(source, R.id.limit_ll, "field 'limitLl'", LinearLayout.class);
    target.limitText = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'limitText'", TextView.class);
    target.willLl = Utils.findRequiredViewAsType(source, R.id.will_ll, "field 'willLl'", LinearLayout.class);
    target.willRecyclerView = Utils.findRequiredViewAsType(source, R.id.will_recycler_view, "field 'willRecyclerView'", RecyclerView.class);
    target.statusImage = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'statusImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyTicketActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ticketsText = null;
    target.getText = null;
    target.limitLl = null;
    target.limitText = null;
    target.willLl = null;
    target.willRecyclerView = null;
    target.statusImage = null;
  }
}
