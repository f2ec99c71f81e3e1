// Stand-in for MagicIndicator's IPagerTitleView (not served by Maven Central): a tab title that is told when it
// is selected and reports where its content (the text) lies inside it, in its own coordinates.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
