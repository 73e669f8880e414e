/*
 * Declares two answer-bag queries, one driven by an AnswerBagBody and one paged by page, page size
 * and user id, both delivering an AnswerBagEntity through Callback.
 */
package com.selvolio.yjj.modle.interactor.inf;

import com.selvolio.yjj.modle.entity.req.AnswerBagBody;
import com.selvolio.yjj.modle.entity.res.AnswerBagEntity;

public interface AnswerBagInteractor extends BaseInteractor {
	void getMyAnswerBag(AnswerBagBody body);

	void getAnswerBag(int page,int pageSize,String userId);

	interface Callback {
		
		void onGetMyAnswerBagSuccess(AnswerBagEntity enttiy);

		void onGetMyAnswerBagFailure(int code, String msg);

		void onGetAnswerBagSuccess(AnswerBagEntity enttiy);

	}
}
