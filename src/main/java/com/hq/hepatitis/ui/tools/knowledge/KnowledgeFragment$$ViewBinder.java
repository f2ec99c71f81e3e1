/*
 * Fills the fragment's rv field with the view whose id is rv, and clears the field on unbind. If
 * the layout lacks that id, the lookup fails and names the field.
 */
package com.hq.hepatitis.ui.tools.knowledge;

import android.view.View;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class KnowledgeFragment$$ViewBinder<T extends KnowledgeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
  }

  @Override public void unbind(T target) {
    target.rv = null;
  }
}
