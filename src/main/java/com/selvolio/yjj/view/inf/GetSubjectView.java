/*
 * Subject-list callbacks: a message, the fetched SubjectEntity list, or a separate call when the
 * list is empty.
 */
package com.selvolio.yjj.view.inf;

import com.selvolio.yjj.contract.base.BaseView;
import com.selvolio.yjj.modle.entity.res.SubjectEntity;

import java.util.List;

public interface GetSubjectView extends BaseView {
    void showViewToast(String s);

    void getSubjectRes(List<SubjectEntity> data);

    void getSubjectResNoData();
}
