/*
 * Runs the knowledge search screen: a search box above one container, R.id.fl_content, which holds
 * either the history fragment tagged "history" or a KnowledgeFragment with results. Editing the
 * box brings the history list back if it is gone. The search key records the term in history and
 * then shows results. Terms are recorded through the history fragment, so recording only happens
 * while that fragment can be found by its tag.
 */
package com.hq.hepatitis.ui.tools.knowledge.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.bean.KnowledgeBean;
import com.hq.hepatitis.bean.SearchTag;
import com.hq.hepatitis.ui.tools.knowledge.KnowledgeFragment;
import com.hq.library.utils.ToastUtils;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.easeui.utils.ZhugeUtils;

import java.util.List;

public class SearchActivity extends ToolbarActivity<KnowledgeSearchConstract.Presenter> implements KnowledgeSearchConstract.View {

    @Bind(R.id.et_search)
    EditText etSearch;
    FragmentManager fm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seacher;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new KnowledgeSearchPresenter(mContext, this);

    }

    @Override
    protected void initViewAndEvents() {
        // Every fragment swap and saveHistory use fm, so it is set before anything else.
        fm = getSupportFragmentManager();
        mToolbar.setNavigationIcon(R.drawable.back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current box text is recorded after onBackPressed, and only if the history
                // fragment is still found.
                hideSoftKeyboard();
                onBackPressed();
                saveHistory();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit, including the setText in getoDocumentPage. It commits a
                // transaction only when no "history" fragment is found, so the list returns once
                // results have replaced it.
                gotoHistoryPage();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions fall through to return false. An empty trimmed keyword
                // shows a toast and consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = etSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtils.showShort(mContext, "输入的内容不可以为空");
                        return true;
                    }
                    ZhugeUtils.getInstance().setTrack("知识-搜索", new ZhugeUtils.JSONObjectBuilder().setKeyVaule("搜索内容", keyword).getJsonObject());
                    // Saves before showing results, because saveHistory needs the history
                    // fragment, which the replace in getoDocumentPage removes.
                    saveHistory();
                    hideSoftKeyboard();
                    getoDocumentPage(keyword);

                }
                // A completed search also returns false, so the action is not marked as consumed.
                return false;
            }
        });
        gotoHistoryPage();


    }

    /**
     * Passes the raw box text; HistoryFragment.saveHistory trims it and treats blank text as a
     * rewrite of the current list. getHistory must follow, because saveHistory puts the new term
     * only in storage.
     */
    private void saveHistory() {
        Fragment fragment = fm.findFragmentByTag("history");
        if (fragment != null && fragment instanceof HistoryFragment) {
            HistoryFragment history = (HistoryFragment) fragment;
            history.saveHistory(etSearch.getText().toString());
            history.getHistory();
        }

    }

    private void gotoHistoryPage() {
        // The tag check keeps repeated edits from stacking new history fragments. replace drops
        // any result fragment that is showing.
        if (fm.findFragmentByTag("history") == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.fl_content, new HistoryFragment(), "history");
            transaction.commit();
        }
    }

    /**
     * Called from the search key and from a tapped history row. setText triggers afterTextChanged,
     * but the history fragment is still found at that moment because the replace is committed
     * later, so no extra swap happens. KnowledgeFragment.getInstance receives 2 and the keyword.
     */
    public void getoDocumentPage(String keyword) {
        if (etSearch != null) {
            etSearch.setText(keyword);
        }
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fl_content, KnowledgeFragment.getInstance(2, keyword));
        transaction.commit();
        hideSoftKeyboard();
    }

    @Override
    public void isShowResult(boolean isSearch) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void setResult(List<KnowledgeBean> list) {

    }

    @Override
    public void addHistoryHotData(SearchTag tag) {

    }

    @Override
    protected ProgressLayout getLoadingView() {
        return null;
    }
}
