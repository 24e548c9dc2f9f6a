/*
 * Wires SelectSearchActivity's annotated fields to views found under a root view and routes clicks
 * on four of them to its onClick. The one-argument constructor uses the window's decor view as
 * that root. Each lookup throws if the id is missing or has the wrong view type. The four
 * clickable views are kept in fields so unbind can detach their listeners after clearing the
 * target's fields, and unbind may run only once.
 */
package com.dorvezo.reader.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaldavia.dev.libs.views.LabelLayout;
import com.dorvezo.reader.R;
import com.dorvezo.reader.view.recyclerview.MyRecyclerView;

public class SelectSearchActivity_ViewBinding implements Unbinder {

    /**
     * Becomes null in unbind, which is how a second unbind call is detected.
     */
    private SelectSearchActivity target;

    /**
     * The four click sources are held so unbind can remove their listeners after the target's own
     * fields are cleared.
     */
    private View view7f0902c1;
    private View view7f0902c7;
    private View view7f0902c5;
    private View view7f0902bc;

    public SelectSearchActivity_ViewBinding(SelectSearchActivity target) {
        // Binds against the activity's whole window content.
        this(target, target.getWindow().getDecorView());
    }

    public SelectSearchActivity_ViewBinding(final SelectSearchActivity target, View source) {
        this.target = target;

        target.mLabellayout = Utils.findRequiredViewAsType(source, R.id.labellayout, "field 'mLabellayout'", LabelLayout.class);
        target.mLabellayout2 = Utils.findRequiredViewAsType(source, R.id.labellayout2, "field 'mLabellayout2'", LabelLayout.class);
        target.mRcAllsee = Utils.findRequiredViewAsType(source, R.id.rc_allsee, "field 'mRcAllsee'", RecyclerView.class);
        View view;
        // Looked up as a plain View first because the same view is both stored in a field and
        // given a click listener.
        view = Utils.findRequiredView(source, R.id.select_book_tv, "field 'mSelectBookTv' and method 'onClick'");
        target.mSelectBookTv = Utils.castView(view, R.id.select_book_tv, "field 'mSelectBookTv'", ImageView.class);
        view7f0902c1 = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to the activity's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_search_tv, "field 'mSelectSearchTv' and method 'onClick'");
        target.mSelectSearchTv = Utils.castView(view, R.id.select_search_tv, "field 'mSelectSearchTv'", TextView.class);
        view7f0902c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTitleTextCenter = Utils.findRequiredViewAsType(source, R.id.title_text_center, "field 'mTitleTextCenter'", EditText.class);
        target.mSelectLl1 = Utils.findRequiredViewAsType(source, R.id.select_ll1, "field 'mSelectLl1'", LinearLayout.class);
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
        target.mSelectLl2 = Utils.findRequiredViewAsType(source, R.id.select_ll2, "field 'mSelectLl2'", LinearLayout.class);
        target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", MyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.select_search_delete, "field 'mSelectSearchDelete' and method 'onClick'");
        target.mSelectSearchDelete = Utils.castView(view, R.id.select_search_delete, "field 'mSelectSearchDelete'", ImageView.class);
        view7f0902c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
        target.mIvSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'mIvSuccess'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.select_book_close_iv, "field 'mSelectBookClose' and method 'onClick'");
        target.mSelectBookClose = Utils.castView(view, R.id.select_book_close_iv, "field 'mSelectBookClose'", ImageView.class);
        view7f0902bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'mTvLoadMore'", TextView.class);
        target.mRlNodataView = Utils.findRequiredViewAsType(source, R.id.empty_view3, "field 'mRlNodataView'", LinearLayout.class);
        target.mRLSelectSearch = Utils.findRequiredViewAsType(source, R.id.select_search_ll, "field 'mRLSelectSearch'", LinearLayout.class);
        target.mSearchHsLl = Utils.findRequiredViewAsType(source, R.id.search_hs_ll, "field 'mSearchHsLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SelectSearchActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The reference is cleared before the fields, so any later unbind hits the check above.
        this.target = null;

        target.mLabellayout = null;
        target.mLabellayout2 = null;
        target.mRcAllsee = null;
        target.mSelectBookTv = null;
        target.mSelectSearchTv = null;
        target.mTitleTextCenter = null;
        target.mSelectLl1 = null;
        target.mSwipeToLoadLayout = null;
        target.mSelectLl2 = null;
        target.mSwipeTarget = null;
        target.mSelectSearchDelete = null;
        target.mProgressbar = null;
        target.mIvSuccess = null;
        target.mSelectBookClose = null;
        target.mTvLoadMore = null;
        target.mRlNodataView = null;
        target.mRLSelectSearch = null;
        target.mSearchHsLl = null;

        // Listeners are removed so these views stop holding a reference to the activity.
        view7f0902c1.setOnClickListener(null);
        view7f0902c1 = null;
        view7f0902c7.setOnClickListener(null);
        view7f0902c7 = null;
        view7f0902c5.setOnClickListener(null);
        view7f0902c5 = null;
        view7f0902bc.setOnClickListener(null);
        view7f0902bc = null;
    }
}
