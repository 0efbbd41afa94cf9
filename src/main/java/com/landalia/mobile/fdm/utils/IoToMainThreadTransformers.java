/*
 * Gives each RxJava stream type (Observable, Single, Flowable, Maybe) the same thread switch, for
 * use with compose.
 */
package com.landalia.mobile.fdm.utils;

import io.reactivex.FlowableTransformer;
import io.reactivex.MaybeTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers for {@code compose(...)}: the upstream work runs on the io scheduler and the
 * results are delivered on the Android main thread.
 */
public final class IoToMainThreadTransformers {

    /**
     * Only static members, so the class is never instantiated.
     */
    private IoToMainThreadTransformers() {
    }

    public static <T> ObservableTransformer<T, T> ofObservable() {
        // subscribeOn affects the source wherever it stands in the chain. observeOn moves only the
        // emissions after this point, so operators added after compose also run on the main
        // thread.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> SingleTransformer<T, T> ofSingle() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> FlowableTransformer<T, T> ofFlowable() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> MaybeTransformer<T, T> ofMaybe() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
