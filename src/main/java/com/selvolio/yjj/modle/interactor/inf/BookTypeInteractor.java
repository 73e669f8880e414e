/*
 * Declares teaching-material lookups, either by a single type id with token and user id or by type
 * id and subject id, with results reported through Callback.
 */
package com.selvolio.yjj.modle.interactor.inf;

import com.selvolio.yjj.modle.entity.res.BookTypeEntity;

import java.util.List;

public interface BookTypeInteractor extends BaseInteractor{
    /**
     * 根据TypeId获取教辅资料详情
     * */
    void getBookType(String TypeId,String token, String userId);
    /**
     * 根据TypeId或学科id获取教辅资料列表
     * */
    void getBookTypes(String typeId, String subjectId,String userId);

    interface Callback{

        /**
         * Overloaded by parameter type with the next method, so list and single-entity results
         * share one name.
         */
        void onGetBookTypeSuccess(List<BookTypeEntity> list);

        void onGetBookTypeSuccess(BookTypeEntity entity);

        void onGetBookTypeFailure(int code,String msg);
    }
}
