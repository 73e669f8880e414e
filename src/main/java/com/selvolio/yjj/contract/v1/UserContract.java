/*
 * Pairs a school-list view, which gets either schools or a failure code and message, with a
 * presenter querying by region, stage and name.
 */
package com.selvolio.yjj.contract.v1;

import com.selvolio.yjj.modle.entity.res.SchoolEntity;

import java.util.List;

public interface UserContract {

     interface SchoolView  {
        void success_SchoolList(List<SchoolEntity> entities);
        void onFailure(int code, String msg);


    }


    interface Presenter {
        void getSchoolList(String regionCode, String stageCode, String schoolName);
    }
}
