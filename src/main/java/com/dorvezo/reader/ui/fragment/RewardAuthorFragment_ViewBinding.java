/*
 * Binds RewardAuthorFragment's four view fields to the layout by id, failing with the named field
 * when a view is missing, and unbind nulls them again. The tvRewardAuthor field is bound to the
 * btnRewardAuthor id.
 */
package com.dorvezo.reader.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;

public class RewardAuthorFragment_ViewBinding implements Unbinder {
  private RewardAuthorFragment target;

  public RewardAuthorFragment_ViewBinding(RewardAuthorFragment target, View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvRewardAuthor = Utils.findRequiredViewAsType(source, R.id.btnRewardAuthor, "field 'tvRewardAuthor'", TextView.class);
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tvHelp, "field 'tvHelp'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RewardAuthorFragment target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvRewardAuthor = null;
    target.tvHelp = null;
    target.recyclerView = null;
  }
}
