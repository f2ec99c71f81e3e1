/*
 * Connects SearchAdapter.ViewHolder to its layout: bind looks up the required view with id
 * tv_search_item in the source and casts it into tvContent, and unbind sets that field back to
 * null.
 */
package com.hq.hepatitis.ui.tools.knowledge.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class SearchAdapter$ViewHolder$$ViewBinder<T extends SearchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_search_item, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_search_item, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.tvContent = null;
  }
}
