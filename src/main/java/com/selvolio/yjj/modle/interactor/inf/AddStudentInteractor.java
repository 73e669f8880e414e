/*
 * Declares looking up a student by name and binding a student by child id and verification code,
 * each with its own success and failure method in Callback.
 */
package com.selvolio.yjj.modle.interactor.inf;

import com.selvolio.yjj.modle.entity.res.ChildInfo;

public interface AddStudentInteractor extends BaseInteractor{
	/**
	 * 根据用户名查找学生
	 * */
	void findStudent(String name);
	
	/**
	 * 绑定学生
	 * */
	void bindstudent(String childId, String verifyCode);
	
	
	
	interface Callback{
		
		void findSuccess(ChildInfo info);
		
		void findFailure(int code, String msg);
		
		void bindSuccess();
		
		void bindFailure(int code, String msg);
	}

}
