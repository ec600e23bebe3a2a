/*
 * Builds the standard transformer for network Observables: retry, run the work on the io
 * scheduler, deliver on the Android main thread, and bind the stream to an activity or fragment
 * lifecycle so it ends with that component.
 */
package com.dorrodor.kdsa.rx;

import com.dorrodor.kdsa.net.retry.RetryWithDelay;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

public class RxTransformers {

    public static <T> ObservableTransformer<T, T> applySchedulers(final LifecycleProvider lifecycleProvider) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
                // Order matters: retries resubscribe only the source above retryWhen, and the
                // lifecycle binding comes after observeOn so it applies to the events delivered on
                // the main thread.
                return upstream.retryWhen(new RetryWithDelay())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindLifecycle(lifecycleProvider));
            }
        };
    }

    /**
     * Only RxAppCompatActivity and RxFragment are accepted; any other provider, null included,
     * throws IllegalArgumentException when the transformer is applied.
     */
    private static <T> LifecycleTransformer<T> bindLifecycle(LifecycleProvider provider) {
        if (provider instanceof RxAppCompatActivity) {
            return ((RxAppCompatActivity) provider).bindToLifecycle();
        } else if (provider instanceof RxFragment) {
            return ((RxFragment) provider).bindToLifecycle();
        } else {
            throw new IllegalArgumentException("class must extents RxAppCompatActivity or RxFragment");
        }
    }

}
