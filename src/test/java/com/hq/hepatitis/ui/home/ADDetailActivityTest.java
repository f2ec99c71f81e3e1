/*
 * Checks ADDetailActivity's two start modes by having a plain host activity call the static
 * starters, then building the screen from the intent they fire. The loaded page is read from the
 * WebView the screen puts first in ll_content, and fetch requests the same URL over HTTP to
 * confirm StubServer serves it. Baby-record mode takes its baby ids from a birth record posted
 * through StubServer's API, switches baby through the toolbar's pop-up list, and checks that the
 * page refuses a changed token.
 */
package com.hq.hepatitis.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.hq.hepatitis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import stubserver.StubServer;
import testsupport.TestSession;

/** Web pages in ADDetailActivity (article links, banners) and its baby-record mode. */
@RunWith(RobolectricTestRunner.class)
public class ADDetailActivityTest {
    static {
        TestSession.start();
    }

    private static Activity open(Intent started) {
        return Robolectric.buildActivity(ADDetailActivity.class, started).setup().get();
    }

    /**
     * The field initializer runs for each test instance, so every test gets its own host and its
     * own queue of started intents.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    private Intent started() {
        // Consumes the host's next started intent, so each starter call below is paired with
        // exactly one call here.
        return shadowOf(host).getNextStartedActivity();
    }

    private static String loaded(Activity a) {
        WebView web = (WebView) ((ViewGroup) a.findViewById(R.id.ll_content)).getChildAt(0);
        return shadowOf(web).getLastLoadedUrl();
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }

    /** The page as the stand-in serves it: HTTP status, then the body. */
    static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // A status below 400 reads the body and anything else reads the error stream, so a 403
        // page comes back as a string instead of an exception.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return c.getResponseCode() + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void articleLinksLoadTheirPageAndOnlyOtherPagesShowATitle() throws Exception {
        Activity app = host;
        String url = StubServer.config("wechat").getAsJsonObject().get("2").getAsString();
        ADDetailActivity.startActivity(app, url, "抗病毒知识详情界面");
        Activity a = open(started());
        assertEquals(url, loaded(a));
        // With the three-argument starter the title stays empty, while the four-argument one below
        // shows its title.
        assertEquals("", title(a));
        assertTrue(fetch(url).startsWith("200 "));

        String about = StubServer.baseUrl() + "/frontend/pages/banner1";
        ADDetailActivity.startActivity(app, about, "关于我们", "关于我们");
        a = open(started());
        assertEquals("关于我们", title(a));
        assertEquals(about, loaded(a));
    }

    @Test
    public void babyRecordsLoadEachBabysPageAndTheSwitcherChangesBaby() throws Exception {
        TestSession s = TestSession.loggedIn().complete();
        // A birth record with baby_Number 2 gives the user two baby ids, which later fill the
        // two-row switcher.
        StubServer.api(s.phone, "POST", "archives/v3/patient/baby/birth/info/add",
                "{\"delivery_Day\":\"2026-11-01\",\"delivery_Time\":\"08:30\",\"baby_Number\":\"2\"}");
        JsonArray ids = StubServer.user(s.phone).getAsJsonArray("babyIds");
        ArrayList<String> babies = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) babies.add(ids.get(i).getAsString());
        // Index 1 opens the second baby, so the title numbers it 2 and the URL carries that baby's
        // id.
        ADDetailActivity.startActivityForBabyCases(host, babies, 1, "宝宝病历档案");
        Activity a = open(started());
        assertEquals("宝宝2病历档案", title(a));
        String second = loaded(a);
        assertTrue(second, second.contains("babyId=" + babies.get(1)) && second.contains("mobile=" + s.phone));
        assertTrue(fetch(second).startsWith("200 "));

        Toolbar bar = (Toolbar) a.findViewById(R.id.toolbar);
        bar.getMenu().performIdentifierAction(R.id.action_switch, 0);
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_pop_sort);
        assertEquals(2, list.getAdapter().getCount());
        // Picking row 0 switches to the first baby within the same activity, reloading its
        // WebView.
        list.performItemClick(null, 0, 0);
        assertEquals("宝宝1病历档案", title(a));
        String first = loaded(a);
        assertTrue(first, first.contains("babyId=" + babies.get(0)));
        assertTrue(fetch(first).startsWith("200 "));
        // The same URL with its token replaced by x gets 403, so the page checks the token.
        assertTrue(fetch(first.replaceAll("token=[^&]*", "token=x")).startsWith("403 "));
    }
}
