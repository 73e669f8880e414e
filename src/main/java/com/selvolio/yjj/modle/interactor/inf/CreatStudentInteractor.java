/*
 * Declares creating a student from name, phone, class number, school name and grade, with string
 * results.
 */
package com.selvolio.yjj.modle.interactor.inf;

public interface CreatStudentInteractor extends BaseInteractor {

	/**
	 * 创建学生
	 * */
	void creatStudent(String name,String phone, int clazz, String schoolName, String s_grade);

	interface Callback {

		void onSuccess(String result);

		void onFailure(int code, String msg);

	}
}
