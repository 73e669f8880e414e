/*
 * Wraps RxJava requests whose observables emit BaseResEntity replies. Subscription runs on the io
 * scheduler and results arrive on the Android main thread. There, a body code of 200 passes the
 * result to the response listener, and any other code or error goes to the failure listener. Every
 * subscription is added to one CompositeDisposable, so cancel disposes all of them at once.
 * Listeners are set with chained setters before start; Request offers the same flow for a typed
 * observable from createObservable.
 */
package com.selvolio.yjj.network;

import com.selvolio.yjj.modle.entity.res.BaseResEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * 网络请求封装：io 线程请求，主线程回调；code 200 时回调结果，否则回调失败
 */
public class HttpUtil {
    private static final int SUCCESS_CODE = 200;

    public interface OnObservableLintener {
        Observable onObserver();
    }

    public interface OnFailureListener {
        void onFailure(int code, Throwable e);
    }

    public interface OnResponseListener<T> {
        void onResponse(T response);
    }

    private final CompositeDisposable disposables = new CompositeDisposable();
    private OnObservableLintener observableLintener;
    private OnFailureListener failureListener;
    /**
     * Stored as a raw type so one field can hold a listener for any result type. start passes it
     * on unchecked, so if the listener's type does not match the observable's result, a
     * ClassCastException occurs when the result is delivered.
     */
    private OnResponseListener responseListener;

    public HttpUtil setOnObservableLintener(OnObservableLintener listener) {
        this.observableLintener = listener;
        return this;
    }

    public HttpUtil setOnFailureListener(OnFailureListener listener) {
        this.failureListener = listener;
        return this;
    }

    public <T> HttpUtil setOnResponseListener(OnResponseListener<T> listener) {
        this.responseListener = listener;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void start() {
        // Without an observable supplier, start does nothing. The supplier is called here, so the
        // request is built at start time, and each start call subscribes again.
        if (observableLintener != null) {
            subscribe(observableLintener.onObserver(), failureListener, responseListener);
        }
    }

    public void cancel() {
        // clear, unlike dispose, leaves the container usable, so start can still add new
        // subscriptions after cancel.
        disposables.clear();
    }

    public <T> Request<T> createObservable(Observable<BaseResEntity<T>> observable) {
        return new Request<>(observable);
    }

    private <T> void subscribe(Observable<BaseResEntity<T>> observable, final OnFailureListener onFailure,
                               final OnResponseListener<T> onResponse) {
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // Only a body code of 200 counts as success; for example, code 500 in an
                    // HTTP-level success becomes onFailure(500, new Exception(message)). If a
                    // listener is missing, that outcome is skipped without error.
                    if (res.getCode() == SUCCESS_CODE) {
                        if (onResponse != null) {
                            onResponse.onResponse(res.getResult());
                        }
                    } else if (onFailure != null) {
                        onFailure.onFailure(res.getCode(), new Exception(res.getMessage()));
                    }
                }, t -> {
                    if (onFailure != null) {
                        // When Retrofit raised an HttpException, the HTTP status is passed (for
                        // example 404); any other throwable, such as a timeout, gets -1.
                        onFailure.onFailure(t instanceof HttpException ? ((HttpException) t).code() : -1, t);
                    }
                }));
    }

    /**
     * createObservable 的请求，由所属 HttpUtil 的 cancel() 一并取消
     */
    public class Request<T> {
        private final Observable<BaseResEntity<T>> observable;
        private OnFailureListener failureListener;
        private OnResponseListener<T> responseListener;

        Request(Observable<BaseResEntity<T>> observable) {
            this.observable = observable;
        }

        public Request<T> setOnFailureListener(OnFailureListener listener) {
            this.failureListener = listener;
            return this;
        }

        public Request<T> setOnResponseListener(OnResponseListener<T> listener) {
            this.responseListener = listener;
            return this;
        }

        public void start() {
            // Calls the outer subscribe, so the subscription joins the owning HttpUtil's
            // disposables and that HttpUtil's cancel stops it too.
            subscribe(observable, failureListener, responseListener);
        }
    }
}
