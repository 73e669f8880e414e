/*
 * Defines the profile-editing exchange. The presenter sends single-field updates, uploads a
 * portrait to UpYun and loads channel and region lists. The view receives the updated user, the
 * uploaded image's address, each list, or onFailure.
 */
package com.selvolio.yjj.contract;

import com.selvolio.yjj.modle.entity.res.AreasCodeEntity;
import com.selvolio.yjj.modle.entity.res.ChannelTypeEntity;
import com.selvolio.yjj.modle.entity.res.SchoolEntity;
import com.selvolio.yjj.modle.entity.res.UserInfoEntity;
import com.selvolio.yjj.presenter.inf.BasePresenter;

import java.util.List;

/**
 * 修改个人资料：逐项更新、上传头像、地区选择
 */
public interface UpdateUserInfoContract {

    interface View {
        void surccess_UpdateUserInfo(UserInfoEntity result);

        void success_Findchannellist(List<ChannelTypeEntity> result);

        void success_Provinces(List<AreasCodeEntity> result);

        void success_Citys(List<AreasCodeEntity> result);

        void success_Areas(List<AreasCodeEntity> result);

        void surccess_UploadPortraitToUpyun(String httpPath);

        void success_SchoolList(List<SchoolEntity> result);

        void onFailure(int code, String msg);

        void finishView();
    }

    interface Presenter extends BasePresenter {
        /** json 为 openId 加上要修改的一项 */
        void updateUserInfo(String json);

        /**
         * The view receives a full address, made from the image host and the uploaded path, not
         * the local path.
         */
        void uploadPortraitToUpyun(String localPath);

        void findchannellist();

        void getProvinces();

        void getCitys(String provinceCode);

        void getAreas(String cityCode);
    }
}
