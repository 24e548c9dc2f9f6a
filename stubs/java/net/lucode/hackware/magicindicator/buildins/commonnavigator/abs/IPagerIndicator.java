// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), not served by any registry:
// a small working replacement with the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/** The mark under the titles; follows the pager as it scrolls. */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called after layout with the bounds of every title, in order. */
    void onPositionDataProvide(List<PositionData> dataList);
}
