package com.selvolio.yjj.network.status;

import java.io.Serializable;

/**
 * 网络状态回调
 *
 */
public class NetChangeObserver implements Serializable {


    /**
     * 网络连接连接时调用
     */
    public void onNetConnected(NetUtils.NetType type) {


    }

    /**
     * 当前没有网络连接
     */
    public void onNetDisConnect() {

    }
}
