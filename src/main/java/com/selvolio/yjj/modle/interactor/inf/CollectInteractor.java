/*
 * Declares favorites operations: a paged list fetched with token, page size and page number (size
 * comes before number) and deletion from a CollectBody, with results reported through Callback.
 */
package com.selvolio.yjj.modle.interactor.inf;

import com.selvolio.yjj.modle.entity.req.CollectBody;
import com.selvolio.yjj.modle.entity.res.CollectEntity;

public interface CollectInteractor extends BaseInteractor {

    /**
     * 我的收藏列表
     * */
    void getMyCollect(String token,int pageSize, int pageNo);

    /**
     * 删除我的收藏记录
     * */
    void getDeleteCollect(CollectBody body);

    interface Callback {

        void onGetMyCollectSuccess(CollectEntity entity);

        void onGetMyCourseFailure(int code, String msg);

        void onGetDeleteCollectSuccess(String answerEntity);

    }
}
