package com.hq.hepatitis.ui.tools.knowledge.viewholder;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseViewHolder;
import com.hq.hepatitis.bean.KnowledgeBean;
import com.hq.hepatitis.utils.StringUtils;

public class TypeViewHolder extends BaseViewHolder<KnowledgeBean> {
    TextView tv_content, tv_title, tv_number;
    ImageView img;
    LinearLayout llyt_helpe,llyt_content;
    /**
     * Kept on the holder, not read from the bean. onBindViewHolder clears it for each row.
     */
    private boolean isHeple = false;

    public TypeViewHolder(View itemView) {
        super(itemView);
        tv_content = $(itemView, R.id.tv_knowledge_type_content);
        tv_title = $(itemView, R.id.tv_knowledge_type_title);
        img = $(itemView, R.id.img_knowledge_type);
        llyt_helpe = $(itemView, R.id.llyt_knowledge_type);
        llyt_content = $(itemView, R.id.llyt_knowledge_type_content);
        tv_number = $(itemView, R.id.tv_knowledge_type_number);
    }

    @Override
    public void onBindViewHolder(final View mContext, final KnowledgeBean obj, final int position) {
        tv_title.setText(StringUtils.getS(obj.getKnowledge_Info_Title()));
        tv_content.setText(StringUtils.getS(obj.getKnowledge_Info_Content_Introduce()));
        tv_number.setText(StringUtils.getS(obj.getClicks()));
        // A recycled holder starts the new row collapsed and unflagged.
        isHeple = false;
        img.setImageResource(R.drawable.un_flag);
        //控制行数，以免太多
        tv_content.setMaxLines(4);
        llyt_content.setOnClickListener(new View.OnClickListener() {
            // Starts false, so the first click expands the text and the next one collapses it back
            // to 4 lines.
            boolean isShow;

            @Override
            public void onClick(View v) {
                final int startValue = tv_content.getHeight();
                final int deltaValue;
                if (isShow) {
                    tv_content.setMaxLines(4);
                    // Target is four lines. With a 40 px line height and a 300 px current height,
                    // the delta is 160 - 300 = -140.
                    deltaValue = tv_content.getLineHeight() * 4 - startValue;
                } else {
                    tv_content.setMaxLines(Integer.MAX_VALUE);
                    // Target is every line. The delta is measured from the height before the
                    // click.
                    deltaValue = tv_content.getLineHeight() * tv_content.getLineCount() - startValue;
                }
                Animation animation = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        // Height moves linearly from startValue to startValue + deltaValue as
                        // interpolatedTime goes from 0 to 1.
                        tv_content.setHeight((int) (startValue + deltaValue * interpolatedTime));
                        // At the end the fixed height goes and the line limit sizes the text again.
                        if (interpolatedTime == 1) {
                            tv_content.setMinHeight(0);
                            tv_content.setMaxLines(isShow ? Integer.MAX_VALUE : 4);
                        }
                    }
                };
                animation.setDuration(v.getResources().getInteger(android.R.integer.config_shortAnimTime));
                tv_content.startAnimation(animation);
                isShow = !isShow;
            }
        });

        //给可能父控件设置可点,不然依法获取事件
        llyt_helpe.setEnabled(true);
        llyt_helpe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isHeple = !isHeple;
                img.setImageResource(isHeple?R.drawable.flag:R.drawable.un_flag);
                // The new state is stored as the tag so whoever receives onItemClick can read it
                // from llyt_helpe.
                llyt_helpe.setTag(isHeple);
                onItemClick(llyt_helpe,position,obj);
            }
        });
    }

    @Override
    public int getType() {
        return R.layout.layout_type_item;
    }
}
