package com.hq.hepatitis.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class RxCountDown {

    /** Seconds between two ticks of recyle. */
    private static final int RECYLE_PERIOD = 3;

    /** Emits the seconds left, from time down to 0, once a second on the main thread, then completes. */
    public static Observable<Integer> countdown(int time) {
        final int count = time < 0 ? 0 : time;
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count + 1)
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long aLong) {
                        return count - aLong.intValue();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Ticks every few seconds (tick number from 1), times times or endless when times < 0. */
    public static Observable<Integer> recyle(int times) {
        Observable<Integer> ticks = Observable.interval(RECYLE_PERIOD, RECYLE_PERIOD, TimeUnit.SECONDS)
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long aLong) {
                        return aLong.intValue() + 1;
                    }
                });
        return times < 0 ? ticks : ticks.take(times);
    }
}
