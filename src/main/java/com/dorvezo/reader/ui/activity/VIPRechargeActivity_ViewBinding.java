/*
 * Binds VIPRechargeActivity's seven annotated view fields to views found by id, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view. Each lookup
 * throws if the id is missing or the view has another type. unbind nulls every field and can run
 * only once.
 */
package com.dorvezo.reader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;

public class VIPRechargeActivity_ViewBinding implements Unbinder {
  private VIPRechargeActivity target;

  public VIPRechargeActivity_ViewBinding(VIPRechargeActivity target) {
    // Uses the whole window as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public VIPRechargeActivity_ViewBinding(VIPRechargeActivity target, View source) {
    this.target = target;

    target.userNameText = Utils.findRequiredViewAsType(source, R.id.vip_recharge_top_name, "field 'userNameText'", TextView.class);
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.vip_recharge_top_photo, "field 'userPhoto'", ImageView.class);
    target.vipDesText = Utils.findRequiredViewAsType(source, R.id.vip_recharge_top_vip_des, "field 'vipDesText'", TextView.class);
    target.vipRecyclerView = Utils.findRequiredViewAsType(source, R.id.vip_recycler_view, "field 'vipRecyclerView'", RecyclerView.class);
    target.moreText = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'moreText'", TextView.class);
    target.moreRecyclerView = Utils.findRequiredViewAsType(source, R.id.more_recycler_view, "field 'moreRecyclerView'", RecyclerView.class);
    target.tipTextView = Utils.findRequiredViewAsType(source, R.id.activity_vip_recharge_tips, "field 'tipTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    VIPRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind hits the check above and throws
    // IllegalStateException.
    this.target = null;

    target.userNameText = null;
    target.userPhoto = null;
    target.vipDesText = null;
    target.vipRecyclerView = null;
    target.moreText = null;
    target.moreRecyclerView = null;
    target.tipTextView = null;
  }
}
