/*
 * A BaseViewHolder for String items. It looks up the text, delete icon, content row and clear
 * label in its view, and on bind shows either the content row or the clear label. getType reports
 * the knowledge_history_item layout.
 */
package com.hq.hepatitis.ui.tools.knowledge.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseViewHolder;

public class HistroyViewHolder extends BaseViewHolder<String> {
    TextView tvText;
    ImageView ivDelete;
    LinearLayout ll_content;
    TextView tv_clear;

    public HistroyViewHolder(View view) {
        super(view);
        tvText = $(view, R.id.tv_txt);
        ivDelete = $(view, R.id.iv_delete);
        ll_content = $(view, R.id.ll_content);
        tv_clear = $(view, R.id.tv_clear);


    }


    @Override
    public void onBindViewHolder(View startView, String string, int position) {
        // A position equal to the holder's getItemViewType() value is drawn as the clear label
        // with the content row gone. Every other position shows the content row and hides the
        // label.
        if (position ==getItemViewType()){
            ll_content.setVisibility(View.GONE);
            tv_clear.setVisibility(View.VISIBLE);

        }else {
            ll_content.setVisibility(View.VISIBLE);
            tv_clear.setVisibility(View.GONE);

        }
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public int getType() {
        return R.layout.knowledge_history_item;
    }

}
