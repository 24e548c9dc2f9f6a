// Stand-in for the BannerViewPager library (com.zhpan.bannerview), not served by any registry:
// a small working replacement with the members this app calls.
package com.zhpan.bannerview;

import android.view.View;

/** Holds one banner page's view; T is the type of the page data. */
public class BaseViewHolder<T> {
    public final View itemView;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public <V extends View> V findViewById(int id) {
        return itemView.findViewById(id);
    }
}
