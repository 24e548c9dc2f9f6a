/*
 * Binds four views of the nickname screen to fields of a NicknameActivity target by resource id,
 * and clears them on unbind.
 */
package com.dorvezo.reader.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvezo.reader.R;
import com.zaldavia.dev.libs.views.TitleLayout;

public class NicknameActivity$$ViewBinder<T extends NicknameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // source. castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.nickname_et, "field 'nicknameEt'");
    target.nicknameEt = finder.castView(view, R.id.nickname_et, "field 'nicknameEt'");
    view = finder.findRequiredView(source, R.id.clear_iv, "field 'clearIv'");
    target.clearIv = finder.castView(view, R.id.clear_iv, "field 'clearIv'");
    view = finder.findRequiredView(source, R.id.save_tv, "field 'saveTv'");
    target.saveTv = finder.castView(view, R.id.save_tv, "field 'saveTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the target's view references once the views are unbound.
    target.titleLayout = null;
    target.nicknameEt = null;
    target.clearIv = null;
    target.saveTv = null;
  }
}
