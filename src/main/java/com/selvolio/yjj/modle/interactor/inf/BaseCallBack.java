/*
 * Defines a shared error hook that callbacks such as OrderCallBack inherit.
 */
package com.selvolio.yjj.modle.interactor.inf;

public interface BaseCallBack {
	/** 统一处理运行时网络异常 */
	public void showErr(String msg);
}
