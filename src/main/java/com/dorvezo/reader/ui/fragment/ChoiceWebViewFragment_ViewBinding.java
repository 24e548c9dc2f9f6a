/*
 * Finds the eight views that ChoiceWebViewFragment uses in its inflated layout and assigns them to
 * its fields: the swipe-to-load container and its refresh header, the scrolling content, the
 * toolbar row, a top line, the search text and button, and the web view. Each lookup throws with
 * the field name if the id is absent or of the wrong type. unbind sets every field back to null.
 */
package com.dorvezo.reader.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorvezo.reader.R;
import com.dorvezo.reader.view.TranslucentScrollView;
import com.dorvezo.reader.view.swipetoloadlayout.header.TwitterRefreshHeaderView;

public class ChoiceWebViewFragment_ViewBinding implements Unbinder {
  private ChoiceWebViewFragment target;

  public ChoiceWebViewFragment_ViewBinding(ChoiceWebViewFragment target, View source) {
    this.target = target;

    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", TwitterRefreshHeaderView.class);
    // The field name differs from the layout id: bookDetailScroll is bound to swipe_target.
    target.bookDetailScroll = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'bookDetailScroll'", TranslucentScrollView.class);
    target.toolBarLl = Utils.findRequiredViewAsType(source, R.id.tool_bar_ll, "field 'toolBarLl'", LinearLayout.class);
    // topLine and btnSearch are bound as plain View, so only their presence is checked, not their
    // type.
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.btnSearch = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    ChoiceWebViewFragment target = this.target;
    // A second unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeToLoadLayout = null;
    target.swipeRefreshHeader = null;
    target.bookDetailScroll = null;
    target.toolBarLl = null;
    target.topLine = null;
    target.tvSearch = null;
    target.btnSearch = null;
    target.mWebView = null;
  }
}
