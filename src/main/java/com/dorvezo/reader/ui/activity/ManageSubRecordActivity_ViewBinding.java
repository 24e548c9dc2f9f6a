/*
 * Looks up by id the five views the subscription-record management screen needs and stores them in
 * its fields. unbind clears those fields again.
 */
package com.dorvezo.reader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavia.dev.libs.views.TitleLayout;
import com.dorvezo.reader.R;
import com.dorvezo.reader.view.recyclerview.MyRecyclerView;

/**
 * 管理自动订阅记录
 */
public class ManageSubRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ManageSubRecordActivity target;

  /**
   * Searches the activity window's decor view, so the layout must already be set, since every view
   * here is required.
   */
  @UiThread
  public ManageSubRecordActivity_ViewBinding(ManageSubRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageSubRecordActivity_ViewBinding(ManageSubRecordActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // type.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.subRecordRv = Utils.findRequiredViewAsType(source, R.id.sub_record_rv, "field 'subRecordRv'", MyRecyclerView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'deleteTv'", TextView.class);
    target.deleteLl = Utils.findRequiredViewAsType(source, R.id.delete_ll, "field 'deleteLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageSubRecordActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity stops holding its views once the fields are nulled.
    target.titleLayout = null;
    target.subRecordRv = null;
    target.deleteIv = null;
    target.deleteTv = null;
    target.deleteLl = null;
  }
}
