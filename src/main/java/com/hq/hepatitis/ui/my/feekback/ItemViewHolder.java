/*
 * Renders one help question row for the TRecyclerView in FeedBackActivity. The constructor looks
 * up the title view once. onBindViewHolder sets the title and wires a row click to
 * BaseViewHolder's onItemClick with the row view, position and bean.
 */
package com.hq.hepatitis.ui.my.feekback;

import android.view.View;
import android.widget.TextView;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseViewHolder;
import com.hq.hepatitis.bean.HelpFeedBackBean;
import com.hq.hepatitis.utils.StringUtils;

public class ItemViewHolder extends BaseViewHolder<HelpFeedBackBean> {

    TextView tvTitle;


    public ItemViewHolder(View itemView) {
        super(itemView);

        tvTitle = $(itemView, R.id.tv_feedback_item_title);
    }

    @Override
    public void onBindViewHolder(final View view, final HelpFeedBackBean obj, final int position) {
        tvTitle.setText(StringUtils.getS(obj.getHelp_FeedBack_Name()));

        // A new listener is set on each bind and replaces the previous one, so a recycled row
        // reports its current bean and position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(view, position, obj);
            }
        });

    }

    @Override
    public int getType() {
        // Returns the same layout id that FeedBackAdapter inflates for its item rows.
        return R.layout.layout_feedback_item;
    }
}
