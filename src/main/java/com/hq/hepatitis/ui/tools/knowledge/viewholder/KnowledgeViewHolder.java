/*
 * Fills one knowledge list row from a KnowledgeBean: its image, title, introduction text and click
 * count. A tap on the row is passed to the holder's item click handling along with the position
 * and bean. getType reports the row layout this holder is built from.
 */
package com.hq.hepatitis.ui.tools.knowledge.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseViewHolder;
import com.hq.hepatitis.bean.KnowledgeBean;
import com.hq.hepatitis.utils.StringUtils;
import com.hyphenate.easeui.utils.PhotoHelper;

public class KnowledgeViewHolder extends BaseViewHolder<KnowledgeBean> {
    ImageView ivPic;
    TextView tvContent, tvTitle, tvNum;

    public KnowledgeViewHolder(View itemView) {
        super(itemView);
        ivPic = $(itemView, R.id.iv_pic);
        tvTitle = $(itemView, R.id.tv_title);
        tvContent = $(itemView, R.id.tv_text);
        tvNum = $(itemView, R.id.tv_read_num);
    }

    @Override
    public void onBindViewHolder(final View mContext, final KnowledgeBean obj, final int position) {
        // A row with no image URL hides the image with GONE, so the text takes its space. VISIBLE
        // is set again in the other branch because a recycled holder may still be hidden.
        if (TextUtils.isEmpty((obj.getKnowledge_Info_Image()))) {
            ivPic.setVisibility(View.GONE);
        } else {
            ivPic.setVisibility(View.VISIBLE);
            PhotoHelper.setImageView(ivPic,obj.getKnowledge_Info_Image());
        }

        tvTitle.setText(StringUtils.getS(obj.getKnowledge_Info_Title()));
        tvContent.setText(StringUtils.getS(obj.getKnowledge_Info_Content_Introduce()));
        tvNum.setText(StringUtils.getS(obj.getClicks()));
        // The listener is set again on every bind, so it captures the current position and bean.
        mContext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v, position, obj);
            }
        });
    }

    @Override
    public int getType() {
        return R.layout.knowledge_item;
    }
}
