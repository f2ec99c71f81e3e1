/*
 * Turns the binding screen's requests into API calls and hands the results back to the view. Each
 * call is registered through addSubscription, run with the IO scheduler transform and unwrapped by
 * RxResultHelper.handleResult before its success handler runs, and errors go to handleError. The
 * doctor lists for all three specialties share one path keyed by a type code. Binding chains the
 * bind call with a reload of the patient's base info, which is stored locally before the view is
 * told of success.
 */
package com.hq.hepatitis.ui.my.bind;

import android.app.Activity;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.bean.ApiResponse;
import com.hq.hepatitis.bean.DoctorBean;
import com.hq.hepatitis.bean.HospitalBean;
import com.hq.hepatitis.bean.PatientBaseInfoBean;
import com.hq.hepatitis.bean.request.RequestBindDoctor;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.main.MainActivity;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;
import com.hq.hepatitis.viewmodel.HospitalModel;
import com.hq.library.bean.RefreshDoctorMessage;
import com.hq.library.utils.AppManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BindPresenter extends BasePresenter<BindConstract.View> implements BindConstract.Presenter {

    public BindPresenter(Activity context, BindConstract.View view) {
        super(context, view);
    }

    @Override
    public void getHosptials() {
        // showLoading is undone by showContent in the success handler.
        mView.showLoading();
        addSubscription(mHApi.getHospital()
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.<List<HospitalBean>>handleResult())
                .map(new Func1<List<HospitalBean>, List<HospitalModel>>() {
                    @Override
                    public List<HospitalModel> call(List<HospitalBean> hospitalBeans) {
                        List<HospitalModel> models = new ArrayList<HospitalModel>();
                        // A null or empty server list maps to an empty model list, so the
                        // subscriber's size check never sees null.
                        if (hospitalBeans != null && !hospitalBeans.isEmpty()) {
                            for (HospitalBean hospitalBean : hospitalBeans) {
                                models.add(hospitalBean.transform());
                            }
                        }
                        return models;
                    }
                }).subscribe(new Action1<List<HospitalModel>>() {
                    @Override
                    public void call(List<HospitalModel> list) {
                        mView.showContent();
                        // An empty result shows only a toast, and setHosptials is not called.
                        if (list.size() > 0) {
                            mView.setHosptials(list);
                        } else {
                            mView.showToast("暂无医院数据");
                        }
                    }
                }, e -> handleError(e)));
    }

    @Override
    public void getInfectionDoctor(String hospitalid) {
        // Type codes are "1" for infection, "2" for gynecology and "3" for pediatrics, and
        // getListData branches on the same codes.
        getListData(hospitalid, "1");
    }

    @Override
    public void getGynecologyDoctor(String hospitalid) {
        getListData(hospitalid, "2");
    }

    @Override
    public void getPediatrics(String hospitalid) {
        getListData(hospitalid, "3");
    }

    private void getListData(String hospitalid, final String type) {
        addSubscription(mHApi.getDoctors(hospitalid, type).compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.<List<DoctorBean>>handleResult())
                .subscribe(new Action1<List<DoctorBean>>() {
                    @Override
                    public void call(List<DoctorBean> list) {
                        // An empty list gives only a specialty-specific toast and no view
                        // callback, so the view's cache for that specialty stays unset.
                        if (list.size() == 0) {
                            if ("1".equals(type)) {
                                mView.showToast("该医院感染科暂无小贝壳注册医生");
                            } else if ("2".equals(type)) {
                                mView.showToast("该医院妇产科暂无小贝壳注册医生");
                            } else {
                                // Any code other than "1" or "2" lands here and is treated as
                                // pediatrics.
                                mView.showToast("该医院儿科暂无小贝壳注册医生");
                            }
                        } else {
                            if ("1".equals(type)) {
                                mView.setInfectionsList(list);
                            } else if ("2".equals(type)) {
                                mView.setGynecologysList(list);
                            } else {
                                mView.setPediatricsList(list);
                            }
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                }));
    }

    @Override
    public void bindDoctor(String hospital_id, String infection_Id, String gynecology_Id, String pediatrics_id) {
        // The arguments go to RequestBindDoctor in the order hospital, gynecology, infection,
        // pediatrics, then the stored user id. Null ids for unpicked specialties are passed
        // through unchanged.
        RequestBindDoctor requestBindDoctor = new RequestBindDoctor(hospital_id, gynecology_Id, infection_Id, pediatrics_id, LocalStorage.getInstance().getId());
        // The dialog is shown before the request starts and hidden in doOnTerminate.
        mView.showProgressDialog();

        // Switches to the io scheduler, so the getBaseInfo call inside the flatMap is made there.
        // Results return to the main thread before the view is touched.
        addSubscription(mHApi.bindDoctor(requestBindDoctor)
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.<String>handleResult())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<ApiResponse<PatientBaseInfoBean>>>() {
                    @Override
                    public Observable<ApiResponse<PatientBaseInfoBean>> call(String s) {
                        return mHApi.getBaseInfo();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .compose(RxResultHelper.<PatientBaseInfoBean>handleResult())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        mView.hideProgressDialog();
                    }
                })
                .subscribe(
                        new Action1<PatientBaseInfoBean>() {
                            @Override
                            public void call(PatientBaseInfoBean patientBaseInfoBean) {
                                // The reloaded profile replaces the stored user and is saved
                                // before bindSuccess leads on to MainActivity.
                                LocalStorage.setUser(patientBaseInfoBean);
                                LocalStorage.getInstance().saveUser();
                                EventBus.getDefault().post(new RefreshDoctorMessage(null));
                                mView.showToast("绑定成功");
                                mView.bindSuccess(patientBaseInfoBean.getPatient_code());
                                // A second refresh event is posted only when AppManager reports a
                                // MainActivity instance.
                                if (AppManager.getActivity(MainActivity.class) != null) {
                                    EventBus.getDefault().post(new RefreshDoctorMessage(null));
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                handleError(throwable);
                            }
                        }));
    }
}
