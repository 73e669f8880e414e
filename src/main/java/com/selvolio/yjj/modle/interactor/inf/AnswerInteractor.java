package com.selvolio.yjj.modle.interactor.inf;

import com.selvolio.yjj.modle.entity.req.SendAnswerBody;
import com.selvolio.yjj.modle.entity.req.ServeNumberBody;
import com.selvolio.yjj.modle.entity.res.AnswerDateList;
import com.selvolio.yjj.modle.entity.res.AnswerDetailsEntity;
import com.selvolio.yjj.modle.entity.res.AnswerList;
import com.selvolio.yjj.modle.entity.res.BalanceEntity;

import java.util.List;

/**
 * Account, quota, send and list requests for answers to questions; results arrive through
 * Callback.
 */
public interface AnswerInteractor extends BaseInteractor {

    /**
     * 根据账号Id获取用户信息
     *
     * @param userId
     */
    void getAccount(String userId);

    /**
     * 服务接口用户编号是否存在
     *
     * @param userId
     */
    void getIsSuseaccount(String userId);

    /**
     * 发送答疑请求
     *
     * @param body
     */
    void getSendAnswer(SendAnswerBody body);

    /**
     * 获取今日剩余的答疑额度
     *
     * @param body
     */
    void getAnswerNumber(ServeNumberBody body);

    /**
     * 获取答疑列表
     *
     * @param userId
     * @param subjectId
     * @param page
     * @param pageSize
     */
    void getAnswerList(String userId, String subjectId, int page, int pageSize);

    /**
     * 获取特定日期的答疑列表数据
     *
     * @param userId
     * @param date
     * @param type
     */
    void getAnswerDateList(String userId, String date, String type);

    /**
     * 获取答疑详情
     *
     * @param answerId
     */
    void getAnswerDeatils(String answerId);


    /**
     * Most success methods have no matching failure method; onGetMyCourseFailure is the single
     * failure path shown for every request here.
     */
    interface Callback {

        /**
         * 获取账户信息成功
         *
         * @param entity
         */
        void onGetAccountSuccess(BalanceEntity entity);

        /**
         * 获取账户信息失败
         */
        void onGetAccountFailure(int code, String msg);

        /**
         * 获取服务接口用户编号是否存在结果
         *
         * @param entity
         */
        void onGetIsSuseaccountSuccess(String entity);

        /**
         * 获取发送答疑请求结果
         *
         * @param entity
         */
        void onGetSendAnswerSuccess(String entity);

        /**
         * 获取今日剩余的答疑额度
         *
         * @param entity
         */
        void onGetAnswerNumberSuccess(String entity);

        /**
         * 获取答疑列表
         *
         * @param entityList
         */
        void onGetAnswerListSuccess(List<AnswerList> entityList);

        /**
         * 获取特定时间的答疑列表
         *
         * @param entityList
         */
        void onGetAnswerDateListSuccess(List<AnswerDateList> entityList);

        /**
         * 获取答疑详情成功
         *
         * @param entity
         */
        void onGetAnswerDetailsSuccess(AnswerDetailsEntity entity);

        /**
         * Shared failure method for all requests of this interactor, despite its course-related
         * name.
         */
        void onGetMyCourseFailure(int code, String msg);

    }

}
