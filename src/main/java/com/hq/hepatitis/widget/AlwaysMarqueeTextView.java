/*
 * TextView that claims focus at all times, so a marquee set on it keeps scrolling even while
 * another view holds real focus; the three constructors only pass through to TextView.
 */
package com.hq.hepatitis.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlwaysMarqueeTextView extends TextView {
    public AlwaysMarqueeTextView(Context context) {
        super(context);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 默认是false，设置成true就可以了 。TextView重写了isFocused()这个方法
     * 如果返回true，textView就一直获取焦点，滚动就显示了
     * @return
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
