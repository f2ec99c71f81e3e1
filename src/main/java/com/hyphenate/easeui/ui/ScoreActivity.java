/*
 * Shows a five-star rating screen and sends the chosen score to the server. Tapping a star records
 * a score from 1 to 5 and recolours the stars. The commit text sends that score, while the
 * no-rating image sends -1 straight away. The request runs through EaseUI's mHXApi on a new
 * thread, and its result is handled on the main thread. On success it turns off a preference flag
 * via setIsShow(false) and closes the screen; on failure it shows a toast.
 */
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.hq.library.bean.ApiResponse;
import com.hq.library.utils.ToastUtils;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.utils.PreferenceManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ScoreActivity extends Activity implements View.OnClickListener {
    private ImageView noRatingView;
    private ImageView starView1;
    private ImageView starView2;
    private ImageView starView3;
    private ImageView starView4;
    private ImageView starView5;
    private TextView commitView;
    ImageView[] starViews;

    /**
     * -1 means no star is chosen; otherwise the value is 1 to 5, and only setView sets it that
     * way.
     */
    int selectedScore = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        setContentView(R.layout.activity_score);
        commitView = (TextView) findViewById(R.id.tv_commit);
        noRatingView = (ImageView) findViewById(R.id.iv);
        starView1 = (ImageView) findViewById(R.id.iv1);
        starView2 = (ImageView) findViewById(R.id.iv2);
        starView3 = (ImageView) findViewById(R.id.iv3);
        starView4 = (ImageView) findViewById(R.id.iv4);
        starView5 = (ImageView) findViewById(R.id.iv5);
        // Ordered so that index i holds the (i+1)th star, which setView relies on when colouring.
        starViews = new ImageView[]{starView1, starView2, starView3, starView4, starView5};
        commitView.setOnClickListener(this);
        noRatingView.setOnClickListener(this);
        starView1.setOnClickListener(this);
        starView2.setOnClickListener(this);
        starView3.setOnClickListener(this);
        starView4.setOnClickListener(this);
        starView5.setOnClickListener(this);
        selectedScore = -1;
    }

    @Override
    public void onClick(View v) {
        final int i = v.getId();
        // Opting out sends -1 immediately and skips the commit step.
        if (i == R.id.iv) {
            selectedScore = -1;
            score(selectedScore);
        } else if (i == R.id.tv_commit) {
            // Commit needs a star to be chosen first; without one, only a toast is shown.
            if (selectedScore == -1) {
                ToastUtils.showShort(v.getContext(), "您还没有评分");
                return;
            }
            score(selectedScore);
        } else if (i == R.id.iv1) {
            setView(0);
        } else if (i == R.id.iv2) {
            setView(1);
        } else if (i == R.id.iv3) {
            setView(2);
        } else if (i == R.id.iv4) {
            setView(3);
        } else if (i == R.id.iv5) {
            setView(4);
        }
    }

    /**
     * Maps a zero-based star index to a score and fills the stars up to it: index 2 gives score 3,
     * with stars 0 to 2 yellow and stars 3 and 4 gray.
     */
    void setView(int index) {
        selectedScore = index + 1;
        for (int i = 0; i < starViews.length; i++) {
            if (i <= index)
                starViews[i].setImageResource(R.drawable.star_yellow);
            else starViews[i].setImageResource(R.drawable.star_gray);
        }
    }

    /**
     * v is either 1 to 5 or -1 from the no-rating path, and the success and failure toasts depend
     * on which one was sent.
     */
    private void score(final int v) {
        EaseUI.getInstance().mHXApi.score(v)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<String>>() {
                    @Override
                    public void call(ApiResponse<String> apiResponse) {
                        if (apiResponse.isSuccess()) {
                            if (v != -1) {
                                ToastUtils.showShort(ScoreActivity.this, "已评分");
                            }
                            // The flag is cleared and the screen finishes on any successful reply,
                            // whether a score or -1 was sent.
                            PreferenceManager.getInstance().setIsShow(false);
                            finish();
                        } else {
                            ToastUtils.showShort(ScoreActivity.this, v != -1 ? "评分失败,请重试" : "网络出错,请稍候再试");
                        }
                    }
                }, new Action1<Throwable>() {
                    // A thrown error leaves the activity open, so the user can tap again to retry.
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showShort(ScoreActivity.this, "网络出错,请稍候再试");
                        throwable.printStackTrace();
                    }
                });
    }

}
