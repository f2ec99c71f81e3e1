/*
 * Asks the user for a one-to-five star rating in a fixed-size modal dialog and submits it to the
 * server. Star taps only update ns and the star images. The commit button submits ns, while the
 * button with id iv submits -1 instead. score() runs the request on a new thread and handles the
 * response on the main thread; only on success does it store the sent value in ns and dismiss. The
 * dismiss listener then hands the final ns to the CallBack and unsubscribes the latest request.
 */
package com.hyphenate.chatuidemo.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.hq.library.bean.ApiResponse;
import com.hq.library.utils.ToastUtils;
import com.hyphenate.chatuidemo.R;
import com.hyphenate.easeui.bean.CallBack;
import com.hyphenate.easeui.controller.EaseUI;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ScoreDialog extends AlertDialog implements View.OnClickListener {

    Context context;
    private TextView tv;
    private ImageView noScoreStar;
    private ImageView star1;
    private ImageView star2;
    private ImageView star3;
    private ImageView star4;
    private ImageView star5;
    ImageView[] ivs;
    /**
     * Selected rating: -1 means none is chosen, otherwise it is 1 to 5. setView sets it, and a
     * successful response overwrites it.
     */
    int ns = -1;
    CallBack callBack;

    public ScoreDialog(Context context,CallBack callBack) {
        super(context);
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this call comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//没有标题栏
        super.onCreate(savedInstanceState);
        // Clearing this flag lets the dialog's window interact with the input method.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        setContentView(R.layout.layout_score);

        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // On a 1080 by 1920 display this gives a 928 by 1152 pixel window, because the cast
        // truncates 928.8 to 928.
        p.height = (int) (d.getHeight() * 0.6); // 高度设置为屏幕的0.6
        p.width = (int) (d.getWidth() * 0.86); // 宽度设置为屏幕的0.86
        getWindow().setAttributes(p);      //设置生效
        tv = (TextView) findViewById(R.id.tv_commit);
        noScoreStar = (ImageView) findViewById(R.id.iv);
        star1 = (ImageView) findViewById(R.id.iv1);
        star2 = (ImageView) findViewById(R.id.iv2);
        star3 = (ImageView) findViewById(R.id.iv3);
        star4 = (ImageView) findViewById(R.id.iv4);
        star5 = (ImageView) findViewById(R.id.iv5);
        // Index j of ivs holds the star for rating j+1, which setView relies on.
        ivs = new ImageView[]{star1,star2,star3,star4,star5};
        tv.setOnClickListener(this);
        noScoreStar.setOnClickListener(this);
        star1.setOnClickListener(this);
        star2.setOnClickListener(this);
        star3.setOnClickListener(this);
        star4.setOnClickListener(this);
        star5.setOnClickListener(this);
        ns = -1;
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(callBack!=null){
                    callBack.callback(ns);
                }
                if(sub!=null && !sub.isUnsubscribed()){
                    sub.unsubscribe();
                }
            }
        });
        // With cancel and outside touch disabled, the user cannot close the dialog with back or an
        // outside tap. Within this class, only a successful score response dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
    /**
     * Holds the latest request, so the dismiss listener can stop its response from arriving after
     * the dialog is gone.
     */
    private Subscription sub;

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv) {
            ns = -1;
            score(ns);
        } else if (i == R.id.tv_commit) {
            // Committing with no star selected only shows a hint and sends nothing.
            if(ns == -1){
                ToastUtils.showShort(v.getContext(),"您还没有评分");
                return;
            }
            score(ns);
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
     * Position is the zero-based star index. For position 2, ns becomes 3, stars 0 to 2 turn
     * yellow and stars 3 to 4 turn gray.
     */
    void setView(int position){
        ns = position+1;
        for (int j = 0; j < 5; j++) {
            if (j <= position) {
                ivs[j].setImageResource(R.drawable.star_yellow);
            } else {
                ivs[j].setImageResource(R.drawable.star_gray);
            }
        }
    }

    private void score(final int score){
        sub = EaseUI.getInstance().mHXApi.score(score).
                subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<String>>() {
                    @Override
                    public void call(ApiResponse<String> data) {
                        if(!data.isSuccess()){
                            // The score sent with the request decides the message, not the current ns.
                            ToastUtils.showShort(context,score!=-1?"评分失败,请重试":"网络出错,请稍候再试");
                        }else{
                            // Storing the sent score before dismiss makes the dismiss listener
                            // report what the server accepted, including -1 from the no-score
                            // button.
                            ns = score;
                            if(ns!=-1){
                                ToastUtils.showShort(context,"已评分");
                            }
                            dismiss();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // On a network error the dialog stays open with ns unchanged, so the user
                        // can try again.
                        ToastUtils.showShort(context,"网络出错,请稍候再试");
                        e.printStackTrace();
                    }
                });
    }
}
