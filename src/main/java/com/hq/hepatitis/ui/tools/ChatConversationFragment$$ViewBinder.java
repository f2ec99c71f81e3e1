/*
 * Assigns the fragment's lv field from the view with id lv in the given source, failing if that
 * view is missing, and clears the field again in unbind.
 */
package com.hq.hepatitis.ui.tools;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class ChatConversationFragment$$ViewBinder<T extends ChatConversationFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = (View)finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
  }

  @Override
  public void unbind(T target) {

    target.lv = null;
  }
}
