/*
 * Robolectric tests of the prompt that follows an unanswered message to the attending doctor. A
 * patient sends a text from ChatActivity, the main looper is advanced, and resuming MainActivity
 * should show an AlertDialog. Accepting opens a chat with zxys and forwards the last question
 * there. A reply in time, or cancelling the dialog, leaves no prompt. PreferenceManager's
 * send-show flag links the timer to the dialog: the expired wait sets it, and showing the dialog
 * clears it.
 */
package com.hq.hepatitis.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.hq.hepatitis.ui.main.MainActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.R;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.utils.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import com.hq.hepatitis.ui.main.MainActivityTest;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import testsupport.TestSession;

/** The attending doctor has not replied for 30 minutes; BaseActivity.onResume offers the online doctor. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MainActivityTest.RealTabHost.class, MainActivityTest.RealTabSpec.class}) // MainActivity's tabs
public class UnansweredDoctorPromptTest {
    static {
        // Runs once, when the class loads, before any setUp.
        TestSession.start();
    }

    // Chat ID of the attending doctor, also used as the sender of the in-time reply.
    private static final String DOCTOR = "13900000101";
    private TestSession s;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        // Each test begins logged in with a completed profile and logged in to chat, with the
        // guide turned off so MainActivity opens without starting it.
        s = TestSession.loggedIn().complete();
        DemoHelper.getInstance().hxLogin(s.phone, null);
        PreferenceManager.getInstance().setGuideShow(false);
        // MainActivity stays alive for the whole test so backToMain can pause and resume it.
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Sends a text to the attending doctor from the chat screen, then leaves the chat. */
    private void askDoctor(String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", DOCTOR);
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ((TextView) chat.get().findViewById(R.id.et_sendmessage)).setText(text);
        chat.get().findViewById(R.id.btn_send).performClick();
        // Running the chat screen through to destroy leaves MainActivity as the screen resumed
        // next.
        chat.pause().stop().destroy();
    }

    private AlertDialog backToMain() {
        // Pausing then resuming runs the onResume check. The method returns the latest dialog only
        // if it is a showing AlertDialog, and null otherwise.
        main.pause().resume();
        return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    @Test
    public void unansweredMessageOffersTheOnlineDoctorAndForwardsIt() {
        askDoctor("我的转氨酶偏高怎么办");
        // 31 minutes of simulated looper time passes the waiting period by one minute.
        ShadowLooper.idleMainLooper(31, TimeUnit.MINUTES);
        // The flag is already set by the expired wait before any screen resumes.
        assertTrue(PreferenceManager.getInstance().getSendShow());
        AlertDialog prompt = backToMain();
        assertEquals("您的消息主治医生暂未回复，是否咨询小贝壳在线医生？",
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // Showing the dialog clears the flag, so a later resume would not show it again.
        assertFalse(PreferenceManager.getInstance().getSendShow());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click so that the next activity start is recorded.
        ShadowLooper.idleMainLooper();

        Intent online = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), online.getComponent().getClassName());
        assertEquals("zxys", online.getStringExtra("userId"));
        // The zxys conversation is checked only after the chat screen is built from the recorded
        // intent.
        Robolectric.buildActivity(ChatActivity.class, online).setup();
        EMConversation zxys = EMClient.getInstance().chatManager().getAllConversations().get("zxys");
        List<EMMessage> sent = zxys.getAllMessages();
        // The newest message in that conversation must be the original question text.
        assertEquals("我的转氨酶偏高怎么办", sent.get(sent.size() - 1).getText());
    }

    @Test
    public void aReplyInTimeOrCancelLeavesNoPrompt() {
        askDoctor("请问下次什么时候复查");
        // 10 minutes, then a reply, then 25 more: 35 minutes in all, but only 10 before the reply,
        // so the reply must cancel the pending prompt.
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
        EMClient.getInstance().chatManager().receiveMessage(EMMessage.createTxtReceiveMessage("两周后", DOCTOR, s.phone));
        ShadowLooper.idleMainLooper(25, TimeUnit.MINUTES);
        assertFalse(PreferenceManager.getInstance().getSendShow());
        assertNull(backToMain());

        // A second round on the same MainActivity checks the cancel button.
        askDoctor("好的，谢谢");
        ShadowLooper.idleMainLooper(31, TimeUnit.MINUTES);
        AlertDialog prompt = backToMain();
        // After the negative button, no chat opens and a further resume shows nothing.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        assertNull(backToMain());
    }
}
