/*
 * Binds the adapter's row holder: tvTxt to R.id.tv_txt and ivDelete to R.id.iv_delete, each looked
 * up as a required view and cast to the field's type. Both are set to null on unbind. The
 * ViewHolder constructor needs ivDelete set here before it attaches the delete listener.
 */
package com.hq.hepatitis.ui.tools.knowledge.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class KnowledgeHistoryAdapter$ViewHolder$$ViewBinder<T extends KnowledgeHistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tvTxt = finder.castView(finder.findRequiredView(source, R.id.tv_txt, "field 'tvTxt'"), R.id.tv_txt, "field 'tvTxt'");
        target.ivDelete = finder.castView(finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'"), R.id.iv_delete, "field 'ivDelete'");
    }

    @Override
    public void unbind(T target) {
        target.tvTxt = null;
        target.ivDelete = null;
    }
}
