/*
 * Children-list callbacks: a message, the fetched ChildInfo list, or a separate call when the list
 * is empty.
 */
package com.selvolio.yjj.view.inf;

import com.selvolio.yjj.contract.base.BaseView;
import com.selvolio.yjj.modle.entity.res.ChildInfo;

import java.util.List;

public interface GetChildrenView extends BaseView {
    void showViewToast(String message);

    void getChildrenRes(List<ChildInfo> data);

    void getChildrenResNoData();

}
