/*
 * Loads the home page data for HomeConstract.View. Each call makes one request that runs on IO
 * schedulers and is unwrapped from ApiResponse to HomeBean, then hands the bean to the view.
 * Failures go to the base class's handleError.
 */
package com.hq.hepatitis.ui.home;

import android.app.Activity;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.bean.ApiResponse;
import com.hq.hepatitis.bean.HomeBean;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;

import rx.functions.Action0;
import rx.functions.Action1;

public class HomePresenter extends BasePresenter<HomeConstract.View> implements HomeConstract.Presenter {
	/**
	 * Set to -1 until the first getHomeData call. Only that call shows the loading view; retries
	 * and later reloads update the content in place.
	 */
	int pn = -1;

	public HomePresenter(Activity context, HomeConstract.View view) {
		super(context, view);
	}

	@Override
	public void getHomeData() {
		if (pn == -1) {
			mView.showLoading();
			pn = 0;
		}
		// Registered through addSubscription, which holds the request in the base presenter.
		addSubscription(mHApi.getHomeData()
				.compose(SchedulersCompat.<ApiResponse<HomeBean>> applyIoSchedulers())
				.compose(RxResultHelper. <HomeBean> handleResult())
				.doOnTerminate(new Action0() {
					@Override
					public void call() {

					}
				}).subscribe(new Action1<HomeBean>() {
					@Override
					public void call(HomeBean data) {
						initData(data);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable e) {
						handleError(e);
					}
				}));
	}

	private void initData(HomeBean data) {
		// The view is filled before showContent reveals it.
		mView.refreshDatas(data);
		mView.showContent();
	}

}
