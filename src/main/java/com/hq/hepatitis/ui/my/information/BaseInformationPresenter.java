/*
 * Runs the two save flows for the patient's basic information as RxJava chains and reports their
 * results to the view. When a photo is involved, each chain compresses the local image, posts it
 * as a multipart part, takes the first URL from the reply and sends that URL on in a second
 * request. The upload-only flow then caches the photo URL locally, while the patient flow stores
 * the returned patient and routes the view through toWhere. Both flows show the progress dialog
 * first and hide it on success or error.
 */
package com.hq.hepatitis.ui.my.information;

import android.app.Activity;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.bean.ApiResponse;
import com.hq.hepatitis.bean.PatientBaseInfoBean;
import com.hq.hepatitis.bean.request.RequestPatientBean;
import com.hq.hepatitis.bean.request.RequestUrl;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.library.utils.Logger;

import de.greenrobot.event.EventBus;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BaseInformationPresenter extends BasePresenter<BaseInformationConstract.View>
	implements BaseInformationConstract.Presenter {

	/**
	 * URL of the last uploaded photo. uploadImage sets it only when the reply lists at least one
	 * URL, and its success handler posts and stores the photo only when this is not empty.
	 */
	private String hostUrl = "";

	public BaseInformationPresenter(Activity activity, BaseInformationConstract.View view) {
		super(activity, view);
	}


	/**
	 * Uploads the image at the given local path, then sends the server URL it gets back through
	 * uploadImg.
	 */
	@Override
	public void uploadImage(String url) {
		mView.showProgressDialog();
		Subscription subscription = Compressor.getDefault(mActivity)
			.compressToFileAsObservable(new File(url)).subscribeOn(Schedulers.io())
			.flatMap(new Func1<File, Observable<Map<String, RequestBody>>>() {
				@Override
				public Observable<Map<String, RequestBody>> call(File file) {
					Map<String, RequestBody> bodyMap = new HashMap<>();
					RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
					String fName = file.getName();
					Logger.d("fName", fName.length() + "");
					// The key carries quotes so that a form-data part header built from it reads
					// as name "file" plus a filename attribute, so the server sees a file part.
					// The body is typed image/png whatever the image format.
					bodyMap.put("file" + "\"; filename=\"" + fName, requestBody);
					return Observable.just(bodyMap);
				}
			})
			.flatMap(new Func1<Map<String, RequestBody>, Observable<ApiResponse<List<String>>>>() {
				@Override
				public Observable<ApiResponse<List<String>>> call(Map<String, RequestBody> stringRequestBodyMap) {
					return mHApi.upload(stringRequestBodyMap);
				}
			})
			.compose(RxResultHelper.<List<String>>handleResult())
			.observeOn(Schedulers.io())
			.flatMap(new Func1<List<String>, Observable<RequestUrl>>() {
				@Override
				public Observable<RequestUrl> call(List<String> strings) {
					// An empty list still continues the chain: an empty URL is sent to uploadImg
					// and hostUrl is left as it was.
					if (strings.size() > 0) {
						hostUrl = strings.get(0);
						return Observable.just(new RequestUrl(strings.get(0)));
					} else {
						return Observable.just(new RequestUrl(""));
					}
				}
			})
			.flatMap(new Func1<RequestUrl, Observable<ApiResponse<String>>>() {
				@Override
				public Observable<ApiResponse<String>> call(RequestUrl requestUrl) {
					//修改图片
					return mHApi.uploadImg(requestUrl);
				}
			})
			.observeOn(AndroidSchedulers.mainThread())
			.compose(RxResultHelper.<String>handleResult())
			.subscribe(new Action1<String>() {
				// Runs on the main thread because of the observeOn before the final result check,
				// so view calls here are allowed.
				@Override
				public void call(String response) {
					mView.hideProgressDialog();
					mView.showToast("修改成功");
					if (!hostUrl.equals("")) {
						EventBus.getDefault().post(new RequestUrl(hostUrl));
						LocalStorage.getUser().setInfo_Photo(hostUrl);
						LocalStorage.getInstance().saveUser();
					}
				}
			}, new Action1<Throwable>() {
				@Override
				public void call(Throwable throwable) {
					mView.hideProgressDialog();
					handleError(throwable);
				}
			});


		addSubscription(subscription);
	}


	/**
	 * With no photo path, the details go straight to updatePatientInfo. Otherwise the photo is
	 * compressed and uploaded first, and the returned URL replaces the local path in info before
	 * the update.
	 */
	@Override
	public void addOrModifyPatientInfo(final RequestPatientBean info) {
		mView.showProgressDialog();
		Subscription subscription;
		if (StringUtils.isEmpty(info.getInfo_Photo())) {
			subscription = mHApi.updatePatientInfo(info)
				.compose(SchedulersCompat.<ApiResponse<PatientBaseInfoBean>>applyIoSchedulers())
				.compose(RxResultHelper.<PatientBaseInfoBean>handleResult())
				.subscribe(new Action1<PatientBaseInfoBean>() {
					@Override
					public void call(PatientBaseInfoBean patientBaseInfoBean) {
						toWhere(patientBaseInfoBean);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						mView.hideProgressDialog();
						handleError(throwable);
					}
				});
		} else {
			//进行访问
			subscription = Compressor.getDefault(mActivity)
				.compressToFileAsObservable(new File(info.getInfo_Photo())).subscribeOn(Schedulers.io())
				.flatMap(new Func1<File, Observable<Map<String, RequestBody>>>() {
					@Override
					public Observable<Map<String, RequestBody>> call(File file) {
						Map<String, RequestBody> bodyMap = new HashMap<>();
						RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
						String fName = file.getName();
						Logger.d("fName", fName.length() + "");
						bodyMap.put("file" + "\"; filename=\"" + fName, requestBody);
						return Observable.just(bodyMap);
					}
				})
				.flatMap(new Func1<Map<String, RequestBody>, Observable<ApiResponse<List<String>>>>() {
					@Override
					public Observable<ApiResponse<List<String>>> call(Map<String, RequestBody> stringRequestBodyMap) {
						return mHApi.upload(stringRequestBodyMap);
					}
				})
				.compose(RxResultHelper.<List<String>>handleResult())
				.observeOn(Schedulers.newThread())
				.flatMap(new Func1<List<String>, Observable<RequestPatientBean>>() {
					@Override
					public Observable<RequestPatientBean> call(List<String> strings) {
						if (strings.size() > 0) {
							// This changes the caller's own info object, so afterwards its photo
							// field holds the server URL, or an empty string when the reply listed
							// none.
							info.setInfo_Photo(strings.get(0));
						} else {
							info.setInfo_Photo("");
						}
						return Observable.just(info);
					}
				})
				.flatMap(new Func1<RequestPatientBean, Observable<ApiResponse<PatientBaseInfoBean>>>() {
					@Override
					public Observable<ApiResponse<PatientBaseInfoBean>> call(RequestPatientBean patientBean) {
						return mHApi.updatePatientInfo(patientBean);
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.compose(RxResultHelper.<PatientBaseInfoBean>handleResult())
				.subscribe(new Action1<PatientBaseInfoBean>() {
					@Override
					public void call(PatientBaseInfoBean patientBaseInfoBean) {
						toWhere(patientBaseInfoBean);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						mView.hideProgressDialog();
						handleError(throwable);
					}
				});
		}
		if (subscription != null) {
			addSubscription(subscription);
		}
	}


	/**
	 * Handles a saved patient on the main thread: hides the dialog, drops the locally kept request
	 * bean, replaces and saves the stored user, then picks the next screen.
	 */
	private void toWhere(PatientBaseInfoBean patientBaseInfoBean) {
		mView.hideProgressDialog();
		LocalStorage.getInstance().clearLocalRequestPatientBean();
		LocalStorage.setUser(patientBaseInfoBean);
		LocalStorage.getInstance().saveUser();
		mView.showToast("保存成功");
		// Order matters: Is_Hepatitis 0 always leads to toThank. Otherwise Pregnant_Status "0" or
		// an already selected doctor leads to toCompleteRelease, and anything else to toBindDocor.
		// For example, Is_Hepatitis 1, status "1" and no doctor give toBindDocor.
		if (patientBaseInfoBean.getIs_Hepatitis() == 0) {
			mView.toThank();
		} else if ("0".equals(patientBaseInfoBean.getPregnant_Status()) || patientBaseInfoBean.isIs_Select_Doctor()) {
			mView.toCompleteRelease();
		} else {
			mView.toBindDocor();
		}
	}
}
