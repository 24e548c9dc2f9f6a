// Stand-in for the recycler-fast-scroll library (com.futuremind.recyclerviewfastscroll), not served by any
// registry: a small working replacement with the members this app calls.
package com.futuremind.recyclerviewfastscroll.viewprovider;

/** How the handle or bubble reacts to the scroller's events (e.g. shows and hides itself). */
public interface ViewBehavior {
    void onHandleGrabbed();

    void onHandleReleased();

    void onScrollStarted();

    void onScrollFinished();
}
