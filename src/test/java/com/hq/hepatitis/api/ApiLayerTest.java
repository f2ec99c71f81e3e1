/*
 * Robolectric tests that send real Retrofit calls from HepatitisFactory through
 * RxResultHelper.handleResult to StubServer. They check how each reply becomes an emitted value or
 * a ServerException. On an expired token the client must get a new token, store it in both
 * LocalStorage and the chat library's PreferenceManager, and retry the call. StubServer starts
 * once per class; each test then initialises EaseUI and fetches the API object.
 */
package com.hq.hepatitis.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hq.hepatitis.bean.ApiResponse;
import com.hq.hepatitis.bean.PatientBaseInfoBean;
import com.hq.hepatitis.bean.UpdateBean;
import com.hq.hepatitis.bean.request.PhoneRequest;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.HApplication;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.ServerException;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.utils.PreferenceManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.Observable;
import rx.observers.TestSubscriber;
import stubserver.StubServer;

/**
 * The Retrofit layer (HepatitisFactory + RxResultHelper) and the token refresh of the shared OkHttp client, against
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HApplication.class)
public class ApiLayerTest {
    @BeforeClass
    public static void startServer() {
        // before HApplication.onCreate reads the host setting
        StubServer.start();
    }

    private HepatitisApi api;

    @Before
    public void setUp() {
        // In the app DemoHelper.init does this, run by HApplication.init once the policy is accepted.
        EaseUI.getInstance().init(RuntimeEnvironment.getApplication());
        api = HepatitisFactory.getHepatitisApi();
    }

    /**
     * Shared driver: it applies handleResult, subscribes, and blocks until completion or error, so
     * assertions never race the network callbacks.
     */
    private static <T> TestSubscriber<T> run(Observable<ApiResponse<T>> call) {
        TestSubscriber<T> ts = new TestSubscriber<>();
        call.compose(RxResultHelper.<T>handleResult()).subscribe(ts);
        ts.awaitTerminalEvent();
        return ts;
    }

    /**
     * Success path: exactly one emitted item and no error, and the item is returned for field
     * checks.
     */
    private static <T> T data(Observable<ApiResponse<T>> call) {
        TestSubscriber<T> ts = run(call);
        ts.assertNoErrors();
        ts.assertValueCount(1);
        return ts.getOnNextEvents().get(0);
    }

    /**
     * Failure path: no item and exactly one error, which must be a ServerException and is returned
     * so tests can read errCode and the message.
     */
    private static <T> ServerException error(Observable<ApiResponse<T>> call) {
        TestSubscriber<T> ts = run(call);
        ts.assertNoValues();
        assertEquals(1, ts.getOnErrorEvents().size());
        assertTrue(ts.getOnErrorEvents().get(0) instanceof ServerException);
        return (ServerException) ts.getOnErrorEvents().get(0);
    }

    @Test
    public void expiredTokenIsRefreshedStoredAndTheCallRetried() {
        String phone = "13900000301";
        // addUser returns the server-side user id, which the fetched profile must echo back.
        String id = StubServer.addUser(phone, "abc123");
        String old = StubServer.issueToken(phone);
        LocalStorage.getInstance().setToken(old);
        // Expiring the token after storing it forces the first getBaseInfo onto the expired-token
        // path.
        StubServer.expireToken(old);

        PatientBaseInfoBean profile = data(api.getBaseInfo());

        assertEquals(id, profile.getUser_Id());
        String fresh = LocalStorage.getInstance().getToken();
        // A different token proves the refresh happened, and the PreferenceManager comparison
        // proves both stores hold it.
        assertNotEquals(old, fresh);
        assertEquals(fresh, PreferenceManager.getInstance().getToken());
        // A second call also succeeds, now using the refreshed token that was stored.
        assertEquals(id, data(api.getBaseInfo()).getUser_Id());
    }

    @Test
    public void failedRefreshPassesTheExpiredErrorOn() {
        // StubServer never issued this token, so no refresh can succeed.
        LocalStorage.getInstance().setToken("no-such-token");

        ServerException e = error(api.getBaseInfo());

        // The expired-session code and message reach the subscriber, and the stored token is left
        // unchanged.
        assertEquals("20204", e.errCode);
        assertEquals("登录已过期，请重新登录", e.getMessage());
        assertEquals("no-such-token", PreferenceManager.getInstance().getToken());
    }

    @Test
    public void businessErrorBecomesServerExceptionWithTheServerMessage() {
        // The invalid apiToken argument makes the server reply with a business error code, not a
        // transport failure.
        ServerException e = error(api.getCodeV4(new PhoneRequest("13900000304"), "stale"));

        assertEquals("20207", e.errCode);
        assertEquals("apiToken无效，请重新获取验证码", e.getMessage());
        // smsCode returns null, showing the rejected request created no code for that phone.
        assertNull(StubServer.smsCode("13900000304"));
    }

    @Test
    public void successWithoutDataEmitsNull() {
        // The current release config is saved so the finally block can restore it for later tests.
        String release = StubServer.config("release").toString();
        StubServer.setConfig("release", "null");
        try {
            TestSubscriber<UpdateBean> ts = run(api.cheakUpdate());
            ts.assertNoErrors();
            // handleResult emits the null data as a value, not as an error or an empty completion.
            ts.assertValue(null);
        } finally {
            StubServer.setConfig("release", release);
        }
    }
}
