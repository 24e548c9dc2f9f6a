/*
 * Binds a SignDialogFragment's view fields to views found by id inside a source view, and later
 * clears them. The constructor fills every field, and unbind nulls the same fields. Because unbind
 * also clears the target reference, each binding can be unbound only once.
 */
package com.dorvezo.reader.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;
import com.dorvezo.reader.view.recyclerview.MeasureRecyclerView;

public class SignDialogFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while it is bound; this becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private SignDialogFragment target;

  @UiThread
  public SignDialogFragment_ViewBinding(SignDialogFragment target, View source) {
    this.target = target;

    // Each lookup searches the source view by id and throws, quoting the field description, if the
    // view is absent; the typed variants also cast to the given class.
    target.btnSign = Utils.findRequiredViewAsType(source, R.id.btn_sign, "field 'btnSign'", TextView.class);
    target.viewContainer = Utils.findRequiredView(source, R.id.view_container, "field 'viewContainer'");
    target.textRewardTips = Utils.findRequiredViewAsType(source, R.id.text_reward_tips, "field 'textRewardTips'", TextView.class);
    target.textSinged = Utils.findRequiredViewAsType(source, R.id.text_singed, "field 'textSinged'", TextView.class);
    target.textResignCount = Utils.findRequiredViewAsType(source, R.id.text_resign_count, "field 'textResignCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", MeasureRecyclerView.class);
    target.signGift = Utils.findRequiredView(source, R.id.sign_gift, "field 'signGift'");
    target.signGiftItem = Utils.findRequiredView(source, R.id.sign_gift_item, "field 'signGiftItem'");
    target.viewSignReward = Utils.findRequiredView(source, R.id.view_sign_reward, "field 'viewSignReward'");
    target.viewResignDialog = Utils.findRequiredView(source, R.id.view_resign_dialog, "field 'viewResignDialog'");
    target.viewSignGift = Utils.findRequiredView(source, R.id.view_sign_gift, "field 'viewSignGift'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SignDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so any repeated call throws instead of
    // silently doing nothing.
    this.target = null;

    // Nulling the fields drops the fragment's references to these views, so they can be collected.
    target.btnSign = null;
    target.viewContainer = null;
    target.textRewardTips = null;
    target.textSinged = null;
    target.textResignCount = null;
    target.mRecyclerView = null;
    target.signGift = null;
    target.signGiftItem = null;
    target.viewSignReward = null;
    target.viewResignDialog = null;
    target.viewSignGift = null;
  }
}
