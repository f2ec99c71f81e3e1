/*
 * Dialog that asks the user for a 1–5 star rating and submits it. Tapping the nth star records n
 * in selectedScore and paints stars 1 through n yellow and the rest gray. The commit button sends
 * the score through the HX API on a new thread and passes it to the callback. The close icon
 * passes -1 to the callback and dismisses. selectedScore holds -1 while no star is chosen, which
 * blocks committing.
 */
package com.hyphenate.easeui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.hq.library.bean.ApiResponse;
import com.hq.library.utils.ToastUtils;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.bean.CallBack;
import com.hyphenate.easeui.controller.EaseUI;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ScoreDialog extends Dialog implements View.OnClickListener{

    private TextView commitView;
    private ImageView closeView,star1View,star2View,star3View,star4View,star5View;
    ImageView[] starViews;
    /**
     * The value -1 means no star is chosen; otherwise it holds 1 to 5.
     */
    int selectedScore=-1;
    Context context;
    CallBack callBack;

    public ScoreDialog(Context context,CallBack callBack) {
        super(context);
        this.context=context;
        this.callBack=callBack;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature has to be requested before setContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        setContentView(R.layout.layout_score);// 注意，该句子一定要放到下面几句代码之前有效
        // get screen size
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
        // For example, a 1080×1920 display gives a width of (int)(1080×0.86)=928 and a height of
        // (int)(1920×0.6)=1152 pixels.
        params.height = (int) (d.getHeight() * 0.6);
        params.width = (int) (d.getWidth() * 0.86);
        getWindow().setAttributes(params);
        commitView = (TextView) findViewById(R.id.tv_commit);

        closeView  = (ImageView)findViewById(R.id.iv);
        star1View  = (ImageView)findViewById(R.id.iv1);
        star2View  = (ImageView)findViewById(R.id.iv2);
        star3View  = (ImageView)findViewById(R.id.iv3);
        star4View  = (ImageView)findViewById(R.id.iv4);
        star5View  = (ImageView)findViewById(R.id.iv5);
        starViews = new ImageView[]{star1View,star2View,star3View,star4View,star5View};
        commitView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        star1View.setOnClickListener(this);

        star2View.setOnClickListener(this);
        star3View.setOnClickListener(this);
        star4View.setOnClickListener(this);
        star5View.setOnClickListener(this);
        // Each onCreate starts with no score chosen.
        selectedScore=-1;

    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.iv){
            selectedScore=-1;
            if (callBack!=null){
                callBack.callback(selectedScore);
            }
            dismiss();
        }else if(id==R.id.tv_commit){
            // Committing without a chosen star only shows a toast and leaves the dialog open.
            if (selectedScore==-1) {
                ToastUtils.showShort(v.getContext(), "您还没有评分");
                return;
            }
            // The request is asynchronous, so the callback below receives the score right away,
            // before the server replies, and whatever the result.
            score(selectedScore);
            if (callBack!=null){
                callBack.callback(selectedScore);
            }
        }else if(id==R.id.iv1){
            setView(0);
        }else if(id==R.id.iv2){
            setView(1);
        }else if(id==R.id.iv3){
            setView(2);
        }else if(id==R.id.iv4){
            setView(3);
        }else if(id==R.id.iv5){
            setView(4);
        }
    }
     /**
      * position is the zero-based star index. For example, position 2 sets the score to 3, paints
      * stars 0 to 2 yellow, and paints stars 3 and 4 gray.
      */
     void setView(int position){
         selectedScore =position+1;
        for (int i = 0; i <5; i++) {
            if(i<=position){
                starViews[i].setImageResource(R.drawable.star_yellow);
            }else{
                starViews[i].setImageResource(R.drawable.star_gray);
            }

        }
    }

    private void score(int score){
        // The call runs on a new thread and its result is handled on the main thread. On success
        // the dialog shows "已评分" and closes; on failure it stays open so the user can commit
        // again.
        EaseUI.getInstance().mHXApi.score(score)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<String>>() {
                    @Override
                    public void call(ApiResponse<String> response) {
                        if (response.isSuccess()){
                            ToastUtils.showShort(context,"已评分");
                            dismiss();
                        }else{
                            ToastUtils.showShort(context,"评分失败,请重试");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A request error is only printed; the dialog stays open with no message
                        // to the user.
                        throwable.printStackTrace();
                    }
                });

    }

}
