/*
 * Shows the saved knowledge-search history as a list and keeps it in step with one comma-separated
 * string held by PreferenceManager. initViewAndEvents builds the adapter, hooks up its row, delete
 * and footer callbacks, then calls getHistory to load the stored string into historyDatas. Row
 * taps hand the term to the hosting SearchActivity to run a search, while deletes and the
 * confirmed clear rewrite the stored string. SearchActivity calls saveHistory and then getHistory
 * on this fragment: the new term goes to storage first and reaches the list only on the reload.
 */
package com.hq.hepatitis.ui.tools.knowledge.search;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseFragment;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.easeui.utils.ZhugeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HistoryFragment extends BaseFragment {
    @Bind(R.id.rv)
    RecyclerView recyclerView;
    KnowledgeHistoryAdapter historyAdapter;
    /**
     * The list passed to the adapter on every setData. The adapter keeps the same order, so a row
     * position indexes straight into this list.
     */
    List<String> historyDatas = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_history;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initViewAndEvents() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        historyAdapter = new KnowledgeHistoryAdapter(mContext);
        historyAdapter.setOnItemClickListener(new KnowledgeHistoryAdapter.OnItemClickLister() {
            @Override
            public void onItemClick(View v, int position) {
                // Logs a tracking event, then asks the host to show results for the tapped term.
                // The host must be a SearchActivity or the cast throws.
                ZhugeUtils.getInstance().setTrack("知识-搜索-点击搜索历史");
                ((SearchActivity) getActivity()).getoDocumentPage(historyDatas.get(position));

            }
        });
        historyAdapter.setOnDeleteClickLister(new KnowledgeHistoryAdapter.OnDeleteClickLister() {
            @Override
            public void onClick(View v, int position) {
                // Removes the row, then passes null to saveHistory so it only writes the remaining
                // list back to storage and refreshes the adapter.
                historyDatas.remove(position);
                saveHistory(null);
            }
        });

        historyAdapter.setOnFooterClickLister(new KnowledgeHistoryAdapter.OnFooterClickLister() {
            @Override
            public void onClick() {
                // clearHistory runs from the dialog's click listener, so tapping the footer clears
                // nothing by itself.
                DialogUtils.getConfirmDialog(mContext, "清空搜索历史", "确定要清空吗？此操作无法恢复", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearHistory();
                    }
                });

            }
        });
        recyclerView.setAdapter(historyAdapter);
        // Runs last, once historyAdapter exists, because getHistory pushes the loaded list into
        // it.
        getHistory();

    }

    /**
     * Splits the stored string on commas. String.split drops trailing empty strings, so "a,b,"
     * yields [a, b]. A null or empty value returns early and leaves historyDatas and the adapter
     * as they were.
     */
    public void getHistory() {
        String sp = PreferenceManager.getInstance().getKnowledgeHistory();
        if (TextUtils.isEmpty(sp)) {
            return;
        }

        String[] split = sp.split(",");
        historyDatas.clear();
        historyDatas.addAll(Arrays.asList(split));
        historyAdapter.setData(historyDatas);
    }

    /**
     * Blank, whitespace-only or null input just writes historyDatas back. Otherwise the trimmed
     * term moves to the front of the stored string. Example: with historyDatas [b, a] and str " a
     * ", the list becomes [b], and "a," + "b," stores "a,b,". The term is not added to
     * historyDatas, so getHistory must run afterwards to show it.
     */
    public void saveHistory(String str) {

        String spData;
        if (TextUtils.isEmpty(str) || str.trim().length() == 0) {
            spData = getArrays(historyDatas);
        } else {
            String valueOf = str.trim();
            if (historyDatas.contains(valueOf)) {
                historyDatas.remove(valueOf);
            }
            spData = valueOf.concat(",") + getArrays(historyDatas);

        }
        PreferenceManager.getInstance().setKnowledgeHistory(spData);
        historyAdapter.setData(historyDatas);
    }

    /**
     * Appends a comma after every entry, including the last: [a, b] gives "a,b," and an empty list
     * gives "". An entry that itself contains a comma comes back as several entries on the next
     * getHistory.
     */
    private String getArrays(List<String> local) {
        StringBuilder sb = new StringBuilder();
        for (String s : local) {
            sb.append(s).append(",");
        }
        return sb.toString();
    }

    /**
     * Empties the list, the adapter and the stored string. getItemCount then returns 0, so the
     * footer row goes away too.
     */
    private void clearHistory() {
        historyDatas.clear();
        historyAdapter.setData(historyDatas);
        historyAdapter.notifyDataSetChanged();
        PreferenceManager
                .getInstance()
                .setKnowledgeHistory("");

    }

    @Override
    protected ProgressLayout getLoadingView() {
        return null;
    }
}
