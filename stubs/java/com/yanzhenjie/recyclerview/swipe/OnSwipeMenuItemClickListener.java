// Stand-in for the old SwipeRecyclerView library API (com.yanzhenjie.recyclerview.swipe), not served by any
// registry: a small working replacement with the members this app calls.
package com.yanzhenjie.recyclerview.swipe;

/**
 * A swipe menu button was tapped: the row's adapter position, the button's index in its menu and
 * the menu's side (SwipeMenuRecyclerView.LEFT_DIRECTION or RIGHT_DIRECTION).
 */
public interface OnSwipeMenuItemClickListener {
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
