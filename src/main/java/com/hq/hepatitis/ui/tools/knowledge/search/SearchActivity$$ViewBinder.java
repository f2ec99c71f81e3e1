/*
 * Binds SearchActivity's etSearch to R.id.et_search as a required view cast to EditText, and sets
 * it to null on unbind. getoDocumentPage checks etSearch for null before using it.
 */
package com.hq.hepatitis.ui.tools.knowledge.search;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.etSearch = finder.castView(finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
    }

    @Override
    public void unbind(T target) {
        target.etSearch = null;
    }
}
