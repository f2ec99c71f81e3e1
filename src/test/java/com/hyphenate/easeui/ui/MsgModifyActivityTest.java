/*
 * Tests quick phrases. ChatActivity's quick button opens an AlertDialog listing the stored
 * phrases, and its neutral button starts MsgModifyActivity for editing. Edits and additions are
 * saved to SharedPreferences under MSG_S and MSGS as one string, each phrase followed by "],"; the
 * chat's list then offers them. save drives the edit dialog to its confirm button, so act and lv
 * must be set first. The second test covers blank-text refusal, the ten-phrase limit, and
 * tv_cancel restoring the three defaults held in MS.
 */
package com.hyphenate.easeui.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.TestSession;

/** Quick messages (MsgModifyActivity from the chat screen, and the chat input's phrase list). */
@RunWith(RobolectricTestRunner.class)
public class MsgModifyActivityTest {
    static {
        TestSession.start();
    }

    private MsgModifyActivity act;
    private ListView lv;

    @Before
    public void setUp() {
        TestSession s = TestSession.loggedIn();
        DemoHelper.getInstance().hxLogin(s.phone, null);
    }

    private ChatActivity chat() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", "zxys");
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    /** The chat input's phrase list, opened from the quick-message button. */
    private AlertDialog phrases(ChatActivity chat) {
        chat.findViewById(com.hyphenate.chatuidemo.R.id.tv_quick).performClick();
        // The phrase list is the latest dialog after the click; the cast fails if a different kind
        // of dialog appeared.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private String row(int i) {
        return ((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_msg_content)).getText().toString();
    }

    /** Opens the edit dialog (row -1: add) and confirms the text. */
    private void save(int row, String text) {
        // The bar view is the add entry; a row click edits that row instead.
        if (row < 0) act.findViewById(R.id.bar).performClick();
        else lv.performItemClick(null, row, row);
        // Both paths open the same edit dialog, which is then the latest dialog.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.et_quick_msg)).setText(text);
        d.findViewById(R.id.tv_quick_confirm).performClick();
    }

    private static String stored() {
        // Reads the raw stored string, or an empty string if nothing was ever saved.
        return RuntimeEnvironment.getApplication().getSharedPreferences(MsgModifyActivity.MSG_S, 0).getString(MsgModifyActivity.MSGS, "");
    }

    @Test
    public void editsAndAddsPhrasesFromTheChatAndTheChatOffersThem() {
        ChatActivity chat = chat();
        AlertDialog list = phrases(chat);
        // Three default phrases before any edit.
        assertEquals(3, list.getListView().getCount());
        list.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Intent edit = shadowOf(chat).getNextStartedActivity();
        act = Robolectric.buildActivity(MsgModifyActivity.class, edit).setup().get();
        lv = (ListView) act.findViewById(R.id.lv_msgs);
        assertEquals("请补全您的病例信息,方便查看", row(0));

        // Edit row 0, then add a fourth; storage keeps list order, with the edited phrase first
        // and the new one last.
        save(0, "请按时服药");
        save(-1, "明天上午来复查");
        assertEquals(4, lv.getAdapter().getCount());
        assertEquals("明天上午来复查", row(3));
        // Every phrase is followed by "]," including the last, so the stored string ends with the
        // separator.
        assertEquals("请按时服药],我有事需要离开一下,不好意思],您需要来医院具体检查一下],明天上午来复查],", stored());

        chat = chat();
        list = phrases(chat);
        assertEquals(4, list.getListView().getCount());
        // Picking row 3 in the chat's list puts that phrase into the input box without sending it.
        list.getListView().performItemClick(null, 3, 3);
        assertEquals("明天上午来复查", ((TextView) chat.findViewById(com.hyphenate.chatuidemo.R.id.et_sendmessage)).getText().toString());
    }

    @Test
    public void emptyTextIsRefusedAtMostTenAndResetRestoresTheDefaults() {
        act = Robolectric.buildActivity(MsgModifyActivity.class).setup().get();
        lv = (ListView) act.findViewById(R.id.lv_msgs);
        // Blank text shows a toast and leaves the edit dialog open.
        save(-1, "");
        assertEquals("您保存的内容不可为空", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Starting from the 3 defaults, adding 常用语4 to 常用语10 gives 3 + 7 = 10, the limit.
        for (int i = 4; i <= 10; i++) save(-1, "常用语" + i);
        assertEquals(10, lv.getAdapter().getCount());
        // The eleventh phrase is refused with a toast; neither the list nor storage grows.
        save(-1, "常用语11");
        assertEquals("您最多自定义10条快捷消息", ShadowToast.getTextOfLatestToast());
        assertEquals(10, lv.getAdapter().getCount());
        assertTrue(stored().endsWith("常用语10],"));

        act.findViewById(R.id.tv_cancel).performClick();
        assertEquals(3, lv.getAdapter().getCount());
        // The reset writes back exactly MS, the string of defaults.
        assertEquals(MsgModifyActivity.MS, stored());
    }
}
