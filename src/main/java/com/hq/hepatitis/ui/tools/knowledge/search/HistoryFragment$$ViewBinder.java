/*
 * Wires HistoryFragment's recyclerView field to the R.id.rv view when ButterKnife binds the
 * fragment, and sets it back to null on unbind so the fragment stops holding the view.
 */
package com.hq.hepatitis.ui.tools.knowledge.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class HistoryFragment$$ViewBinder<T extends HistoryFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'recyclerView'"), R.id.rv, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
    }
}
