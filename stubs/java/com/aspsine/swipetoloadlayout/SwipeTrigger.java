// Stand-in for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout), not served by any registry:
// a small working replacement with the members this app calls.
package com.aspsine.swipetoloadlayout;

/**
 * A header or footer view implements this to follow the swipe: onPrepare when it starts to show,
 * onMove with the distance shown (isComplete after the load finished, automatic when the layout
 * moves it rather than the finger), onRelease when the finger lets go past the trigger distance,
 * onComplete when the refresh or load ends, onReset once it is hidden again.
 */
public interface SwipeTrigger {
    void onPrepare();

    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
