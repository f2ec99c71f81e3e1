// Stand-in for MagicIndicator's IPagerIndicator (not served by Maven Central): the mark under the tabs. It gets
// each tab's outer bounds and content bounds (in the strip's coordinates) and the pager's scroll position.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {

    void onPositionDataProvide(List<Rect> outerBounds, List<Rect> contentBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
