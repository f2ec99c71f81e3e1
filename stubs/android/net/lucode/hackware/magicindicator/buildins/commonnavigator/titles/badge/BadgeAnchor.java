// Stand-in for MagicIndicator's BadgeAnchor (not served by Maven Central): which edge of a tab title's content
// a badge is placed against.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public enum BadgeAnchor {
    CONTENT_RIGHT,
    CONTENT_TOP
}
