/*
 * Shows a knowledge article in a WebView, with the article's tags added under it once the page has
 * finished loading. Callers start it through startActivity, which puts the URL, title and tag list
 * into the intent as extras. initViewAndEvents builds the WebView and reads the extras.
 * onPageFinished then posts addTagViews after two seconds, and onDestroy cancels that callback,
 * destroys the WebView and reports how long the page was viewed.
 */
package com.hq.hepatitis.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.widget.ProgressWebView;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.easeui.utils.ZhugeUtils;
import com.hyphenate.util.DensityUtil;

import java.util.ArrayList;

public class KnowledgeDetailActivity extends ToolbarActivity {
    private static final String TAG = "KnowledgeDetailActivity";

    public static final String URL = "url";
    public static final String TITLE = "name";
    public static final String TAGS = "tags";

    /**
     * The url must be non-empty, or nothing is loaded; a null or empty tags list just means no tag
     * bar is shown.
     */
    @NonNull
    public static void startActivity(Context context, @NonNull String url, String name, ArrayList<String> tags) {
        Intent intent = new Intent(context, KnowledgeDetailActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, name);
        intent.putStringArrayListExtra(TAGS, tags);
        context.startActivity(intent);
    }

    private int index;
    private LinearLayout llContent;
    private ProgressWebView mWeb;
    private String url;
    private String title;
    private ArrayList<String> tags;

    /**
     * Holds the load start time; it stays -1 when no URL was given, so onDestroy sends no duration
     * event.
     */
    private long during = -1;
    /**
     * The handler and runnable are created only when there are tags, so a page finishing with no
     * tags schedules nothing.
     */
    private Handler handler = null;
    private Runnable runnable = null;

    @Override
    protected void initViewAndEvents() {
        setTitleBackBtn("文章详情");
        initView();

        tags = getIntent().getStringArrayListExtra(TAGS);
        if (tags != null && tags.size() != 0) {
            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    addTagViews();
                }
            };
        }
        url = getIntent().getStringExtra(URL);
        // The start time is taken right before loading, so the reported duration runs from the
        // load request to onDestroy.
        if (!TextUtils.isEmpty(url)) {
            title = getIntent().getStringExtra(TITLE);
            during = System.currentTimeMillis();
            mWeb.loadUrl(url);
        }
    }

    private void initView() {
        llContent = findViewById(R.id.ll_content);

        // Created with the application context and added as the first child of llContent, ahead of
        // any tag bar.
        mWeb = new ProgressWebView(getApplicationContext(), null);
        WebSettings set = mWeb.getSettings();
        set.setJavaScriptEnabled(true);
        set.setBuiltInZoomControls(true);
        set.setUseWideViewPort(true);
        set.setLoadWithOverviewMode(true);
        set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished can fire more than once, e.g. after redirects, so each call posts
                // another delayed addTagViews; the guard in that method keeps the tag bar from
                // being added twice.
                if (handler != null)
                    handler.postDelayed(runnable, 2000);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // reject pages with certificate errors
                super.onReceivedSslError(view, handler, error);
            }
        });

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llContent.addView(mWeb, lp);
    }

    private void addTagViews() {

        // A child count above one means the tag bar is already there, since the WebView is child
        // 0.
        if (llContent == null || llContent.getChildCount() > 1) return;
        if (tags == null || tags.size() == 0) return;

        // set
        LinearLayout view = (LinearLayout) LayoutInflater.from(KnowledgeDetailActivity.this).inflate(R.layout.activity_knowledge_tags, null);
        FlexboxLayout fl = view.findViewById(R.id.fl_tags);

        // Every tag chip shares one fixed 66×26 dp size, so long tag text is confined to that box
        // rather than widening the chip.
        LinearLayout.LayoutParams lpc = new LinearLayout.LayoutParams(DensityUtil.dip2px(KnowledgeDetailActivity.this, 66), DensityUtil.dip2px(KnowledgeDetailActivity.this, 26));
        int size = tags.size();
        for (int i = 0; i < size; i++) {
            TextView item = new TextView(KnowledgeDetailActivity.this);
            item.setTextColor(Color.parseColor("#9da1a7"));
            item.setBackgroundResource(R.drawable.rect_s_gray_bg);
            item.setText(tags.get(i));
            item.setGravity(Gravity.CENTER);
            item.setTextSize(13);
            fl.addView(item, lpc);
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llContent.addView(view, lp);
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
        return R.layout.activity_knowledge_detail;
    }

    @Override
    protected void onDestroy() {
        // Pending callbacks are removed first, so a delayed addTagViews cannot run against views
        // that are being torn down.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
            runnable = null;
        }
        // clear
        if (llContent != null) {
            llContent.removeAllViews();
            llContent = null;
        }
        if (mWeb != null) {
            mWeb.removeAllViews();
            mWeb.destroy();
            mWeb = null;
        }
        // Reports the viewing time in milliseconds as a ZhugeUtils duration event, only when a URL
        // was loaded.
        if (during != -1)
            ZhugeUtils.getInstance().setEventDurTime("知识库文章详情", System.currentTimeMillis() - during);
        super.onDestroy();
    }
}
