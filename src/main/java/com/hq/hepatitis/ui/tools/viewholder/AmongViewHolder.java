/*
 * Shows one uploaded assay record: the upload time as text and the assay image. Tapping the image
 * opens it full size in ImageActivity. Taps on the delete icon are passed to the holder's item
 * click handling. getType names the row layout.
 */
package com.hq.hepatitis.ui.tools.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseViewHolder;
import com.hq.hepatitis.bean.AmongBean;
import com.hq.hepatitis.ui.detail.ImageActivity;
import com.hq.hepatitis.utils.PhotoHelper;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.hepatitis.widget.RoundImageView;

import java.util.ArrayList;
import java.util.Arrays;

public class AmongViewHolder extends BaseViewHolder<AmongBean> {
    TextView tvDate;
    RoundImageView img;
    ImageView  imgDetele;
    LinearLayout llyt;
    public AmongViewHolder(View itemView) {
        super(itemView);
        tvDate=$(itemView, R.id.tv_among_item_date);
        llyt=$(itemView, R.id.llyt);
        img=$(itemView,R.id.img_among_item);
        imgDetele=$(itemView,R.id.img_among_item_delete);
    }

    @Override
    public void onBindViewHolder(final View mContext, final AmongBean obj, final int position) {
        tvDate.setText(StringUtils.getS(obj.getAssay_Upload_Time()+""));
        PhotoHelper.setReSizeImageView(img,obj.getAssay_Url());
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mContext parameter here is a View, so the holder's own mContext is reached
                // through AmongViewHolder.this. The single URL is wrapped in a list and shown from
                // index 0.
                ImageActivity.startActivity(AmongViewHolder.this.mContext,new ArrayList<>(Arrays.asList(obj.getAssay_Url())),0);
            }
        });

        imgDetele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete icon itself is passed as the clicked view, together with the row's
                // position and bean.
                onItemClick(imgDetele,position,obj);
            }
        });

    }

    @Override
    public int getType() {
        return R.layout.layout_among_item;
    }
}
