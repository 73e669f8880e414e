/*
 * Declares unbinding a student given the full ChildInfo, a user id and a token.
 */
package com.selvolio.yjj.modle.interactor.inf;

import com.selvolio.yjj.modle.entity.res.ChildInfo;

public interface UnBindStudentInteractor extends BaseInteractor{
	/**
	 * 解绑学生
	 * */
	void unBindstudent(ChildInfo childId,String userId,String token);
	interface Callback{
		void unBindSuccess();
		void unBindFailure(int code, String msg);
	}
}
