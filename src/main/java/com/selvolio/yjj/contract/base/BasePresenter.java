/*
 * Gives presenters a shared CompositeDisposable for their Rx subscriptions and a transformer that
 * runs work on the io scheduler and delivers results on the Android main thread. It also offers a
 * check that unwraps a BaseResEntity or turns it into an HttpException. onViewDestory clears every
 * subscription added through addDisposable.
 */
package com.selvolio.yjj.contract.base;

import com.selvolio.yjj.modle.entity.res.BaseResEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter 基类：管理 Rx 订阅，提供线程切换与返回码检查
 */
public class BasePresenter {
    private static final int SUCCESS_CODE = 200;
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /** io 线程请求，主线程回调 */
    protected <T> ObservableTransformer<T, T> io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** 成功时发出 result，否则发出 HttpException(code, message) */
    protected <T> ObservableSource<T> createCheckFlatmap(BaseResEntity<T> res) {
        // Example: code 401 with message "x" gives HttpException(401, "x"); code 200 with a null
        // result gives HttpException(-1).
        if (res.getCode() != SUCCESS_CODE) {
            return Observable.error(new HttpException(res.getCode(), res.getMessage()));
        }
        if (res.getResult() != null) {
            return Observable.just(res.getResult());
        }
        return Observable.error(new HttpException(-1, "返回数据为空"));
    }

    /** 取消全部订阅 */
    public void onViewDestory() {
        // clear, not dispose, so the same presenter can still add subscriptions afterwards.
        disposables.clear();
    }
}
