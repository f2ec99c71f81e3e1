/*
 * Footer row for a load-more list. Its layout id also serves as the view type, and binding decides
 * the footer's state from the model alone.
 */
package com.hyphenate.chatuidemo.widget.recyclerview;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.chatuidemo.R;

public class CommFooterVH extends BaseViewHolder<Object> {

    public static final int LAYOUT_TYPE = R.layout.item_view_load_more;

    public CommFooterVH(View itemView) {
        super(itemView);
        progressbar = (ProgressBar) itemView.findViewById(R.id.progress_view);
        tv_state = (TextView) itemView.findViewById(R.id.tv_content);
    }

    @Override
    public int getType() {
        return LAYOUT_TYPE;
    }

    public ProgressBar progressbar;
    public TextView tv_state;

    @Override
    public void onBindViewHolder(View convertView, Object model, int position) {
        // A non-null model means more items are loading, so the spinner and the "loading" text are
        // shown. A null model hides the spinner and clears the text.
        boolean hasMore = model != null;
        progressbar.setVisibility(hasMore ? View.VISIBLE : View.GONE);
        tv_state.setText(hasMore ? "正在加载..." : "");
    }
}
