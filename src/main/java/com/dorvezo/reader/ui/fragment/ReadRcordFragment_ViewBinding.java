/*
 * Assigns seven view fields of ReadRcordFragment by looking each one up by id in the given root
 * view, and sets all of them back to null on unbind. Each lookup uses a required-view helper.
 * Unbind can run only once, because it clears the target and throws when called again.
 */
package com.dorvezo.reader.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorvezo.reader.R;
import com.dorvezo.reader.view.recyclerview.MyRecyclerView;

public class ReadRcordFragment_ViewBinding<T extends ReadRcordFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ReadRcordFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // The bookShelfCoverRv field is bound to the recycler_view id and nestedScrollView to
    // swipe_target, so field names and ids differ.
    target.bookShelfCoverRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'bookShelfCoverRv'", MyRecyclerView.class);
    // The empty, error and sign views are kept as plain View, with no type cast.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'nestedScrollView'", NestedScrollView.class);
    target.signView = Utils.findRequiredView(source, R.id.sign_view, "field 'signView'");
    target.newUserWealLl = Utils.findRequiredViewAsType(source, R.id.new_user_weal_ll, "field 'newUserWealLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeToLoadLayout = null;
    target.bookShelfCoverRv = null;
    target.emptyView = null;
    target.errorView = null;
    target.nestedScrollView = null;
    target.signView = null;
    target.newUserWealLl = null;

    this.target = null;
  }
}
