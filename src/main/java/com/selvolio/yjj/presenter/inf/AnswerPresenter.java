package com.selvolio.yjj.presenter.inf;

import com.selvolio.yjj.modle.entity.req.SendAnswerBody;
import com.selvolio.yjj.modle.entity.req.ServeNumberBody;

/**
 * 智能批改
 *
 */

public interface AnswerPresenter extends BasePresenter {

    /**
     * 发送作答
     */

    void getSendAnswer(SendAnswerBody sendAnswerBody);

    /**
     * 获取作答日历列表
     */

    void getAnswerDateList(String userId, String isreadresult, String accountid);

    /**
     * 获取作答列表
     */

    void getAnswerList(String userId, String isreadresult, int page,int pageSize);

    /**
     * 验证孩子账号
     */
    void isSuseaccount(String account);

    /**
     * 获取作答详情
     */
    void getAnswerDetails(String answerid);


    /**
     * 提交答题卡所拍照的智能作答数量
     */
    void getAnswerNumber(ServeNumberBody serveNumberBody);
    /**
     * 获取孩子列表
     */
    void getAccount(String isreadresult);
}
