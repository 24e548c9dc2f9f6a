/*
 * Connects PersonAccountActivity's nine @BindView fields to views found by id under a root view.
 * Each lookup checks the view's type, so the layout and the field types must match, for example
 * LinearLayout for the subscribe and consume rows. unbind nulls target first, so a second call
 * throws instead of clearing the fields again.
 */
package com.dorvezo.reader.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;

public class PersonAccountActivity_ViewBinding implements Unbinder {
  private PersonAccountActivity target;

  public PersonAccountActivity_ViewBinding(PersonAccountActivity target) {
    // Looks up the views under the window's decor view, so this needs the content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public PersonAccountActivity_ViewBinding(PersonAccountActivity target, View source) {
    this.target = target;

    target.zaldaviaMoneyTv = Utils.findRequiredViewAsType(source, R.id.zaldavia_money_tv, "field 'zaldaviaMoneyTv'", TextView.class);
    target.readMoneyTv = Utils.findRequiredViewAsType(source, R.id.read_money_tv, "field 'readMoneyTv'", TextView.class);
    target.payRecordRl = Utils.findRequiredViewAsType(source, R.id.pay_record_rl, "field 'payRecordRl'", RelativeLayout.class);
    // Bound as LinearLayout to match the activity's field type; the layout's sub_record_rl view
    // must be a LinearLayout, whatever the id suggests.
    target.subRecordRl = Utils.findRequiredViewAsType(source, R.id.sub_record_rl, "field 'subRecordRl'", LinearLayout.class);
    target.autoSubRl = Utils.findRequiredViewAsType(source, R.id.auto_sub_rl, "field 'autoSubRl'", RelativeLayout.class);
    target.payTv = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'payTv'", TextView.class);
    target.integralMoneyTv = Utils.findRequiredViewAsType(source, R.id.integral_money_tv, "field 'integralMoneyTv'", TextView.class);
    // Also bound as a LinearLayout; if the view under this id has a different type, binding fails
    // at this lookup.
    target.consumeRecordLL = Utils.findRequiredViewAsType(source, R.id.consume_record_rl, "field 'consumeRecordLL'", LinearLayout.class);
    target.rewardSubRl = Utils.findRequiredViewAsType(source, R.id.reward_sub_rl, "field 'rewardSubRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PersonAccountActivity target = this.target;
    // Guards against clearing twice; the binding cannot be used again after unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zaldaviaMoneyTv = null;
    target.readMoneyTv = null;
    target.payRecordRl = null;
    target.subRecordRl = null;
    target.autoSubRl = null;
    target.payTv = null;
    target.integralMoneyTv = null;
    target.consumeRecordLL = null;
    target.rewardSubRl = null;
  }
}
