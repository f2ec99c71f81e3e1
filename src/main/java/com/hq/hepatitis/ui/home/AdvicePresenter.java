/*
 * Fetches a user's advice records and decides which state the view shows. getData puts the view
 * into its loading state and requests the records on the I/O scheduler. The result passes through
 * RxResultHelper and goes to the view as an empty state, content plus the list, or an error
 * handled by the base presenter.
 */
package com.hq.hepatitis.ui.home;

import android.app.Activity;

import com.hq.hepatitis.base.AdviceItemBean;
import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class AdvicePresenter extends BasePresenter<AdviceConstract.View> implements AdviceConstract.Presenter {
    public AdvicePresenter(Activity mContext, AdviceConstract.View mView) {
        super(mContext, mView);
    }

    @Override
    public void getData(String userId) {
        // The loading state stays until the subscriber or handleError changes it.
        mView.showLoading();
        // The subscription is registered with the base presenter through addSubscription;
        // handleResult turns the raw response into the list, or into an error that reaches the
        // second Action1.
        addSubscription(mHApi.getSuggestionRecord(userId).compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.<List<AdviceItemBean>>handleResult())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Action1<List<AdviceItemBean>>() {
                    @Override
                    public void call(List<AdviceItemBean> list) {
                        // A null or empty list shows the empty state, and success is not called.
                        if(list==null||list.size()==0){
                            mView.showNoneData();
                            return;
                        }
                        mView.showContent();
                        mView.success(list);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Every error, from the network or from handleResult, is handled in
                        // BasePresenter.
                        handleError(throwable);
                    }
                }));

    }
    
    /**
     * Builds a bean filled with fixed sample text; the second setConsulting_Suggestion call
     * replaces the first value.
     */
    private AdviceItemBean addItem(){
        AdviceItemBean adviceBean = new AdviceItemBean();
        adviceBean.setPregnancy_States("产后7-12月");
        adviceBean.setSuggestion_Create_Time("2017.2.1");
        adviceBean.setConsulting_Suggestion("HBV-DNA偏高 肝脏B超 有异常乙肝五项1，3，5项阳性");
        adviceBean.setBaby_One_Liver_HBV_DNA_Result("HBV-DNA偏高");
        adviceBean.setBaby_One_Quantitative_HBsAg_Result("乙肝五项1，3，5项阳性");
        adviceBean.setBaby_Two_Liver_HBV_DNA_Result("HBV-DNA偏高");
        adviceBean.setBaby_Two_Quantitative_HBsAg_Result("乙肝五项1，3，5项阳性");
        adviceBean.setBaby_There_Liver_HBV_DNA_Result("HBV-DNA偏高");
        adviceBean.setBaby_There_Quantitative_HBsAg_Result("乙肝五项1，3，5项阳性");
        adviceBean.setConsulting_Suggestion("根据您的描述，可以见于营养不良或者睡眠等引起的，需要去医院的外科就诊检查，做采血检查看是否存在营养缺乏。");
  return adviceBean;
    }

}
