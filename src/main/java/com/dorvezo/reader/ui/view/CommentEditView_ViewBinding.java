/*
 * ButterKnife binding for CommentEditView. The constructor looks up each bound id in the source
 * view and assigns the matching typed field, failing when a view is missing or has another type.
 * unbind sets all those fields back to null. The one-argument constructor uses the view as both
 * target and source, which matches ButterKnife.bind(this,this) in CommentEditView.
 */
package com.dorvezo.reader.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;

public class CommentEditView_ViewBinding implements Unbinder {
  private CommentEditView target;

  public CommentEditView_ViewBinding(CommentEditView target) {
    this(target, target);
  }

  public CommentEditView_ViewBinding(CommentEditView target, View source) {
    this.target = target;

    target.tvEmoji = Utils.findRequiredViewAsType(source, R.id.tvEmoji, "field 'tvEmoji'", ImageView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tvSend, "field 'tvSend'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.clearBtn = Utils.findRequiredViewAsType(source, R.id.clear_iv, "field 'clearBtn'", ImageView.class);
    target.faceContainer = Utils.findRequiredViewAsType(source, R.id.chat_face_container, "field 'faceContainer'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.face_viewpager, "field 'viewPager'", ViewPager.class);
    target.faceDotsContainer = Utils.findRequiredViewAsType(source, R.id.face_dots_container, "field 'faceDotsContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommentEditView target = this.target;
    // Single use: target is cleared before the fields are nulled, so a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmoji = null;
    target.tvSend = null;
    target.editText = null;
    target.clearBtn = null;
    target.faceContainer = null;
    target.viewPager = null;
    target.faceDotsContainer = null;
  }
}
