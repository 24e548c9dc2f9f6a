// Stand-in for the RollViewPager library (com.jude.rollviewpager), not served by any registry:
// a small working replacement with the members this app calls.
package com.jude.rollviewpager;

/** The page marks shown over a RollPagerView. */
public interface HintView {
    void initView(int length, int gravity);

    void setCurrent(int current);
}
