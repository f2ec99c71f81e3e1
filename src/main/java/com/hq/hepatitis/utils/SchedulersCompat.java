/*
 * Provides two Transformers for compose that run subscription work on a background scheduler and
 * deliver results on the Android main thread. applyIoSchedulers uses the I/O pool, and
 * applyNewSchedulers starts a new thread for each subscription.
 */
package com.hq.hepatitis.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 请求在后台线程执行, 结果回到主线程
 */
public class SchedulersCompat {

    public static <T> Observable.Transformer<T, T> applyIoSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // observeOn moves only the operators after compose onto the main thread; the
                // upstream work stays on the I/O scheduler.
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> Observable.Transformer<T, T> applyNewSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
