/*
 * Defines the profile-completion exchange. The presenter loads schools, channels, regions, stages
 * and grades, and submits the finished profile as one CompleteUserInfoBody. The view receives each
 * list through its own callback, a bare success signal, or onFailure.
 */
package com.selvolio.yjj.contract;

import com.selvolio.yjj.modle.entity.req.CompleteUserInfoBody;
import com.selvolio.yjj.modle.entity.res.AreasCodeEntity;
import com.selvolio.yjj.modle.entity.res.ChannelTypeEntity;
import com.selvolio.yjj.modle.entity.res.SchoolEntity;
import com.selvolio.yjj.modle.entity.res.StageEntity;
import com.selvolio.yjj.presenter.inf.BasePresenter;

import java.util.List;

/**
 * 完善用户资料：学校、地区、学段、年级、培训机构
 */
public interface UserInfoContract {

    interface View {
        void success_SchoolList(List<SchoolEntity> result);

        void onFailure(int code, String msg);

        void success_CompleteUserInfo();

        void success_Findchannellist(List<ChannelTypeEntity> result);

        void success_Provinces(List<AreasCodeEntity> result);

        void success_Citys(List<AreasCodeEntity> result);

        void success_Areas(List<AreasCodeEntity> result);

        void success_Stages(List<StageEntity> result);

        void success_Grades(List<StageEntity> result);

        void finishView();
    }

    interface Presenter extends BasePresenter {
        /**
         * The three overloads take no filter, a region code, or a region code plus a stage code.
         */
        void getSchoolList();

        void getSchoolList(String regionCode);

        void getSchoolList(String regionCode, String stageCode);

        void completeUserInfo(CompleteUserInfoBody body);

        void findchannellist();

        void getProvinces();

        void getCitys(String provinceCode);

        void getAreas(String cityCode);

        void getStages();

        /**
         * Grades are requested for one stage code, so a stage has to be chosen first.
         */
        void getGrades(String stageCode);
    }
}
