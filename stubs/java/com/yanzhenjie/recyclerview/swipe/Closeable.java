// Stand-in for the old SwipeRecyclerView library API (com.yanzhenjie.recyclerview.swipe), not served by any
// registry: a small working replacement with the members this app calls.
package com.yanzhenjie.recyclerview.swipe;

/** An item whose swipe menu is open; handed to the menu click listener. */
public interface Closeable {
    void smoothCloseMenu();
}
