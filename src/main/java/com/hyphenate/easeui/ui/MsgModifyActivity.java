/*
 * Lets the user view, add, edit and reset a list of quick reply messages. The list is kept in
 * SharedPreferences as one string, with each entry followed by "],". init loads the stored string,
 * or the built-in defaults when nothing is stored, into the msgs array, which the list adapter
 * reads directly. Tapping a row or the bar icon opens showDialogMsg; it edits the chosen entry or
 * appends a new one, writes the whole array back and refreshes the list. The cancel text restores
 * the defaults and saves them.
 */
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.easeui.R;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class MsgModifyActivity extends Activity {

    private ListView listView;

    private InputMethodManager imm;
    private TextView cancel;
    private SharedPreferences preferences;
    private MsgAdapter adapter;
    LayoutInflater inflater;
    private ImageView bar;
    private ImageView back;

    // Default quick messages, each entry terminated by "],"
    public static final String MS = "请补全您的病例信息,方便查看],我有事需要离开一下,不好意思],您需要来医院具体检查一下],";
    /**
     * Current messages. The adapter, the dialog and the reset handler all read or replace this one
     * array, so after it is replaced notifyDataSetChanged must be called for the list to show the
     * new contents.
     */
    String msgs[];
    /**
     * Name of the preferences file; MSGS below is the key under which the joined message string is
     * stored.
     */
    public static final String MSG_S = "com.shell.msg.s";
    public static final String MSGS = "com.shell.msgs";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shell_modify_chat_input_menu);
        init();
    }

    private void init() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inflater = LayoutInflater.from(this);
        listView = (ListView) findViewById(R.id.lv_msgs);
        cancel = (TextView) findViewById(R.id.tv_cancel);
        bar = (ImageView) findViewById(R.id.bar);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
        bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogMsg(-1);
            }
        });
        preferences = getSharedPreferences(MSG_S, MODE_PRIVATE);
        // An empty or missing value means nothing was saved. split drops trailing empty strings,
        // so the final "]," gives no blank entry: the three-entry default string splits into an
        // array of length 3.
        msgs = "".equals(preferences.getString(MSGS, "")) ? null : preferences.getString(MSGS, "").split("],");
        if (msgs == null) {
            msgs = MS.split("],");
        }
        AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showDialogMsg(position);
            }
        };
        adapter = new MsgAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemListener);
        // Resetting both saves the defaults and swaps msgs for them, so the list on screen and the
        // next load agree.
        cancel.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferences.edit().putString(MSGS, MS).commit();
                msgs = MS.split("],");
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * position is the row being edited, or -1 to add a new message; the same dialog layout serves
     * both cases.
     */
    void showDialogMsg(final int position) {
        View root = inflater.inflate(R.layout.shell_dialog, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setView(root, 0, 0, 0, 0);
        alertDialog.show();
        // These attributes are applied after show() and widen the dialog to the width of the
        // activity's decor view.
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        params.width = getWindow().getDecorView().getWidth();
        alertDialog.getWindow().setAttributes(params);

        final EditText et_quick_msg = (EditText) root.findViewById(R.id.et_quick_msg);
        TextView cancel = (TextView) root.findViewById(R.id.tv_quick_cancel);
        TextView confirm = (TextView) root.findViewById(R.id.tv_quick_confirm);
        // Opens the keyboard for the text field once, about a second later, from the timer's own
        // thread; the task cancels its timer so it runs only one time.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                imm.showSoftInput(et_quick_msg, InputMethodManager.SHOW_FORCED);
                timer.cancel();
            }
        }, 998);
        if (position != -1) {
            et_quick_msg.setText(msgs[position]);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is refused with a toast, and the dialog stays open.
                if (TextUtils.isEmpty(et_quick_msg.getText())) {
                    Toast.makeText(MsgModifyActivity.this, "您保存的内容不可为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                if (position != -1) {
                    msgs[position] = et_quick_msg.getText().toString();
                } else {
                    // The 10-entry cap applies only to adding. With 10 messages, editing an entry
                    // still works, but a new one is refused and the dialog stays open.
                    if (msgs.length >= 10) {
                        Toast.makeText(MsgModifyActivity.this, "您最多自定义10条快捷消息", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Grows the array by one and puts the new text last; for example, length 3
                    // becomes 4 with the text at index 3.
                    msgs = Arrays.copyOf(msgs, msgs.length + 1);
                    msgs[msgs.length - 1] = et_quick_msg.getText().toString();
                }
                SharedPreferences.Editor editor = preferences.edit();
                // The whole array is rewritten on each save, not just the changed entry.
                editor.putString(MSGS, converArrayToStr(msgs) + "").commit();
                alertDialog.dismiss();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Puts "]," after each entry, matching the format that split reads back: {"a","b"} becomes
     * "a],b],", and an empty array becomes an empty string, which init treats as nothing saved.
     */
    String converArrayToStr(String[] s) {
        StringBuilder str = new StringBuilder("");
        for (String i : s) {
            str.append(i + "],");
        }
        return str.toString();
    }

    /**
     * Adapter over the msgs field itself, so replacing the array and calling notifyDataSetChanged
     * is enough to refresh the rows.
     */
    class MsgAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return msgs.length;
        }

        @Override
        public Object getItem(int i) {
            return msgs[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses a recycled row view when the list passes one in, and inflates a new row only
            // when none is given.
            if (view == null) {
                view = inflater.inflate(R.layout.shell_msgs_item, null);
            }
            TextView tv = (TextView) view.findViewById(R.id.tv_msg_content);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_item_arrow);
            iv.setVisibility(View.VISIBLE);
            tv.setText(msgs[i]);
            return view;
        }
    }
}
