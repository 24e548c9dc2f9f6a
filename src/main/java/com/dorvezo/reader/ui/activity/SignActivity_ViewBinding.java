/*
 * Connects the views of a SignActivity's layout to fields on that activity and sends clicks from
 * thirteen views to its single onViewClicked method, then undoes all of it in unbind. The
 * constructor looks up each view by resource id under a source view and casts it when the field
 * needs a narrower type. It keeps its own reference to each clickable view so that unbind can
 * later detach the listener. Groups of seven day views are collected into lists on the target.
 * unbind runs once after construction, and a second call throws.
 */
package com.dorvezo.reader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;

public class SignActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Null afterwards means the bindings are already cleared.
   */
  private SignActivity target;

  /**
   * This field and the ones below hold only the clickable views, so unbind can remove their
   * listeners. Several of them (ivBack, the dzp view, the masks and the rule button and close)
   * have no field on the target.
   */
  private View leftTitleView;

  private View signBtnView;

  private View ivBackView;

  private View signDzpView;

  private View passMaskOneView;

  private View passMaskTwoView;

  private View passMaskThreeView;

  private View passMaskFourView;

  private View passMaskFiveView;

  private View passMaskSixView;

  private View passMaskSevenView;

  private View ruleBtnView;

  private View ruleCloseView;

  /**
   * Searches the activity's whole window decor view. The layout must already be in that window, or
   * every required lookup below fails.
   */
  public SignActivity_ViewBinding(SignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below throws if its id is missing under source, so one absent view stops the whole
   * binding.
   */
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message. A missing leftTitle reports both
    // the ruleText field and the onViewClicked method.
    view = Utils.findRequiredView(source, R.id.leftTitle, "field 'ruleText' and method 'onViewClicked'");
    // castView fails with that field name if the view found is not a TextView.
    target.ruleText = Utils.castView(view, R.id.leftTitle, "field 'ruleText'", TextView.class);
    leftTitleView = view;
    // DebouncingOnClickListener drops further clicks that arrive soon after one it has just
    // handled. Taps in quick succession therefore reach the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls this same method with the clicked view, so the activity must use
        // that view to tell its thirteen sources apart.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, with the same failure
    // behaviour as the two-step form above.
    target.balanceText = Utils.findRequiredViewAsType(source, R.id.sign_activity_balance_text, "field 'balanceText'", TextView.class);
    target.ruleLayout = Utils.findRequiredViewAsType(source, R.id.sign_activity_rule_layout, "field 'ruleLayout'", RelativeLayout.class);
    target.ruleRewardText = Utils.findRequiredViewAsType(source, R.id.sign_activity_rule_reward_text, "field 'ruleRewardText'", TextView.class);
    target.signDesText = Utils.findRequiredViewAsType(source, R.id.sign_activity_sign_sub_text, "field 'signDesText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_activity_sign_btn, "field 'signBtn' and method 'onViewClicked'");
    target.signBtn = Utils.castView(view, R.id.sign_activity_sign_btn, "field 'signBtn'", LinearLayout.class);
    signBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.signBtnImg = Utils.findRequiredViewAsType(source, R.id.sign_activity_video_icon, "field 'signBtnImg'", ImageView.class);
    target.signBtnText = Utils.findRequiredViewAsType(source, R.id.sign_activity_sign_btn_text, "field 'signBtnText'", TextView.class);
    target.signDays = Utils.findRequiredViewAsType(source, R.id.sign_activity_sign_days_text, "field 'signDays'", TextView.class);
    target.xuqdText = Utils.findRequiredViewAsType(source, R.id.sign_activity_info_lxyd_first, "field 'xuqdText'", TextView.class);
    // These two fields are plain View, so no cast is needed.
    target.xuqdPoint = Utils.findRequiredView(source, R.id.sign_activity_info_lxyd_point_first, "field 'xuqdPoint'");
    target.xuqdProgress = Utils.findRequiredView(source, R.id.sign_activity_info_lxyd_line_progress, "field 'xuqdProgress'");
    // ivBack is bound for its click only and gets no field on the target.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_activity_dzp, "method 'onViewClicked'");
    signDzpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each pass mask view is bound twice: here as a click source, and again below as an element of
    // itemMaskBgs. Both refer to the same view object.
    view = Utils.findRequiredView(source, R.id.sign_activity_sign_info_pass_mask_one, "method 'onViewClicked'");
    passMaskOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_activity_sign_info_pass_mask_two, "method 'onViewClicked'");
    passMaskTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_activity_sign_info_pass_mask_three, "method 'onViewClicked'");
    passMaskThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_activity_sign_info_pass_mask_four, "method 'onViewClicked'");
    passMaskFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_activity_sign_info_pass_mask_five, "method 'onViewClicked'");
    passMaskFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_activity_sign_info_pass_mask_six, "method 'onViewClicked'");
    passMaskSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_activity_sign_info_pass_mask_seven, "method 'onViewClicked'");
    passMaskSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_activity_rule_btn, "method 'onViewClicked'");
    ruleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_activity_rule_close, "method 'onViewClicked'");
    ruleCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // listFilteringNull leaves out null entries. Required lookups never return null, so the list
    // always has seven views. Index 0 holds the "one" view and index 6 holds the "seven" view.
    target.itemBgs = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.sign_activity_sign_info_bg_one, "field 'itemBgs'"), 
        Utils.findRequiredView(source, R.id.sign_activity_sign_info_bg_two, "field 'itemBgs'"), 
        Utils.findRequiredView(source, R.id.sign_activity_sign_info_bg_three, "field 'itemBgs'"), 
        Utils.findRequiredView(source, R.id.sign_activity_sign_info_bg_four, "field 'itemBgs'"), 
        Utils.findRequiredView(source, R.id.sign_activity_sign_info_bg_five, "field 'itemBgs'"), 
        Utils.findRequiredView(source, R.id.sign_activity_sign_info_bg_six, "field 'itemBgs'"), 
        Utils.findRequiredView(source, R.id.sign_activity_sign_info_bg_seven, "field 'itemBgs'"));
    // Same seven views as the mask click bindings above, in the same one-to-seven order. The index
    // a click handler finds for a mask therefore matches its position here.
    target.itemMaskBgs = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.sign_activity_sign_info_pass_mask_one, "field 'itemMaskBgs'"), 
        Utils.findRequiredView(source, R.id.sign_activity_sign_info_pass_mask_two, "field 'itemMaskBgs'"), 
        Utils.findRequiredView(source, R.id.sign_activity_sign_info_pass_mask_three, "field 'itemMaskBgs'"), 
        Utils.findRequiredView(source, R.id.sign_activity_sign_info_pass_mask_four, "field 'itemMaskBgs'"), 
        Utils.findRequiredView(source, R.id.sign_activity_sign_info_pass_mask_five, "field 'itemMaskBgs'"), 
        Utils.findRequiredView(source, R.id.sign_activity_sign_info_pass_mask_six, "field 'itemMaskBgs'"), 
        Utils.findRequiredView(source, R.id.sign_activity_sign_info_pass_mask_seven, "field 'itemMaskBgs'"));
    // Typed lookups: any of these seven ids that is not an ImageView throws before the list is
    // built.
    target.itemRedIcons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.sign_activity_sign_info_icon_day_one, "field 'itemRedIcons'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.sign_activity_sign_info_icon_day_two, "field 'itemRedIcons'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.sign_activity_sign_info_icon_day_three, "field 'itemRedIcons'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.sign_activity_sign_info_icon_day_four, "field 'itemRedIcons'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.sign_activity_sign_info_icon_day_five, "field 'itemRedIcons'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.sign_activity_sign_info_icon_day_six, "field 'itemRedIcons'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.sign_activity_sign_info_icon_day_seven, "field 'itemRedIcons'", ImageView.class));
    target.itemTopIcons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.sign_activity_sign_info_icon_pass_one, "field 'itemTopIcons'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.sign_activity_sign_info_icon_pass_two, "field 'itemTopIcons'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.sign_activity_sign_info_icon_pass_three, "field 'itemTopIcons'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.sign_activity_sign_info_icon_pass_four, "field 'itemTopIcons'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.sign_activity_sign_info_icon_pass_five, "field 'itemTopIcons'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.sign_activity_sign_info_icon_pass_six, "field 'itemTopIcons'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.sign_activity_sign_info_icon_pass_seven, "field 'itemTopIcons'", ImageView.class));
    // The day amount labels follow the same index order as the other four lists. Position 2, for
    // example, is the "three" view in each list.
    target.amountTexts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.sign_activity_sign_info_amount_day_one, "field 'amountTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.sign_activity_sign_info_amount_day_two, "field 'amountTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.sign_activity_sign_info_amount_day_three, "field 'amountTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.sign_activity_sign_info_amount_day_four, "field 'amountTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.sign_activity_sign_info_amount_day_five, "field 'amountTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.sign_activity_sign_info_amount_day_six, "field 'amountTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.sign_activity_sign_info_amount_day_seven, "field 'amountTexts'", TextView.class));
  }

  /**
   * Releases the views and listeners so that nothing bound here keeps the activity reachable after
   * it is done with its layout.
   */
  @Override
  public void unbind() {
    SignActivity target = this.target;
    // Guards against a second unbind: the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so a repeated call fails at the check above even if a later
    // step throws.
    this.target = null;

    // After this, every bound field on the activity is null. Activity code that runs after unbind
    // and touches them will get a NullPointerException.
    target.ruleText = null;
    target.balanceText = null;
    target.ruleLayout = null;
    target.ruleRewardText = null;
    target.signDesText = null;
    target.signBtn = null;
    target.signBtnImg = null;
    target.signBtnText = null;
    target.signDays = null;
    target.xuqdText = null;
    target.xuqdPoint = null;
    target.xuqdProgress = null;
    // Drops the whole lists. The views inside them are not changed.
    target.itemBgs = null;
    target.itemMaskBgs = null;
    target.itemRedIcons = null;
    target.itemTopIcons = null;
    target.amountTexts = null;

    // Each anonymous listener captured the target. Removing it cuts that link from the view, and
    // nulling the field drops this binding's own reference.
    leftTitleView.setOnClickListener(null);
    leftTitleView = null;
    signBtnView.setOnClickListener(null);
    signBtnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    signDzpView.setOnClickListener(null);
    signDzpView = null;
    // The mask views keep their layout state. Only the click handler registered in the constructor
    // is removed.
    passMaskOneView.setOnClickListener(null);
    passMaskOneView = null;
    passMaskTwoView.setOnClickListener(null);
    passMaskTwoView = null;
    passMaskThreeView.setOnClickListener(null);
    passMaskThreeView = null;
    passMaskFourView.setOnClickListener(null);
    passMaskFourView = null;
    passMaskFiveView.setOnClickListener(null);
    passMaskFiveView = null;
    passMaskSixView.setOnClickListener(null);
    passMaskSixView = null;
    passMaskSevenView.setOnClickListener(null);
    passMaskSevenView = null;
    ruleBtnView.setOnClickListener(null);
    ruleBtnView = null;
    // This is the last clickable view. After it, the binding holds no references to the target or
    // its views.
    ruleCloseView.setOnClickListener(null);
    ruleCloseView = null;
  }
}
