/*
 * Collection-screen callbacks: fetched favourites, a failure with status code and message, and a
 * deletion result code.
 */
package com.selvolio.yjj.view.inf;

import com.selvolio.yjj.contract.base.BaseView;
import com.selvolio.yjj.modle.entity.res.CollectEntity;

public interface CollectView extends BaseView {
    void onGetMyCollectSuccess(CollectEntity res);

    void onGetMyCollectFailure(int statusCode, String message);

    void onGetDeleteCollectSuccess(String code);
}
