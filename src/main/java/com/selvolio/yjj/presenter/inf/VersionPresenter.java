package com.selvolio.yjj.presenter.inf;

/**
 * 版本
 * <p/>
 */
public interface VersionPresenter extends BasePresenter {
    /**
     * 获取版本号
     */
    void getVersion(String plantform);


}
