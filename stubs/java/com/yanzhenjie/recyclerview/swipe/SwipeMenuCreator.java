// Stand-in for the old SwipeRecyclerView library API (com.yanzhenjie.recyclerview.swipe), not served by any
// registry: a small working replacement with the members this app calls.
package com.yanzhenjie.recyclerview.swipe;

/** Fills the menus shown when a row of the given view type is swiped right (left menu) or left (right menu). */
public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
