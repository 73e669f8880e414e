package com.selvolio.yjj.presenter.inf;

import com.selvolio.yjj.modle.entity.req.CollectBody;

/**
 * 我的收藏
 */
public interface CollectPresenter extends BasePresenter {
    /**
     * 获取收藏列表
     * * userid (必传) 老用户登录(或没登录默认传零)：0；games用户：1；新用户（新注册用户）：2；
     */

    void getMyCollect(String userId, int page, int pageSize);

    /**
     * 删除收藏
     */
    void getDeleteCollect(CollectBody collectBody);
}
