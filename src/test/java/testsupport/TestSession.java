package testsupport;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hq.hepatitis.bean.PatientBaseInfoBean;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.HApplication;
import com.hyphenate.easeui.utils.PreferenceManager;

import org.robolectric.shadows.ShadowLooper;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Shared helper of the job tests: the backend stand-in, a user registered
 * on it, a logged-in session stored the way LoginPresenter stores it, and a bounded wait on the main looper.
 */
public final class TestSession {
    public static final String PASSWORD = "abc123";
    // random start: each Robolectric sandbox has its own copy of this class, and the fake clock is the same in all
    private static final AtomicLong SEQ = new AtomicLong(new java.util.Random().nextInt(500_000_000));

    public final String phone, password, userId;
    public String token;
    public PatientBaseInfoBean profile;
    private boolean stored;

    private TestSession(String phone, String password, String userId) {
        this.phone = phone;
        this.password = password;
        this.userId = userId;
    }

    /** Starts (or reuses) the stand-in server; call it in the test class's static initializer. */
    public static void start() {
        StubServer.start();
    }

    /** An 11-digit phone that no user on the stand-in has. */
    public static String newPhone() {
        String phone;
        do phone = "15" + String.format("%09d", SEQ.incrementAndGet() % 1_000_000_000L);
        while (StubServer.user(phone) != null);
        return phone;
    }

    /**
     * Drops the app singletons that outlive Robolectric's per-test Application (LocalStorage and its cached
     * user, PreferenceManager) and re-arms butterknife's click debounce, so each test starts with empty storage. Call it first in @Before.
     */
    public static void fresh() {
        try {
            Field f = LocalStorage.class.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
            LocalStorage.user = null;
            f = PreferenceManager.class.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        PreferenceManager.init(HApplication.getInstance());
        clicksEnabled();
    }

    /**
     * Scrolls a list to its last row as a finger does: drags that each end at rest (the list goes idle, so its scroll
     * listeners see the scroll stop) until the last row is on screen, then a fling to the end.
     */
    public static void scrollToEnd(RecyclerView rv) {
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 50 && lastVisible(rv) < rv.getAdapter().getItemCount() - 1; i++) {
            long t = SystemClock.uptimeMillis();
            float x = rv.getWidth() / 2f, from = rv.getHeight() * 0.9f, to = rv.getHeight() * 0.1f;
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, to, 0));
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x, to, 0));
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 510, MotionEvent.ACTION_UP, x, to, 0));
            ShadowLooper.idleMainLooper();
        }
        // a list whose rows all fit can't be dragged: a fling to its end still settles, as on a device
        rv.smoothScrollToPosition(rv.getAdapter().getItemCount() - 1);
        boolean moved = false;
        for (int frame = 0; frame < 300; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            if (rv.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) moved = true;
            else if (moved || frame > 60) break;
        }
    }

    private static int lastVisible(RecyclerView rv) {
        return rv.getChildCount() == 0 ? -1 : rv.getChildAdapterPosition(rv.getChildAt(rv.getChildCount() - 1));
    }

    /**
     * Clicks a view as a tap does, a frame after the last one: idles the main looper and re-arms butterknife's
     * click debounce (a static flag, re-armed by a post that never runs once the view is gone or the test ended).
     */
    public static void click(View v) {
        ShadowLooper.idleMainLooper();
        clicksEnabled();
        v.performClick();
    }

    private static void clicksEnabled() {
        try {
            Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The policy accepted as PolicyDialog's OK does it: stores the server's version and runs HApplication.init(). */
    public static void consent() {
        LocalStorage.getInstance().setProlicy(StubServer.config("policy").getAsJsonObject().get("version_no").getAsString());
        HApplication.init();
    }

    /** A new user on the stand-in (password {@link #PASSWORD}, empty profile); nothing stored in the app. */
    public static TestSession register() {
        String phone = newPhone();
        return new TestSession(phone, PASSWORD, StubServer.addUser(phone, PASSWORD));
    }

    /** fresh() + consent() + a new user, logged in (empty profile). */
    public static TestSession loggedIn() {
        fresh();
        consent();
        return register().store();
    }

    /** Fills the profile through user/updatePatientInfo (name, nation, birth date set), then refresh(). */
    public TestSession withProfile(int isHepatitis, String pregnantStatus) {
        JsonObject b = new JsonObject();
        b.addProperty("user_Id", userId);
        b.addProperty("full_Name", "王芳");
        b.addProperty("nation", "汉族");
        b.addProperty("birth_Date", "1992-03-15");
        b.addProperty("is_Hepatitis", isHepatitis);
        b.addProperty("pregnant_Status", pregnantStatus);
        if ("1".equals(pregnantStatus)) b.addProperty("last_Menstruation_Date", "2026-09-01");
        ok(StubServer.api(phone, "POST", "user/updatePatientInfo", b.toString()));
        return refresh();
    }

    /** Binds the seeded doctors of hospital h1 (d101 infection, d103 obstetrics, d104 paediatrics), then refresh(). */
    public TestSession withDoctors() {
        JsonObject b = new JsonObject();
        b.addProperty("hospital_Id", "h1");
        b.addProperty("infection_Doctor_User_Id", "d101");
        b.addProperty("obstetrics_Doctor_User_Id", "d103");
        b.addProperty("pediatrics_Doctor_User_Id", "d104");
        b.addProperty("patient_User_Id", userId);
        ok(StubServer.api(phone, "POST", "user/addBindDoctor", b.toString()));
        return refresh();
    }

    /** withProfile(1, "1") + withDoctors(): a pregnant HBV patient with doctors, whom the app routes to Main. */
    public TestSession complete() {
        return withProfile(1, "1").withDoctors();
    }

    /**
     * Stores the session as LoginPresenter does after a login: a fresh token, id, phone, login flag, and the
     * profile from user/getPatientInfo via LocalStorage.setUser + saveUser.
     */
    public TestSession store() {
        stored = true;
        token = StubServer.issueToken(phone);
        profile = fetchProfile();
        LocalStorage ls = LocalStorage.getInstance();
        ls.setToken(token);
        ls.setId(userId);
        ls.setPhone(phone);
        ls.setLogin(true);
        LocalStorage.setUser(profile);
        ls.saveUser();
        return this;
    }

    /** Re-reads profile from the stand-in; a session stored in the app (store(), loggedIn()) is stored again. */
    public TestSession refresh() {
        if (stored) return store();
        profile = fetchProfile();
        return this;
    }

    private PatientBaseInfoBean fetchProfile() {
        return new Gson().fromJson(ok(StubServer.api(phone, "GET", "user/getPatientInfo", null)).get("data"),
                PatientBaseInfoBean.class);
    }

    private static JsonObject ok(String envelope) {
        JsonObject o = JsonParser.parseString(envelope).getAsJsonObject();
        if (!"0".equals(o.get("errCode").getAsString())) throw new AssertionError(envelope);
        return o;
    }

    /** Idles the main looper until done is true, for at most 5 s; returns done's last value. */
    public static boolean waitUntil(BooleanSupplier done) {
        return waitUntil(5000, done);
    }

    public static boolean waitUntil(long maxMillis, BooleanSupplier done) {
        // counted, not timed: under Robolectric System.currentTimeMillis() is the paused looper's clock
        for (long i = 0; ; i += 10) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return true;
            if (i >= maxMillis) return false;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
