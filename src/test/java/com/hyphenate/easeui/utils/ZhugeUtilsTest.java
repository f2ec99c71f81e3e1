/*
 * Checks that events tracked through ZhugeUtils reach StubServer's tracker endpoint. Tracking
 * calls queue tasks on TrackTaskManager, and an upload worker thread with its own Looper sends the
 * results in batches; drain waits for both so that assertions see a settled server. setUp drains
 * anything left by earlier tests, clears the server log, then accepts the privacy policy and runs
 * HApplication.init so the tracker is set up again. Tests cover the batch upload on the eleventh
 * event, retention after a failed upload, the distinct id across login and logout, and timed
 * events.
 */
package com.hyphenate.easeui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.HApplication;
import com.vellavex.tracker.TrackTaskManager;
import com.vellavex.tracker.VgTrackerDataAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** Events tracked through ZhugeUtils reach the backend stand-in's tracker endpoint. */
@RunWith(RobolectricTestRunner.class)
public class ZhugeUtilsTest {
    static {
        // Only the server is started, not a session: these tests need no logged-in user.
        StubServer.start();
    }

    private Application app;

    @Before
    public void setUp() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        // Draining before clearing stops events queued by a previous test from arriving after the
        // clear and being counted here.
        drain();
        StubServer.clearTrackerEvents();
        // the app starts its SDKs, the tracker among them, once the privacy policy is accepted
        LocalStorage.getInstance().setProlicy("2");
        HApplication.init();
    }

    /** Waits until queued track tasks, then the upload worker, have run. */
    private static void drain() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The latch task is queued behind earlier track tasks, so once it runs, everything queued
        // before it has run; await gives up after 10 seconds and fails the test.
        TrackTaskManager.getInstance().addTrackEventTask(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Then idles the tracker worker thread's looper, found by thread name, so any upload those
        // tasks posted runs before returning; a worker that has not started or has died is
        // skipped.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            Thread t = looper.getThread();
            if (t.getName().equals("com.vellavex.tracker.AnalyticsMessages.Worker") && t.isAlive()) {
                shadowOf(looper).idle();
            }
        }
    }

    private void flush() throws InterruptedException {
        drain();
        // Draining before flush ensures every track has been queued; draining after ensures the
        // upload has run.
        VgTrackerDataAPI.sharedInstance(app).flush();
        drain();
    }

    private static String name(JsonObject e) {
        // Each posted JSON object carries its event name under event.name.
        return e.getAsJsonObject("event").get("name").getAsString();
    }

    @Test
    public void eventsPastThresholdAreUploadedAndRestOnFlush() throws Exception {
        // One event with properties, then nine plain events below: ten in all.
        ZhugeUtils.getInstance().setTrack("点击Banner", new ZhugeUtils.JSONObjectBuilder()
                .setKeyVaule("顺序", "1").setKeyVaule("链接", "http://a/b").getJsonObject());
        for (int i = 2; i <= 10; i++) {
            ZhugeUtils.getInstance().setEvent("事件" + i);
        }
        drain();
        // Ten queued events do not trigger an upload.
        assertEquals(0, StubServer.trackerEvents().size());

        // The eleventh event triggers an upload of the first ten in order; the eleventh stays
        // queued until a flush.
        ZhugeUtils.getInstance().setTrack("事件11");
        drain();
        List<JsonObject> events = StubServer.trackerEvents();
        assertEquals(10, events.size());
        JsonObject first = events.get(0);
        assertEquals("点击Banner", name(first));
        assertEquals("TRACK", first.getAsJsonObject("event").get("type").getAsString());
        assertEquals("1", first.getAsJsonObject("properties").get("顺序").getAsString());
        assertEquals("http://a/b", first.getAsJsonObject("properties").get("链接").getAsString());
        // Server order follows tracking order, so index 9 is 事件10.
        assertEquals("事件10", name(events.get(9)));

        flush();
        events = StubServer.trackerEvents();
        // Flush sends the one left over: 10 + 1 = 11.
        assertEquals(11, events.size());
        assertEquals("事件11", name(events.get(10)));
    }

    @Test
    public void failedUploadKeepsEventsForNextFlush() throws Exception {
        int closedPort;
        // Binds an ephemeral port and closes it at once, so the socket no longer listens there and
        // uploads to it fail to connect.
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        // Points the tracker's uploads at the closed port.
        ZhugeUtils.getInstance().init(app, false, "YOUR_ZHUGE_APP_NAME", "http://127.0.0.1:" + closedPort);
        ZhugeUtils.getInstance().setTrack("离线事件");
        flush();
        // The upload failed, so nothing reached the server, yet the event must still be held.
        assertEquals(0, StubServer.trackerEvents().size());

        // Running init again restores the normal upload address; the next flush sends the held
        // event.
        HApplication.init();
        flush();
        List<JsonObject> events = StubServer.trackerEvents();
        assertEquals(1, events.size());
        assertEquals("离线事件", name(events.get(0)));
    }

    @Test
    public void loginAndLogoutChangeTheIdSentWithLaterEvents() throws Exception {
        ZhugeUtils.getInstance().setTrack("登录前");
        // setUser adds distinct_id to later events and logOut removes it, so only the middle event
        // carries user-42.
        ZhugeUtils.getInstance().setUser("user-42", null);
        ZhugeUtils.getInstance().setTrack("登录后");
        ZhugeUtils.getInstance().logOut();
        ZhugeUtils.getInstance().setTrack("退出后");
        flush();
        List<JsonObject> events = StubServer.trackerEvents();
        assertEquals(3, events.size());
        assertFalse(events.get(0).has("distinct_id"));
        assertEquals("user-42", events.get(1).get("distinct_id").getAsString());
        assertFalse(events.get(2).has("distinct_id"));
    }

    @Test
    public void timedEventCarriesItsDuration() throws Exception {
        ZhugeUtils.getInstance().startTrack("诊疗建议浏览时长");
        // Draining records the start before the 60 ms sleep, so the measured duration is at least
        // 60.
        drain();
        Thread.sleep(60);
        ZhugeUtils.getInstance().endTrack("诊疗建议浏览时长");
        // Sends an event whose given duration of 1234 lands under properties, unlike the timed
        // event's event.duration.
        ZhugeUtils.getInstance().setEventDurTime("设置界面", 1234);
        flush();
        List<JsonObject> events = StubServer.trackerEvents();
        assertEquals(2, events.size());
        JsonObject timed = events.get(0).getAsJsonObject("event");
        // TRACK_TIME marks the timed event produced by startTrack and endTrack.
        assertEquals("TRACK_TIME", timed.get("type").getAsString());
        assertTrue(timed.get("duration").getAsLong() >= 60);
        assertEquals(1234, events.get(1).getAsJsonObject("properties").get("duration").getAsLong());
    }
}
