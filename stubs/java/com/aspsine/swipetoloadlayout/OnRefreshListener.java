// Stand-in for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout), not served by any registry:
// a small working replacement with the members this app calls.
package com.aspsine.swipetoloadlayout;

/** Called on the main thread when the layout starts refreshing. */
public interface OnRefreshListener {
    void onRefresh();
}
