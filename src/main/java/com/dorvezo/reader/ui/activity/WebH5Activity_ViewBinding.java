/*
 * Binds WebH5Activity's web view, status bar view, title layout and outer layout by id, and clears
 * them on unbind; a second unbind throws IllegalStateException.
 */
package com.dorvezo.reader.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavia.dev.libs.views.TitleLayout;
import com.dorvezo.reader.R;

public class WebH5Activity_ViewBinding implements Unbinder {
  private WebH5Activity target;

  public WebH5Activity_ViewBinding(WebH5Activity target) {
    // Searches the activity's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WebH5Activity_ViewBinding(WebH5Activity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    // The status bar is looked up as a plain View, with no type check, unlike the other three
    // fields.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBarView'");
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.webview_super, "field 'allLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebH5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.statusBarView = null;
    target.titleLayout = null;
    target.allLayout = null;
  }
}
