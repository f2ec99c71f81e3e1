/*
 * Drives the home tab inside MainActivity against StubServer: the banner pager and its
 * auto-scroll, the notice line, the doctor card, the advice block, the assay photo grid and the
 * next-step link. The auto-scroll timer runs on a TestScheduler installed through RxJavaHooks, so
 * ticks.advanceTimeBy stands in for real seconds, and tearDown resets the hook. Loads are
 * asynchronous, so most checks poll with waitUntil. click taps a view, drains the main looper, and
 * returns the screen it started, if any. Reloads are triggered by posting RefreshDoctorMessage on
 * the default EventBus.
 */
package com.hq.hepatitis.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSession.waitUntil;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hq.hepatitis.R;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.home.adapter.ADAdapter;
import com.hq.hepatitis.ui.home.deliveryinformation.DeliveryBabySupplyActivity;
import com.hq.hepatitis.ui.home.deliveryinformation.DeliveryInformationActivity;
import com.hq.hepatitis.ui.main.MainActivity;
import com.hq.hepatitis.ui.main.MainActivityTest;
import com.hq.hepatitis.ui.my.doctor.AttendingDoctorActiity;
import com.hq.hepatitis.ui.my.information.CorrelationActivity;
import com.hq.hepatitis.widget.ImageDetailActivity;
import com.hq.library.bean.RefreshDoctorMessage;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.bean.RefreshAmongListMessage;
import com.hyphenate.easeui.utils.PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import stubserver.StubServer;
import testsupport.TestSession;

/** The home tab (HomeFragment + HomePresenter) and its assay photos, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MainActivityTest.RealTabHost.class, MainActivityTest.RealTabSpec.class})
public class HomeFragmentTest {
    static {
        // Runs once when the class loads, before any test.
        TestSession.start();
    }

    // Set by open() or directly by a test. click() reads the started screens from this activity.
    private MainActivity act;
    private HomeFragment home;

    // Runs after each test so that open screens and the scheduler hook do not carry into the next
    // test.
    @After
    public void tearDown() {
        MainActivityTest.closeAll();
        // Without this reset, the TestScheduler would keep replacing the computation scheduler in
        // later tests.
        RxJavaHooks.reset();
    }

    private void open() {
        act = MainActivityTest.open();
        home = (HomeFragment) act.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // The fragment fills llContent after its load returns, so an empty container means the
        // data is not shown yet.
        assertTrue(waitUntil(() -> home.llContent.getChildCount() > 0));
    }

    /** The view showing exactly this text under root, or null. */
    static View text(View root, String t) {
        // Depth-first search. A TextView matches only if its text is equal and it is actually
        // shown, so hidden copies of the same text are skipped. The first match in child order
        // wins.
        if (root instanceof TextView && t.equals(((TextView) root).getText().toString()) && root.isShown()) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = text(((ViewGroup) root).getChildAt(i), t);
                if (v != null) return v;
            }
        return null;
    }

    private Intent click(View v) {
        // Clicks often post work to the main looper, so the looper is drained before reading what
        // was started.
        v.performClick();
        ShadowLooper.idleMainLooper();
        // Returns null when the click started no screen. The intent is consumed, so a second call
        // would not see it again.
        return shadowOf(act).getNextStartedActivity();
    }

    // Compares class names only. Extras are checked by the callers.
    private static void assertScreen(Class<?> screen, Intent i) {
        assertEquals(screen.getName(), i.getComponent().getClassName());
    }

    @Test
    public void homeShowsItsBlocksAndEachLinkOpensItsScreen() {
        TestScheduler ticks = new TestScheduler();
        // Every computation-scheduler timer, including the banner auto-scroll, now waits for
        // ticks.advanceTimeBy.
        RxJavaHooks.setOnComputationScheduler(s -> ticks);
        TestSession s = TestSession.loggedIn().complete();
        StubServer.addAdvice(s.phone, "liver_HBV_DNA_Result", "2.1E+05", "quantitative_HBsAg_Result", "阳性",
                "consulting_Suggestion", "按时复查肝功能");
        open();
        ViewPager vp = home.mViewPager;
        // The default banner set gives two pages, and with two banners the pager starts on page 0.
        assertEquals(2, vp.getAdapter().getCount());
        assertEquals(0, vp.getCurrentItem());
        // Three simulated seconds fire one auto-scroll step, and draining the looper applies it,
        // which moves the pager from page 0 to page 1.
        ticks.advanceTimeBy(3, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals(1, vp.getCurrentItem());
        // The page's view comes from the adapter's item for page 1, the page now shown.
        Intent banner = click(((ADAdapter) vp.getAdapter()).getItem(1).getView().findViewById(R.id.iv_ad));
        assertScreen(ADDetailActivity.class, banner);
        // The banner link is opened in ADDetailActivity with its linked URL and a fixed title.
        assertEquals(StubServer.baseUrl() + "/frontend/pages/banner2", banner.getStringExtra(ADDetailActivity.URL));
        assertEquals("banner查看-详情页", banner.getStringExtra(ADDetailActivity.TITLE));

        String notice = "周一上午、周三下午门诊，请携带近期化验单。";
        // The notice is repeated with spaces between the copies, which the regex allows for any
        // run of one or more spaces.
        assertTrue(home.tvNoticeMsg.getText().toString().matches(notice + " +" + notice));
        assertEquals(View.VISIBLE, home.ivNoticeIcon.getVisibility());
        View content = home.llContent;
        assertNotNull(text(content, "第一人民医院 感染科 主任医师"));
        Intent chat = click(content.findViewById(R.id.btn_contact));
        assertScreen(ChatActivity.class, chat);
        // The chat is opened with the doctor's user id and a title made of the name and role.
        assertEquals("13900000101", chat.getStringExtra("userId"));
        assertEquals("王建华 (主治医生)", chat.getStringExtra("chat_title"));
        // The card around the contact button opens the doctor's page, so a tap outside the button
        // goes elsewhere.
        assertScreen(AttendingDoctorActiity.class, click((View) content.findViewById(R.id.btn_contact).getParent()));

        assertNotNull(text(content, "随访时间"));
        assertNotNull(text(content, "随访内容"));
        assertNotNull(text(content, "母亲"));
        assertNotNull(text(content, "HBV-DNA 异常"));
        assertNotNull(text(content, "乙肝五项 阳性"));
        assertNotNull(text(content, "按时复查肝功能"));
        // The "more" link is found through the parent of the advice heading, so it is the link of
        // that block and not another block's.
        assertScreen(AdviceActivity.class, click(((View) text(content, "诊疗建议").getParent()).findViewById(R.id.tv_more)));
        assertNotNull(content.findViewById(R.id.gv_photo));
        assertNotNull(text(content, "请上传最近一次化验单"));
        // Asserts the next-step link shown to a user in the state that complete() sets up.
        assertScreen(DeliveryInformationActivity.class, click(text(content, "宝宝出生了？点这里")));
    }

    /** Pages: last two shown banners, the four shown (banner 2 is hidden), the first two; from page 6 it jumps to 2. */
    @Test
    public void moreThanTwoShownBannersLoopRoundInTheAutoScroll() {
        TestScheduler ticks = new TestScheduler();
        // Same timer hook as above, so each advanceTimeBy step fires one scroll.
        RxJavaHooks.setOnComputationScheduler(sc -> ticks);
        JsonArray banners = new JsonArray();
        for (int i = 0; i < 5; i++) {
            JsonObject b = new JsonObject();
            b.addProperty("image_Config_Url", StubServer.baseUrl() + "/frontend/img/00" + (10 + i) + "ff.png");
            // Banner 2 is hidden, leaving banners 0, 1, 3 and 4 shown.
            b.addProperty("image_Config_Is_Show", i == 2 ? 0 : 1);
            b.addProperty("image_Config_Linked_Url", StubServer.baseUrl() + "/frontend/pages/banner" + i);
            banners.add(b);
        }
        // The custom list is served only while logging in and opening. The finally block puts it
        // back so it does not carry into later tests.
        StubServer.setConfig("banners", banners.toString());
        try {
            TestSession.loggedIn().complete();
            open();
        } finally {
            StubServer.setConfig("banners", "null");
        }
        ViewPager vp = home.mViewPager;
        // 2 + 4 + 2 = 8 pages. The pager starts at page 2, the first real banner.
        assertEquals(8, vp.getAdapter().getCount());
        assertEquals(2, vp.getCurrentItem());
        List<Integer> seen = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            ticks.advanceTimeBy(3, TimeUnit.SECONDS);
            // Runs the smooth scroll's posted frames.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            vp.computeScroll(); // the frames after the smooth scroll has ended
            vp.computeScroll();
            // Lets the pager's end-of-scroll handling run, which is where a page past the real
            // range is moved back.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            seen.add(vp.getCurrentItem());
        }
        // Pages 3, 4 and 5 are reached in turn. The next step lands on page 6, the copy of the
        // first banner, and is moved to page 2, so the fourth reading is 2 and the fifth is 3.
        assertEquals(java.util.Arrays.asList(3, 4, 5, 2, 3), seen);
        // Page 4 is the third shown banner. The shown list is 0, 1, 3, 4, so page 4 holds banner
        // 3, whose URL ends in banner3.
        Intent shown = click(((ADAdapter) vp.getAdapter()).getItem(4).getView().findViewById(R.id.iv_ad));
        assertEquals(StubServer.baseUrl() + "/frontend/pages/banner3", shown.getStringExtra(ADDetailActivity.URL));

        // a reload shows the new banners' pages, not the old ones kept by the pager
        for (int i = 0; i < 5; i++) banners.get(i).getAsJsonObject().addProperty("image_Config_Linked_Url",
                StubServer.baseUrl() + "/frontend/pages/new" + i);
        // The same banners are served again with new linked URLs, so only the links tell the old
        // pages from the new ones.
        StubServer.setConfig("banners", banners.toString());
        // Kept so the wait below can tell that the pager received a new adapter.
        ADAdapter before = (ADAdapter) vp.getAdapter();
        try {
            EventBus.getDefault().post(new RefreshDoctorMessage(act));
            // Waits both for the adapter swap and for page 4's view to exist, since the click
            // below needs that view.
            assertTrue(waitUntil(() -> vp.getAdapter() != before && ((ADAdapter) vp.getAdapter()).getItem(4).getView() != null));
        } finally {
            StubServer.setConfig("banners", "null");
        }
        shown = click(((ADAdapter) vp.getAdapter()).getItem(4).getView().findViewById(R.id.iv_ad));
        // The new link proves the click goes to the reloaded banner and not to a page the pager
        // kept.
        assertEquals(StubServer.baseUrl() + "/frontend/pages/new3", shown.getStringExtra(ADDetailActivity.URL));
    }

    @Test
    public void nextStepFollowsThePregnancyStateAndReloadsOnRefreshDoctorMessage() {
        // A profile with pregnancy status "0" shows the pregnancy link on the home tab.
        TestSession s = TestSession.loggedIn().withProfile(1, "0").withDoctors();
        open();
        Intent i = click(text(home.llContent, "怀孕了？点这里"));
        assertScreen(CorrelationActivity.class, i);
        // TYPE 0 is the value this link puts in the intent extra.
        assertEquals(0, i.getIntExtra("TYPE", -1));

        // Stores a birth with a day, a time and a baby count but no baby details, so the next step
        // becomes adding baby info.
        StubServer.api(s.phone, "POST", "archives/v3/patient/baby/birth/info/add",
                "{\"delivery_Day\":\"2026-11-01\",\"delivery_Time\":\"08:30\",\"baby_Number\":\"1\"}");
        // Cleared so that the wait below can see the reload set it again.
        act.babyInformationBean = null;
        EventBus.getDefault().post(new RefreshDoctorMessage(act));
        assertTrue(waitUntil(() -> text(home.llContent, "补充宝宝信息") != null && act.babyInformationBean != null));
        // The delivery info still lacks baby details, so the button opens a confirm dialog instead
        // of a screen, and click returns null.
        assertNull(click(text(home.llContent, "补充宝宝信息")));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请先将分娩信息补充完整", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the dialog sends the user to the delivery info form.
        assertScreen(DeliveryInformationActivity.class, shadowOf(act).getNextStartedActivity());

        // Adds the first baby's weight, height and defect answer, so the delivery info is
        // complete.
        StubServer.api(s.phone, "POST", "archives/v3/patient/baby/birth/info/add", "{\"first_Baby_Weight\":\"3200\","
                + "\"first_Baby_Height\":\"50\",\"first_Baby_Have_Physiological_Defect\":\"否\"}");
        act.babyInformationBean = null; // not loaded: the button loads it first
        text(home.llContent, "补充宝宝信息").performClick();
        // peekNextStartedActivity does not consume the intent, so it can be polled before
        // getNextStartedActivity takes it.
        assertTrue(waitUntil(() -> shadowOf(act).peekNextStartedActivity() != null));
        assertScreen(DeliveryBabySupplyActivity.class, shadowOf(act).getNextStartedActivity());

        // a load that fails closes its dialog
        act.babyInformationBean = null;
        // StubServer rejects this token, so the baby info load fails.
        PreferenceManager.getInstance().setToken("unknown-token");
        text(home.llContent, "补充宝宝信息").performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // A loading dialog is shown while the baby info loads.
        assertTrue(loading.isShowing());
        assertTrue(waitUntil(() -> !loading.isShowing()));
        // After the failure the dialog is closed and no screen is started.
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void aFailedLoadShowsTheFailedViewAndRetryLoads() {
        TestSession s = TestSession.loggedIn().complete();
        // Setting the token before the activity starts makes the home tab's first load fail.
        PreferenceManager.getInstance().setToken("unknown-token");
        act = MainActivityTest.start();
        TextView state = (TextView) act.findViewById(R.id.progress_state_message);
        assertTrue(waitUntil(() -> state.isShown() && "加载失败，点击重试".equals(state.getText().toString())));
        // The real token is restored before retrying, so the retry can succeed.
        PreferenceManager.getInstance().setToken(s.token);
        ((View) state.getParent()).performClick();
        // The fragment is read here because open() was not used in this test.
        home = (HomeFragment) act.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // A successful retry hides the failure view and fills the content.
        assertTrue(waitUntil(() -> !state.isShown() && home.llContent.getChildCount() > 0));
    }

    // Records each RefreshAmongListMessage posted while it is registered, so a test can count
    // them.
    public static class Bus {
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void on(RefreshAmongListMessage m) {
            got.add(m);
        }
    }

    @Test
    public void photosPickedOnHomeAreUploadedShownAndDeletedFromTheirDetail() throws Exception {
        TestSession s = TestSession.loggedIn().complete();
        open();
        GridView grid = (GridView) home.llContent.findViewById(R.id.gv_photo);
        // One cell before any upload: the cell whose click starts picking.
        assertEquals(1, grid.getAdapter().getCount());
        // All three permissions are granted up front, so the click goes straight to the picker
        // without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_photo).performClick();
        // The picker is started for a result, possibly after a posted step, so the test polls
        // until it is recorded.
        assertTrue(waitUntil(() -> shadowOf(act).peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult chooser = shadowOf(act).getNextStartedActivityForResult();
        // Two file URIs in one ClipData form the multi-select shape of a pick result.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(png("a.png")));
        clip.addItem(new ClipData.Item(Uri.fromFile(png("b.png"))));
        Intent picked = new Intent();
        picked.setClipData(clip);
        Bus bus = new Bus();
        EventBus.getDefault().register(bus);
        try {
            shadowOf(act).receiveResult(chooser.intent, Activity.RESULT_OK, picked);
            // Two uploaded photos plus the picking cell make three cells.
            assertTrue(waitUntil(() -> grid.getAdapter().getCount() == 3));
            assertEquals("上传成功,可在个人中查看化验单列表", ShadowToast.getTextOfLatestToast());
            // One refresh message is posted for the batch of two photos, not one per photo.
            assertEquals(1, bus.got.size());
        } finally {
            EventBus.getDefault().unregister(bus);
        }
        JsonArray assays = StubServer.user(s.phone).getAsJsonArray("assays");
        assertEquals(2, assays.size());
        // The uploader recorded on the server equals the phone kept in LocalStorage.
        assertEquals(LocalStorage.getInstance().getPhone(), assays.get(0).getAsJsonObject().get("assay_Upload_Person").getAsString());

        String id = assays.get(1).getAsJsonObject().get("assay_Id").getAsString();
        // Grid position 1 opens the detail of the second stored assay, with its id and URL as
        // extras.
        Intent detail = click(grid.getAdapter().getView(1, null, grid).findViewById(R.id.iv_photo));
        assertScreen(ImageDetailActivity.class, detail);
        assertEquals(id, detail.getStringExtra(ImageDetailActivity.ID));
        assertEquals(assays.get(1).getAsJsonObject().get("assay_Url").getAsString(), detail.getStringExtra(ImageDetailActivity.URL));
        ImageDetailActivity d = Robolectric.buildActivity(ImageDetailActivity.class, detail).setup().get();
        d.findViewById(R.id.tv_image_detail_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the delete finishes the detail screen, and the home grid drops back to two
        // cells.
        assertTrue(waitUntil(() -> d.isFinishing() && grid.getAdapter().getCount() == 2));
        // Only one assay is left on the server.
        assertEquals(1, StubServer.user(s.phone).getAsJsonArray("assays").size());
    }

    private static File png(String name) throws Exception {
        // Writes a small 40x30 RGB PNG into the app's cache dir, so the pick result points at a
        // real, decodable image file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        img.setRGB(1, 1, 0x00ff00);
        ImageIO.write(img, "png", f);
        return f;
    }
}
