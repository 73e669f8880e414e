/*
 * Result callbacks for the in-class question-and-answer feature: success delivers parsed entities
 * or raw code strings, and the two failure callbacks carry a status code and message.
 */
package com.selvolio.yjj.view.inf;

import com.selvolio.yjj.contract.base.BaseView;
import com.selvolio.yjj.modle.entity.res.AnswerDateList;
import com.selvolio.yjj.modle.entity.res.AnswerDetailsEntity;
import com.selvolio.yjj.modle.entity.res.AnswerList;
import com.selvolio.yjj.modle.entity.res.BalanceEntity;

import java.util.List;

public interface AnswerView extends BaseView {
    void onGetAnswerDetailsSuccess(AnswerDetailsEntity data);

    void onGetAnswerDateListSuccess(List<AnswerDateList> answerDatas);

    void onGetAnswerListSuccess(List<AnswerList> answerList);

    /**
     * Code strings arrive as received; this interface does not interpret their values.
     */
    void onGetSendAnswerSuccess(String code);

    void onGetAnswerNumberSuccess(String code);   //获取随堂问答学生答题数量

    void onGetIsSuseaccountSuccess(String code);      //获取是否允许学生发言;

    /**
     * Balance lookups report through this pair: a BalanceEntity on success, a status code and
     * message on failure.
     */
    void onGetAccountSuccess(BalanceEntity code);

    void onGetAccountFailure(int statusCode, String message);

    /**
     * Only the account and speaking-permission requests have failure callbacks declared here.
     */
    void onGetIsSuseaccountFailure(int statusCode, String message);
}
