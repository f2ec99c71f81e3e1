/*
 * Extends a WebView to lay a thin horizontal progress bar over its top edge. Its chrome client
 * shows and fills the bar while a page loads and hides it at 100. onScrollChanged moves the bar by
 * the scroll offset so it stays at the visible top. Any SSL error cancels that load.
 */
package com.hq.hepatitis.widget;

import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.hq.hepatitis.utils.DensityUtils;
import com.hq.library.utils.Logger;

public class ProgressWebView extends WebView {

    private ProgressBar progressbar;
    private static final String TAG = ProgressWebView.class.getSimpleName();

    @SuppressWarnings("deprecation")
    public ProgressWebView(Context  context, AttributeSet  attrs) {
        super(context, attrs);
        progressbar = new ProgressBar(context, null,android.R.attr.progressBarStyleHorizontal);


        // WebView extends AbsoluteLayout, so the child takes absolute params: full width, 3 dp
        // high, placed at 0,0.
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context,3), 0, 0));

        addView(progressbar);

        getSettings().setDefaultTextEncodingName("UTF-8");
        getSettings().setDisplayZoomControls(false);      //缩放放大按钮

        setWebViewClient(new MyWebViewClient());
        setWebChromeClient(new WebChromeClient());

        // setMixedContentMode exists from API 21. With it, https pages still load http images
        // and media, but not http scripts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; the next load's first lower value shows it again.
            if (newProgress == 100) {
                progressbar.setVisibility(GONE);
            } else {
                if (progressbar.getVisibility() == GONE)
                    progressbar.setVisibility(VISIBLE);
                progressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    public class MyWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView vid, SslErrorHandler handler, SslError error) {
            // Cancelling refuses the page whose certificate check failed, so the load stops
            // instead of going on.
            handler.cancel();
        }


    }

    @Override
    public void loadUrl(String url){
        Logger.v(TAG,"url="+url);
        super.loadUrl(url);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // LayoutParams here resolves to AbsoluteLayout's, the type the constructor gave the bar.
        LayoutParams lp = (LayoutParams) progressbar.getLayoutParams();
        // Children scroll with the content, so placing the bar at the scroll offset pins it to the
        // visible top left. For example, after scrolling 400 px down, y becomes 400.
        lp.x = l;
        lp.y = t;
        progressbar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
