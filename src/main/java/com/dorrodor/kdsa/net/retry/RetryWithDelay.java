package com.dorrodor.kdsa.net.retry;

import retrofit2.HttpException;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Retry handler: errors are paired with attempt numbers 1 to maxRetries+1, and only the listed
 * network-type errors before the last attempt are delayed and retried.
 */
public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {

    /* retry times*/
    private int maxRetries = 0;
    /* 1st retry after delayStep*/
    private long delayStep = 5 * 1000;
    /* 2nd retry after backoffStep+delayStep*/
    private long backoffStep = 5 * 1000;

    @Override
    public Observable<?> apply(@NonNull Observable<? extends Throwable> observable) {
        // With maxRetries at 0 the range emits only 1, so the first error fails the check below
        // and no retry happens.
        return observable.zipWith(Observable.range(1, maxRetries + 1),
                new BiFunction<Throwable, Integer, RetryAttempt>() {
                    @Override
                    public RetryAttempt apply(Throwable throwable, Integer attempt) {
                        return new RetryAttempt(throwable, attempt);
                    }
                })
                .flatMap(new Function<RetryAttempt, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(RetryAttempt retryAttempt) {
                        if ((retryAttempt.error instanceof ConnectException
                                || retryAttempt.error instanceof SocketTimeoutException
                                || retryAttempt.error instanceof TimeoutException
                                || retryAttempt.error instanceof HttpException)
                                && retryAttempt.attempt < maxRetries + 1) {

                            Logger.d("request retry at " + retryAttempt.attempt);
                            // The delay grows linearly: attempt 1 waits 5000 ms and attempt 2
                            // waits 5000 + 5000 = 10000 ms.
                            return Observable.timer(delayStep + (retryAttempt.attempt - 1) * backoffStep,
                                    TimeUnit.MILLISECONDS);
                        }
                        // Any other error, or the last paired attempt, ends the retries with the
                        // original error.
                        return Observable.error(retryAttempt.error);
                    }
                });
    }


    private class RetryAttempt {
        RetryAttempt(Throwable throwable, int attempt) {
            this.attempt = attempt;
            this.error = throwable;
        }

        private int attempt;
        private Throwable error;
    }
}
