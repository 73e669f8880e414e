/*
 * Order-list callbacks: a message, the orders, an empty state, or a request to reload the list.
 */
package com.selvolio.yjj.view.inf;

import com.selvolio.yjj.contract.base.BaseView;
import com.selvolio.yjj.modle.entity.res.OrderInfoEntity;

import java.util.List;

public interface OrderView extends BaseView {
    void showViewToast(String message);

    void showOrderList(List<OrderInfoEntity> orderInfos);

    void showNoDataView();

    void refreshOrderList();

}
