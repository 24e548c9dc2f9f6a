/*
 * Binds thirteen views of ClassifyListActivity by id and releases them in unbind: the title
 * layout, the last-update, people-sort and filter controls, the filter layout, the list with its
 * SwipeToLoadLayout, and the empty and error views. The single-argument constructor searches the
 * activity window's decor view, and the other searches any root it is given.
 */
package com.dorvezo.reader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaldavia.dev.libs.views.TitleLayout;
import com.dorvezo.reader.R;
import com.dorvezo.reader.view.recyclerview.MyRecyclerView;

public class ClassifyListActivity_ViewBinding implements Unbinder {
  private ClassifyListActivity target;

  public ClassifyListActivity_ViewBinding(ClassifyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so the layout must contain all thirteen ids; a missing one throws an
   * exception naming the field.
   */
  public ClassifyListActivity_ViewBinding(ClassifyListActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.lastUpdateTv = Utils.findRequiredViewAsType(source, R.id.last_update_tv, "field 'lastUpdateTv'", TextView.class);
    target.peopleSortTv = Utils.findRequiredViewAsType(source, R.id.people_sort_tv, "field 'peopleSortTv'", TextView.class);
    target.peopleSortIv = Utils.findRequiredViewAsType(source, R.id.people_sort_iv, "field 'peopleSortIv'", ImageView.class);
    target.peopleSortLl = Utils.findRequiredViewAsType(source, R.id.people_sort_ll, "field 'peopleSortLl'", LinearLayout.class);
    target.filterTv = Utils.findRequiredViewAsType(source, R.id.filter_tv, "field 'filterTv'", TextView.class);
    target.filterIv = Utils.findRequiredViewAsType(source, R.id.filter_iv, "field 'filterIv'", ImageView.class);
    target.filterLl = Utils.findRequiredViewAsType(source, R.id.filter_ll, "field 'filterLl'", LinearLayout.class);
    // The list is checked as MyRecyclerView, so a different view type under this id fails the type
    // check.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", MyRecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // emptyView and errorView are taken as plain View, so any view type under these ids is
    // accepted.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'filterLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClassifyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw at the check above.
    this.target = null;

    // Afterwards every bound field is null, so code running after unbind must not touch these
    // views.
    target.titleLayout = null;
    target.lastUpdateTv = null;
    target.peopleSortTv = null;
    target.peopleSortIv = null;
    target.peopleSortLl = null;
    target.filterTv = null;
    target.filterIv = null;
    target.filterLl = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.emptyView = null;
    target.errorView = null;
    target.filterLayout = null;
  }
}
