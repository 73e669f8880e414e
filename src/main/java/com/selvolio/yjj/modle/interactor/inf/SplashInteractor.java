/*
 * Declares startup work: login, bound-student retrieval, direct checks of login state and profile
 * completeness returning Boolean, and building the splash Animation from a Context.
 */
package com.selvolio.yjj.modle.interactor.inf;

import android.content.Context;
import android.view.animation.Animation;

import com.selvolio.yjj.modle.entity.res.ChildInfo;
import com.selvolio.yjj.modle.entity.res.UserInfoEntity;

import java.util.List;

public interface SplashInteractor extends BaseInteractor {

	/**
	 * 登录
	 * */
	void login(String loginname, String passwd);

	/**
	 * 获取家长绑定的学生
	 * */
	void getChildren(String userId,int state);

	/**
	 * 判断用户登录状态
	 * */
	public Boolean isUserLogin();

	/**
	 * 获取用户信息是否完整
	 * */
	public Boolean isCompleteOfInfo();

	/**
	 * 获得动画信息
	 */
	public Animation getAnimation(Context context);

	/**
	 * Mirrors LoginInteractor.LoginCallback method for method but is a distinct type, so
	 * implementing one does not implement the other.
	 */
	interface LoginCallback {

		void onLoginSuccess(UserInfoEntity userInfo);

		void onLoginFailure(int statusCode, String msg);

		void onGetSuccess(List<ChildInfo> infoList);

		void onGetFailure();

	}
}
