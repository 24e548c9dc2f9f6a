/*
 * Binds the back button, WeChat login text, account login text and avatar of ChannelLoginActivity
 * from a layout root by id, and nulls them on unbind. Without an explicit root, the activity
 * window's decor view is searched. Each lookup throws when its id is missing or the view type
 * differs.
 */
package com.dorvezo.reader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;

public class ChannelLoginActivity_ViewBinding implements Unbinder {
  private ChannelLoginActivity target;

  public ChannelLoginActivity_ViewBinding(ChannelLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChannelLoginActivity_ViewBinding(ChannelLoginActivity target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.wxLoginTv = Utils.findRequiredViewAsType(source, R.id.wx_login_tv, "field 'wxLoginTv'", TextView.class);
    target.accountLoginTv = Utils.findRequiredViewAsType(source, R.id.account_login_tv, "field 'accountLoginTv'", TextView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChannelLoginActivity target = this.target;
    // unbind may run once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.wxLoginTv = null;
    target.accountLoginTv = null;
    target.avatarIv = null;
  }
}
