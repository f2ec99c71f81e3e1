/*
 * Supplies a Transformer for compose that unwraps each ApiResponse in the stream.
 */
package com.hq.hepatitis.utils;

import com.hq.hepatitis.bean.ApiResponse;

import rx.Observable;
import rx.functions.Func1;

/**
 * 拆开 ApiResponse: 成功发出 data (可为 null), 失败抛出 ServerException(rspMsg, errCode)
 */
public class RxResultHelper {

    public static <T> Observable.Transformer<ApiResponse<T>, T> handleResult() {
        return new Observable.Transformer<ApiResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<ApiResponse<T>> source) {
                return source.flatMap(new Func1<ApiResponse<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ApiResponse<T> response) {
                        // A successful response emits its data as one item, which can be null.
                        // Otherwise the stream ends with ServerException carrying the message and
                        // error code, so subscribers handle server failures in onError.
                        if (response.isSuccess()) {
                            return Observable.just(response.getData());
                        }
                        return Observable.error(new ServerException(response.getRspMsg(), response.getErrCode()));
                    }
                });
            }
        };
    }
}
