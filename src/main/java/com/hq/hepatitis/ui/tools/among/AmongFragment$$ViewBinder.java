/*
 * Binds the fragment's recycler view and floating action button from the inflated layout by id,
 * failing with the field name when a view is missing, and clears both references again on unbind.
 */
package com.hq.hepatitis.ui.tools.among;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;
import com.hq.hepatitis.widget.TRecyclerView;

public class AmongFragment$$ViewBinder<T extends com.hq.hepatitis.ui.tools.among.AmongFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.my_recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.my_recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
        target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the fragment's references to the detached views.
        target.recyclerView = null;
        target.fab = null;
    }
}
