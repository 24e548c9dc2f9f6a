/*
 * Looks up the five views of StarRatingFragment by id in its root view and casts each to its field
 * type, failing at bind time if a view is missing or has the wrong class. unbind clears the
 * fragment's fields and its own reference so the views are no longer held.
 */
package com.dorvezo.reader.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavia.dev.libs.views.StarRatingBar;
import com.dorvezo.reader.R;

public class StarRatingFragment_ViewBinding implements Unbinder {
  private StarRatingFragment target;

  public StarRatingFragment_ViewBinding(StarRatingFragment target, View source) {
    this.target = target;

    target.tvRatingCount = Utils.findRequiredViewAsType(source, R.id.tvRatingCount, "field 'tvRatingCount'", TextView.class);
    target.btnRating = Utils.findRequiredViewAsType(source, R.id.btnRating, "field 'btnRating'", TextView.class);
    target.starRatingBar = Utils.findRequiredViewAsType(source, R.id.starRatingBar, "field 'starRatingBar'", StarRatingBar.class);
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tvHelp, "field 'tvHelp'", TextView.class);
    target.tvStarTips = Utils.findRequiredViewAsType(source, R.id.tvStarTips, "field 'tvStarTips'", TextView.class);
  }

  @Override
  public void unbind() {
    StarRatingFragment target = this.target;
    // Unbinding twice throws because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a failure while clearing them
    // cannot leave this binding able to run again.
    this.target = null;

    target.tvRatingCount = null;
    target.btnRating = null;
    target.starRatingBar = null;
    target.tvHelp = null;
    target.tvStarTips = null;
  }
}
