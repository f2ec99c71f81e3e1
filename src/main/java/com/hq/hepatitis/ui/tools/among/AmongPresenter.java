package com.hq.hepatitis.ui.tools.among;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.bean.AmongBean;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;
import com.hq.library.bean.ApiResponse;
import com.hq.library.bean.RefreshHomePageAmongListMessage;
import com.hq.library.utils.CompressorUtils;
import com.hyphenate.easeui.bean.AssayBean;
import com.hyphenate.easeui.bean.RequestAmongs;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.utils.ZhugeUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

public class AmongPresenter extends BasePresenter<AmongConstract.View> implements AmongConstract.Presenter{
    /**
     * Page index. -1 means reset or nothing loaded yet, 0 is the first page, and higher values are
     * appended pages.
     */
    public int pn=-1;
    public AmongPresenter(Activity activity, AmongConstract.View view) {
        super(activity, view);
    }
    public void rePase(){
        pn=-1;
    }
    @Override
    public void getAmongList(String phone) {
        // The first call after a reset shows the full loading view and moves to page 0. Load-more
        // calls skip this.
        if (pn==-1) {
            mView.showLoading();
            pn=0;
        }

        final int page = pn;
        addSubscription(
                mHApi.getAmongList(phone,page)
                    .compose(SchedulersCompat.<com.hq.hepatitis.bean.ApiResponse<List<AmongBean>>>applyNewSchedulers())
                    .compose(RxResultHelper.<List<AmongBean>>handleResult())
                    .subscribe(new Action1<List<AmongBean>>() {
                        @Override
                        public void call(List<AmongBean> amongBeanList) {
                            // Only an empty first page counts as no data. An empty later page is
                            // still passed to refreshMoreDatas.
                            if (page==0&&amongBeanList.size()==0){
                                mView.showNoneData();
                            }else{
                                if (page==0)
                                    mView.refreshDatas(amongBeanList);
                                else
                                    mView.refreshMoreDatas(amongBeanList);
                                mView.showContent();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                        }
                    })
        );
    }

    @Override
    public void deleteAmong(final String id) {
        addSubscription(mHApi.deleteAmong(id)
                .compose(SchedulersCompat.<com.hq.hepatitis.bean.ApiResponse<String>>applyIoSchedulers())
                .compose(RxResultHelper.<String>handleResult())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        mView.deleteSuccess();
                        mView.showToast("删除成功");
                        // Carries the deleted id so other screens listening on the bus can drop
                        // the same report.
                        EventBus.getDefault().post(new RefreshHomePageAmongListMessage(null,id));
                    }
                },new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                }));

    }

    @Override
    public void upload(String fileUrl,String phone) {
        // A single camera file is wrapped in a list so it shares the multi-file path.
        List<String> files=new ArrayList<>();
        files.add(fileUrl);
        uploads(files,phone);
    }

    @Override
    public void uploads(final List<String> urls, final String phone) {
        // Flow: compress and build parts on io, upload the files, wrap the returned URLs in a
        // RequestAmongs, register them, then deliver on the main thread.
        addSubscription(
                Observable.just(urls)
                        .observeOn(Schedulers.io())
                        .map(new Func1<List<String>, Map<String, RequestBody>>() {
                            @Override
                            public Map<String, RequestBody> call(List<String> imgUrls) {
                                return getStringRequestBodyMap(imgUrls);
                            }
                        }).flatMap(new Func1<Map<String, RequestBody>, Observable<com.hq.hepatitis.bean.ApiResponse<List<String>>>>() {
                    @Override
                    public Observable<com.hq.hepatitis.bean.ApiResponse<List<String>>> call(Map<String, RequestBody> stringRequestBodyMap) {
                        return mHApi.upload(stringRequestBodyMap);
                    }
                })
                        .compose(RxResultHelper.<List<String>>handleResult())
                        .observeOn(Schedulers.newThread())
                        .map(new Func1<List<String>, RequestAmongs>() {
                            @Override
                            public RequestAmongs call(List<String> strings) {
                                RequestAmongs requestAmongs=new RequestAmongs();
                                // The uploader and the owner are both the same phone.
                                requestAmongs.assay_Upload_Person = requestAmongs.assay_Owner_Phone = phone;
                                requestAmongs.assay_Url = strings;
                                return requestAmongs;
                            }
                        })
                        .flatMap(new Func1<RequestAmongs, Observable<ApiResponse<List<AssayBean>>>>() {
                            @Override
                            public Observable<ApiResponse<List<AssayBean>>> call(RequestAmongs requestAmongs) {
                                return EaseUI.getInstance().mHXApi.uploadAmongs(requestAmongs);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Func1<ApiResponse<List<AssayBean>>, List<AssayBean>>() {
                            @Override
                            public List<AssayBean> call(ApiResponse<List<AssayBean>> listApiResponse) {
                                // A refused registration fails the upload, as a refused file upload does.
                                if (!listApiResponse.isSuccess()) {
                                    throw new RuntimeException(listApiResponse.getRspMsg());
                                }
                                return listApiResponse.getData();
                            }
                        })
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                mView.showProgressDialog();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate(new Action0() {
                            @Override
                            public void call() {
                                mView.hideProgressDialog();
                            }
                        })
                        .doOnCompleted(new Action0() {
                            @Override
                            public void call() {

                            }
                        })
                        .subscribe(new Action1<List<AssayBean>>() {
                            @Override
                            public void call(List<AssayBean> amongBeans) {
                                // Counts the local paths that were requested, not the items the
                                // server returned.
                                ZhugeUtils.getInstance().setTrack("上传化验单成功", new ZhugeUtils.JSONObjectBuilder().setKeyVaule("上传化验单数", urls==null?"0":(""+urls.size())).getJsonObject());
                                mView.uploadSueecss(amongBeans);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                ZhugeUtils.getInstance().setTrack("上传化验单失败", new ZhugeUtils.JSONObjectBuilder().setKeyVaule("失败原因", throwable.getMessage()).getJsonObject());
                                mView.showToast("上传失败");
                            }
                        })
        );
    }

    @NonNull
    private Map<String, RequestBody> getStringRequestBodyMap(List<String> imgUrls) {
        Map<String, RequestBody> params = new HashMap<>();
        Luban.Builder lubanBuilder = CompressorUtils.getLuban(mActivity);
        // Each path is compressed through Luban, and the first output file is sent. An IOException
        // leaves a null body stored under that key.
        for (String imgUrl : imgUrls) {
            File file = new File(imgUrl);
            RequestBody requestFile
                    = null;
            try {
                requestFile = RequestBody.create(MediaType.parse("image/png"),
                        lubanBuilder.load(file).get().get(0));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The key closes the part-name quote. For "a.jpg" the part header becomes name="file";
            // filename="a.jpg". A repeated file name gets a numeric prefix so each path keeps its
            // own key.
            String name = file.getName();
            for (int i = 1; params.containsKey("file\"; filename=\"" + name); i++) {
                name = i + "_" + file.getName();
            }
            params.put("file\"; filename=\"" + name, requestFile);
        }
        return params;
    }
}
