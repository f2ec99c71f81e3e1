/*
 * Shows a web page inside a WebView that is added to the layout in code. It runs in one of two
 * modes chosen by the intent. With a URL, it loads that URL and may time the visit by its title.
 * Without a URL, it builds a pager of baby record pages from a list of ids, and a toolbar menu
 * switches which one is loaded. When a tagName is given, a browsing-time track is started in
 * initViewAndEvents and ended in onDestroy. onDestroy also reports the page duration when one was
 * recorded.
 */
package com.hq.hepatitis.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.widget.ProgressWebView;
import com.hq.hepatitis.widget.SortPopWindow;
import com.hq.library.Constants;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.easeui.utils.ZhugeUtils;

import java.util.ArrayList;

public class ADDetailActivity extends ToolbarActivity {

    private static final String TAG = "ADDetailActivity";
    private ProgressWebView mWeb;
    private LinearLayout llContent;

    /**
     * 标题
     */
    public static final String TITLE = "name";
    /**
     * Intent extra key naming the tracking label whose start and end are reported for this screen.
     */
    public static final String TAGNAME = "tagName";
    /**
     * 路径
     */
    public static final String URL = "url";
    private String title;
    private String tagName;
    private String url;
    /**
     * Time the page was opened in milliseconds; -1 means no duration is reported on destroy.
     */
    private long during = -1;
    /**
     * Position of the baby record now shown, within the BABYS list.
     */
    private int index;
    /**
     * Extra keys used only by startActivityForBabyCases, which sends no URL.
     */
    private static final String BABYS = "BABYS";
    private static final String INDEX = "INDEX";

    @NonNull
    public static void startActivity(Context context, @NonNull String url, String name) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, ADDetailActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, name);
        context.startActivity(intent);
    }

    /**
     * Does the same thing as the four-argument startActivity below; both send URL, title and tag
     * name.
     */
    public static void startActivityTag(Context context, @NonNull String url, String name, String tagName) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, ADDetailActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, name);
        intent.putExtra(TAGNAME, tagName);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, @NonNull String url, String name, String tagName) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, ADDetailActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, name);
        intent.putExtra(TAGNAME, tagName);
        context.startActivity(intent);
    }

    /**
     * A null id list is replaced by an empty one, so the extra is always present.
     */
    public static void startActivityForBabyCases(Context context, ArrayList<String> babyIds, int index, String tagName) {
        Intent intent = new Intent(context, ADDetailActivity.class);
        intent.putStringArrayListExtra(BABYS, babyIds == null ? new ArrayList<>() : babyIds);
        intent.putExtra(INDEX, index);
        intent.putExtra(TAGNAME, tagName);
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ad_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The WebView's parent container is emptied first, so the WebView is detached before it is
        // destroyed below.
        if (null != llContent) {
            llContent.removeAllViews();
            llContent = null;
        }
        if (!TextUtils.isEmpty(tagName)) {
            // Pairs with the startTrack call in initViewAndEvents under the same tagName.
            ZhugeUtils.getInstance().endTrack(tagName);
        }
        if (null != mWeb) {
            mWeb.removeAllViews();
            mWeb.destroy();
            mWeb = null;
        }
        // Reports the time since during was set; for example, opened at 10,000 ms and closed at
        // 25,000 ms reports 15,000 ms.
        if (during != -1) {
            // Titles matched by isContineTitle are reported as they are; any other title is
            // reported under the generic knowledge-article label.
            String title = isContineTitle() ? this.title : "知识库文章详情";
            ZhugeUtils.getInstance().setEventDurTime(title, System.currentTimeMillis() - during);
        }
    }

    @Override
    protected void initViewAndEvents() {
        // initView must run first, because both branches below call loadUrl on the mWeb it
        // creates.
        initView();
        url = getIntent().getStringExtra(URL);
        tagName = getIntent().getStringExtra(TAGNAME);
        if (!TextUtils.isEmpty(tagName)) {
            ZhugeUtils.getInstance().startTrack(tagName);
        }

        // A non-empty URL selects the single-page mode; otherwise the intent is read as a baby
        // record request.
        if (!TextUtils.isEmpty(url)) {
            title = getIntent().getStringExtra(TITLE);
            // Duration is recorded only when a title was given.
            if (!TextUtils.isEmpty(title)) {
                during = System.currentTimeMillis();
            }
            final String name;
            // Titles matched by isContineTitle are used only for tracking and are not shown, so
            // the toolbar title stays blank.
            if (isContineTitle()) {
                name = "";
            } else {
                name = !TextUtils.isEmpty(title) ? title : "";
            }
            setTitleBackBtn(name);
            mWeb.loadUrl(url);
        }
        else {
            final ArrayList<String> babys = getIntent().getStringArrayListExtra(BABYS);
            index = getIntent().getIntExtra(INDEX, 0);
            int length = babys.size();
            final String[] items = new String[length];
            for (int i = 0; i < length; i++) {
                // One label per id, numbered from 1, so three ids give 宝宝1病历档案, 宝宝2病历档案 and
                // 宝宝3病历档案.
                items[i] = "宝宝".concat(String.valueOf(i + 1).concat("病历档案"));
            }
            // index selects both the label and, further down, the baby id, so it must lie within
            // the list.
            setTitleBackBtn(items[index]);
            showRightMenu(R.menu.right_menu, new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    // The popup opens with the current index marked, and a chosen item updates
                    // index, the title and the loaded page together.
                    new SortPopWindow(ADDetailActivity.this, mToolbar, index, items, new SortPopWindow.OnItemClickLisenter() {
                        @Override
                        public void onItemClick(int p) {
                            index = p;
                            setTitleBackBtn(items[p]);
                            // The babyUrl template is filled with the stored phone, token, the
                            // chosen baby id and the stored user id, in that order.
                            mWeb.loadUrl(String.format(Constants.babyUrl, LocalStorage.getInstance().getPhone(), LocalStorage.getInstance().getToken(), babys.get(p), LocalStorage.getInstance().getId()));
                        }
                    });
                    // Returning false reports that the menu click was not consumed.
                    return false;
                }
            });
            // Loads the record at the initial index, using the same template arguments as the
            // popup handler.
            String url = String.format(Constants.babyUrl, LocalStorage.getInstance().getPhone(), LocalStorage.getInstance().getToken(), babys.get(index), LocalStorage.getInstance().getId());
            mWeb.loadUrl(url);
        }
    }

    private void initView() {
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        // The WebView is built with the application context rather than the activity.
        mWeb = new ProgressWebView(getApplicationContext(), null);
        llContent.addView(mWeb, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings webSettings = mWeb.getSettings();
        // Scripts and DOM storage are enabled, and the page is scaled to fit the view's width and
        // reflowed into narrow columns.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);// false时不能缩放，true时可以缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);  //支持内容重新布局

        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On any SSL certificate error the load is cancelled, so such pages do not show.
                handler.cancel();
            }
        });
    }

    /**
     * True for the three fixed titles whose visits are tracked under their own name and whose
     * title is not shown.
     */
    private boolean isContineTitle() {
        return "抗病毒知识详情界面".equals(title) || "免疫接种知识详情界面".equals(title) || "banner查看-详情页".equals(title);
    }
}
