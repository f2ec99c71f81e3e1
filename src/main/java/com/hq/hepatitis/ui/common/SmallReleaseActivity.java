/*
 * Deprecated screen that places a news fragment in its content frame. Once shows a thank dialog
 * the first time its key is seen, and the image button shows the dialog again on every tap.
 */
package com.hq.hepatitis.ui.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseActivity;
import com.hq.hepatitis.ui.tools.knowledgeNewsFragment;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.library.utils.Once;
import com.hq.library.widget.ProgressLayout;

@Deprecated
public class SmallReleaseActivity extends BaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SmallReleaseActivity.class));
    }

    @Override
    protected void initViewAndEvents() {
        // A new fragment is built on every call, but it is added only when the frame is empty.
        knowledgeNewsFragment fragment = knowledgeNewsFragment.newInstance();
        // The fragment is tagged with its class name. A recreated screen keeps the one restored.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null)
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, fragment, fragment.getClass().getName()).show(fragment)
                    .commit();
        // Once runs the callback only the first time for this key, so later visits skip the
        // automatic dialog.
        new Once(mContext).show("smallthank", new Once.OnceCallback() {
            @Override
            public void onOnce() {
                DialogUtils.getThankDialog(mContext);
            }
        });
    }

    @OnClick(R.id.img_set)
    public void onClick(View view) {
        DialogUtils.getThankDialog(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_small_release;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected ProgressLayout getLoadingView() {
        return null;
    }
}
