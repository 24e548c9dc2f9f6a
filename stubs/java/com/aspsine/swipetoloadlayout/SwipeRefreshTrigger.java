// Stand-in for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout), not served by any registry:
// a small working replacement with the members this app calls.
package com.aspsine.swipetoloadlayout;

/** A refresh header view implements this to hear when the refresh starts. */
public interface SwipeRefreshTrigger {
    void onRefresh();
}
