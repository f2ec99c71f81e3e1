/*
 * Copies four views from a list row layout into the row holder's fields, and later clears them.
 * bind looks up each id in source through the finder and casts the view to the field's type.
 * unbind sets the same fields back to null so the holder lets go of its views.
 */
package com.hq.hepatitis.ui.tools.knowledge;

import android.view.View;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class BaseRecyclerAdapter$ViewHolder$$ViewBinder<T extends BaseRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing and names the field in its message, so the row
    // layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.tv_read_num, "field 'tvReadNum'");
    target.tvReadNum = finder.castView(view, R.id.tv_read_num, "field 'tvReadNum'");
  }

  @Override public void unbind(T target) {
    target.ivPic = null;
    target.tvTitle = null;
    target.tvText = null;
    target.tvReadNum = null;
  }
}
