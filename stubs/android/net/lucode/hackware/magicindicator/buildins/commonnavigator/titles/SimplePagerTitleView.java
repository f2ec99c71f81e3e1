// Stand-in for MagicIndicator's SimplePagerTitleView (not served by Maven Central): a centred one-line tab title
// shown in the normal colour, or in the selected colour while its tab is the current one.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SimplePagerTitleView extends TextView implements IPagerTitleView {

    private int mNormalColor;
    private int mSelectedColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    private float textWidth() {
        CharSequence text = getText();
        return Math.min(getPaint().measureText(text, 0, text.length()), getWidth());
    }

    private float textHeight() {
        Paint.FontMetrics fm = getPaint().getFontMetrics();
        return Math.min(fm.descent - fm.ascent, getHeight());
    }

    /**
     * Left and right content edges are relative to this view in this stub, and the callers here
     * add the view's position. The library's SimplePagerTitleView adds its own left edge itself.
     */
    @Override
    public int getContentLeft() {
        return (int) ((getWidth() - textWidth()) / 2);
    }

    @Override
    public int getContentTop() {
        return (int) ((getHeight() - textHeight()) / 2);
    }

    @Override
    public int getContentRight() {
        return (int) ((getWidth() + textWidth()) / 2);
    }

    @Override
    public int getContentBottom() {
        return (int) ((getHeight() + textHeight()) / 2);
    }
}
