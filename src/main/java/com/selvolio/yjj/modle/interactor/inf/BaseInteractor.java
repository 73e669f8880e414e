/*
 * Root interactor contract, so every extending interactor must supply cancel.
 */
package com.selvolio.yjj.modle.interactor.inf;

public interface BaseInteractor {
	/**
	 * 所有业务处理模块必须实现该接口定义取消操作，取消所有请求
	 */
	void cancel();
}
