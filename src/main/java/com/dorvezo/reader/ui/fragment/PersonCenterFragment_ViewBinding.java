/*
 * Connects PersonCenterFragment to its layout. The constructor looks up each view in source and
 * assigns nine view fields on the fragment. It also attaches to eighteen views a debouncing click
 * listener that forwards every tap to target.onViewClicked. Views that carry a listener are kept
 * in this object's own fields so unbind can detach them. unbind clears the fragment's view fields,
 * every listener and the target, and a second call throws.
 */
package com.dorvezo.reader.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;

public class PersonCenterFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private PersonCenterFragment target;

  /**
   * This field and the seventeen below each hold one view that was given a click listener, so
   * unbind can remove that listener without another lookup.
   */
  private View view2131296259;

  private View view2131296299;

  private View view2131296301;

  private View view2131296386;

  private View view2131296436;

  private View view2131296576;

  private View view2131296586;

  private View view2131296614;

  private View view2131296758;

  private View view2131296765;

  private View view2131296777;

  private View view2131296820;

  private View view2131297042;

  private View view2131297144;

  private View view2131297490;

  private View view2131297501;

  private View view2131297522;

  private View view2131297833;

  /**
   * source is the root the views are searched under. A missing view makes the lookup fail, with a
   * message naming the field or method that needed it.
   */
  public PersonCenterFragment_ViewBinding(final PersonCenterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts, so a view of the wrong class fails here instead
    // of at first use.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.userVipTv = Utils.findRequiredViewAsType(source, R.id.user_vip_tv, "field 'userVipTv'", TextView.class);
    target.vipLevel = Utils.findRequiredViewAsType(source, R.id.vip_level, "field 'vipLevel'", ImageView.class);
    target.IntegrationTv = Utils.findRequiredViewAsType(source, R.id.Integration_tv, "field 'IntegrationTv'", TextView.class);
    target.zaldaviaMoneyTv = Utils.findRequiredViewAsType(source, R.id.zaldavia_money_tv, "field 'zaldaviaMoneyTv'", TextView.class);
    target.readMoneyTv = Utils.findRequiredViewAsType(source, R.id.read_money_tv, "field 'readMoneyTv'", TextView.class);
    // pay_vip_tv is both a field and a click target, so it is found once, cast separately and then
    // given a listener, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.pay_vip_tv, "field 'payVipText' and method 'onViewClicked'");
    target.payVipText = Utils.castView(view, R.id.pay_vip_tv, "field 'payVipText'", TextView.class);
    // Kept so that unbind can clear this listener later.
    view2131297042 = view;
    // Every listener debounces repeated taps and passes the clicked view along, so onViewClicked
    // can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bind_activity_tv has no click handler; it only shows the taste label that setData writes.
    target.tvReadSetting = Utils.findRequiredViewAsType(source, R.id.bind_activity_tv, "field 'tvReadSetting'", TextView.class);
    // From here on, each clickable view is found with only a method description, since the
    // fragment holds no field for it.
    view = Utils.findRequiredView(source, R.id.help_center_rl, "method 'onViewClicked'");
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_iv, "method 'onViewClicked'");
    view2131297522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_ll, "method 'onViewClicked'");
    view2131297833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ticket, "method 'onViewClicked'");
    view2131296777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ticket_ll, "method 'onViewClicked'");
    view2131296765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRecharge, "method 'onViewClicked'");
    view2131296259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_tv, "method 'onViewClicked'");
    view2131297144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_fr_tv, "method 'onViewClicked'");
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yh_ticket, "method 'onViewClicked'");
    view2131296820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.money_ll, "method 'onViewClicked'");
    view2131297490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Integration_ll, "method 'onViewClicked'");
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_money_rl, "method 'onViewClicked'");
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_account_rl, "method 'onViewClicked'");
    view2131296299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_read_list, "method 'onViewClicked'");
    view2131297501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_read_setting, "method 'onViewClicked'");
    view2131296301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_rl, "method 'onViewClicked'");
    view2131296586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // person_center_dzp is the last of the eighteen click targets, and onViewClicked reaches it
    // through its innermost default case.
    view = Utils.findRequiredView(source, R.id.person_center_dzp, "method 'onViewClicked'");
    view2131296758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonCenterFragment target = this.target;
    // The target is checked and cleared first, so a second unbind throws before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to views from the layout being released.
    target.avatarIv = null;
    target.userNameTv = null;
    target.userVipTv = null;
    target.vipLevel = null;
    target.IntegrationTv = null;
    target.zaldaviaMoneyTv = null;
    target.readMoneyTv = null;
    target.payVipText = null;
    target.tvReadSetting = null;

    // Each listener is removed before its field is cleared, matching the eighteen assignments made
    // in the constructor.
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131297522.setOnClickListener(null);
    view2131297522 = null;
    view2131297833.setOnClickListener(null);
    view2131297833 = null;
    view2131296777.setOnClickListener(null);
    view2131296777 = null;
    view2131296765.setOnClickListener(null);
    view2131296765 = null;
    view2131296259.setOnClickListener(null);
    view2131296259 = null;
    view2131297144.setOnClickListener(null);
    view2131297144 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296820.setOnClickListener(null);
    view2131296820 = null;
    view2131297490.setOnClickListener(null);
    view2131297490 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131296299.setOnClickListener(null);
    view2131296299 = null;
    view2131297501.setOnClickListener(null);
    view2131297501 = null;
    view2131296301.setOnClickListener(null);
    view2131296301 = null;
    view2131296586.setOnClickListener(null);
    view2131296586 = null;
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
  }
}
