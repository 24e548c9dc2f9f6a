/*
 * Binds RecommondBookActivity's annotated fields to views in its layout and forwards clicks on the
 * back icon and on recommondbook_iv to the activity's onClick. The constructor looks up each view
 * by id and fails if one is missing or of the wrong type. It keeps the two clickable views so
 * unbind can detach their listeners and clear every bound field.
 */
package com.dorvezo.reader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorvezo.reader.R;
import com.dorvezo.reader.view.recyclerview.MyRecyclerView;

public class RecommondBookActivity_ViewBinding implements Unbinder {
  private RecommondBookActivity target;

  private View ivBackView;

  private View recommondbookIvView;

  public RecommondBookActivity_ViewBinding(RecommondBookActivity target) {
    // With no explicit root view, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RecommondBookActivity_ViewBinding(final RecommondBookActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeated taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", MyRecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mRlNodataView = Utils.findRequiredViewAsType(source, R.id.empty_view3, "field 'mRlNodataView'", LinearLayout.class);
    target.mRlNonetView = Utils.findRequiredViewAsType(source, R.id.nonet_view, "field 'mRlNonetView'", LinearLayout.class);
    // This view is bound to no field; it is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.recommondbook_iv, "method 'onClick'");
    recommondbookIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RecommondBookActivity target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTextView = null;
    target.mSwipeTarget = null;
    target.mSwipeToLoadLayout = null;
    target.mRlNodataView = null;
    target.mRlNonetView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    recommondbookIvView.setOnClickListener(null);
    recommondbookIvView = null;
  }
}
