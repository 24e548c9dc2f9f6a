// Stand-in for the old SwipeRecyclerView library API (com.yanzhenjie.recyclerview.swipe), not served by any
// registry: a small working replacement with the members this app calls.
package com.yanzhenjie.recyclerview.swipe;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose rows get swipe menus: subclasses make the row content in onCreateContentView
 * and the holder in onCompatCreateViewHolder. When the SwipeMenuRecyclerView has a menu creator
 * that adds buttons, the holder is given the content wrapped in a swipeable layout.
 */
public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View content = onCreateContentView(parent, viewType);
        if (parent instanceof SwipeMenuRecyclerView) {
            SwipeMenuRecyclerView recyclerView = (SwipeMenuRecyclerView) parent;
            SwipeMenuCreator creator = recyclerView.getSwipeMenuCreator();
            if (creator != null) {
                SwipeMenu left = new SwipeMenu();
                SwipeMenu right = new SwipeMenu();
                creator.onCreateMenu(left, right, viewType);
                if (!left.getMenuItems().isEmpty() || !right.getMenuItems().isEmpty()) {
                    content = new SwipeMenuLayout(recyclerView, content, left, right);
                }
            }
        }
        return onCompatCreateViewHolder(content, viewType);
    }
}
