/*
 * Opens a knowledge article through KnowledgeDetailActivity.startActivity and checks that its
 * WebView loads the given URL. The tag chips are added below the page only once, after the
 * page-finished callback and a delay, even when that callback fires twice. With no tags, no chip
 * block is added.
 */
package com.hq.hepatitis.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.hq.hepatitis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;
import testsupport.TestSession;

/** A knowledge article (KnowledgeDetailActivity) with its tag chips added once after the page loads. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeDetailActivityTest {
    static {
        // Runs once when the class loads, before the test.
        TestSession.start();
    }

    /**
     * Builds a plain Activity only to call the static starter, then builds the article screen from
     * the intent it recorded.
     */
    private static ViewGroup open(ArrayList<String> tags) {
        String url = StubServer.baseUrl() + "/frontend/pages/knowledge/k1";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        KnowledgeDetailActivity.startActivity(host, url, "", tags);
        Intent intent = shadowOf(host).getNextStartedActivity();
        KnowledgeDetailActivity act = Robolectric.buildActivity(KnowledgeDetailActivity.class, intent).setup().get();
        assertEquals("文章详情", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());
        ViewGroup content = (ViewGroup) act.findViewById(R.id.ll_content);
        // The WebView is the first child of ll_content, and anything added later follows it.
        WebView web = (WebView) content.getChildAt(0);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(url, shadow.getLastLoadedUrl());
        shadow.getWebViewClient().onPageFinished(web, url);
        // The callback is fired twice on purpose, as a WebView can report the same page as
        // finished more than once. The chips must still appear once.
        shadow.getWebViewClient().onPageFinished(web, url);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After one second the chips are not added yet, so the addition is delayed past that
        // point.
        assertEquals(1, content.getChildCount());
        // The second second lets the delayed addition run before the caller counts children.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return content;
    }

    @Test
    public void tagChipsFollowTheLoadedPageOnce() {
        TestSession.loggedIn().complete();
        ViewGroup content = open(new ArrayList<>(Arrays.asList("孕期", "母婴阻断")));
        // Two children: the WebView and a single chip block, despite the two page-finished calls.
        assertEquals(2, content.getChildCount());
        ViewGroup chips = (ViewGroup) content.getChildAt(1).findViewById(R.id.fl_tags);
        assertEquals(2, chips.getChildCount());
        assertEquals("孕期", ((TextView) chips.getChildAt(0)).getText().toString());
        assertEquals("母婴阻断", ((TextView) chips.getChildAt(1)).getText().toString());

        // An empty tag list leaves only the WebView.
        assertEquals(1, open(new ArrayList<>()).getChildCount());
    }
}
