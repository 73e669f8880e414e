package com.selvolio.yjj.presenter.inf;

/**
 * presenter层的基本方法
 * <p/>
 */
public interface BasePresenter {
    /**
     * View销毁时调用
     */
    void onViewDestory();
}
