/*
 * Tests the doctor rating flow against StubServer. Leaving a doctor chat that received a reply
 * shows ScoreDialog and sets the pending flag read by PreferenceManager.getIsShow. While that flag
 * is true, a screen coming to the front starts ScoreActivity. A star score or a decline is posted
 * to the server, clears the flag and finishes the screen; back leaves the flag set, and a refused
 * post keeps both the screen and the flag. session builds a logged-in user, with doctors only when
 * asked, and scores reads what the server recorded.
 */
package com.hyphenate.easeui.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSession.waitUntil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.hq.hepatitis.ui.tools.FragmentWrapActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.chatuidemo.widget.ScoreDialog;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import testsupport.TestSession;

/** Rating the attending doctor (ScoreDialog at the end of the chat, ScoreActivity while the prompt is pending). */
@RunWith(RobolectricTestRunner.class)
public class ScoreActivityTest {
    static {
        TestSession.start();
    }

    /**
     * Chat peer id; the rating from this chat is recorded against doctor_User_Id d101.
     */
    private static final String DOCTOR = "13900000101";

    private static TestSession session(boolean doctors) {
        // withDoctors is required for a rating post to succeed: the third test builds its session
        // without doctors and its post is refused.
        TestSession s = TestSession.loggedIn().withProfile(1, "1");
        if (doctors) s.withDoctors();
        DemoHelper.getInstance().hxLogin(s.phone, null);
        return s;
    }

    private static JsonArray scores(TestSession s) {
        // Index 0 is the first rating posted within each test.
        return StubServer.user(s.phone).getAsJsonArray("scores");
    }

    /** A screen of the app (a BaseActivity) coming to the front; returns the ScoreActivity it started, if any. */
    private static Intent resumeAScreen() {
        // Building and resuming any app screen runs the pending-prompt check; FragmentWrapActivity
        // is used for that.
        Activity a = Robolectric.buildActivity(FragmentWrapActivity.class).setup().get();
        Intent next = shadowOf(a).getNextStartedActivity();
        // Null both when nothing was started and when a different activity was.
        return next != null && ScoreActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
    }

    @Test
    public void leavingARepliedDoctorChatAsksForAStarScoreAndSendsIt() {
        TestSession s = session(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", DOCTOR);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // A doctor reply after the chat opens; idling the main looper lets the chat handle it
        // before back is pressed.
        EMClient.getInstance().chatManager().receiveMessage(EMMessage.createTxtReceiveMessage("检查结果正常", DOCTOR, s.phone));
        ShadowLooper.idleMainLooper();
        // Back on a replied doctor chat shows ScoreDialog instead of leaving at once, and marks
        // the prompt as pending.
        chat.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof ScoreDialog && d.isShowing());
        assertTrue(PreferenceManager.getInstance().getIsShow());
        d.findViewById(R.id.tv_commit).performClick();
        // Committing without a star is refused with a toast.
        assertEquals("您还没有评分", ShadowToast.getTextOfLatestToast());
        // iv4 picks four stars, recorded as score 4.
        d.findViewById(R.id.iv4).performClick();
        d.findViewById(R.id.tv_commit).performClick();
        assertTrue(waitUntil(() -> !d.isShowing()));
        assertEquals("已评分", ShadowToast.getTextOfLatestToast());
        assertEquals(4, scores(s).get(0).getAsJsonObject().get("score").getAsInt());
        assertEquals("d101", scores(s).get(0).getAsJsonObject().get("doctor_User_Id").getAsString());
        assertFalse(PreferenceManager.getInstance().getIsShow());
        // After a successful rating the chat finishes.
        assertTrue(chat.isFinishing());
    }

    @Test
    public void pendingPromptOpensScoreActivityUntilScoredOrDeclinedBackLeavesItPending() {
        TestSession s = session(true);
        // No prompt is pending yet, so resuming starts nothing.
        assertNull(resumeAScreen());
        PreferenceManager.getInstance().setIsShow(true);
        Intent score = resumeAScreen();
        ActivityController<ScoreActivity> c = Robolectric.buildActivity(ScoreActivity.class, score).setup();
        // Back finishes ScoreActivity without posting; the prompt stays pending, so the next
        // resumed screen starts it again.
        c.get().onBackPressed();
        assertTrue(c.get().isFinishing());
        assertTrue(PreferenceManager.getInstance().getIsShow());

        ScoreActivity act = Robolectric.buildActivity(ScoreActivity.class, resumeAScreen()).setup().get();
        // iv declines: the server records score -1, the flag clears, and a later screen starts no
        // prompt.
        act.findViewById(R.id.iv).performClick();
        assertTrue(waitUntil(act::isFinishing));
        assertEquals(-1, scores(s).get(0).getAsJsonObject().get("score").getAsInt());
        assertFalse(PreferenceManager.getInstance().getIsShow());
        assertNull(resumeAScreen());
    }

    @Test
    public void refusedScoreKeepsTheScreenAndThePrompt() {
        // No doctors in this session, so the server refuses the post.
        session(false);
        PreferenceManager.getInstance().setIsShow(true);
        ScoreActivity act = Robolectric.buildActivity(ScoreActivity.class).setup().get();
        act.findViewById(R.id.tv_commit).performClick();
        assertEquals("您还没有评分", ShadowToast.getTextOfLatestToast());
        // iv2 picks two stars; the post fails, so the screen stays open and the prompt stays
        // pending.
        act.findViewById(R.id.iv2).performClick();
        act.findViewById(R.id.tv_commit).performClick();
        assertTrue(waitUntil(() -> "评分失败,请重试".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(act.isFinishing());
        assertTrue(PreferenceManager.getInstance().getIsShow());
    }
}
