package com.selvolio.yjj.network.service;

import com.selvolio.yjj.modle.entity.req.BindStudentBody;
import com.selvolio.yjj.modle.entity.req.CompleteUserInfoBody;
import com.selvolio.yjj.modle.entity.req.CreatStudentBody;
import com.selvolio.yjj.modle.entity.req.ModifyPwdBody;
import com.selvolio.yjj.modle.entity.req.ResetPwdBody;
import com.selvolio.yjj.modle.entity.res.AreasCodeEntity;
import com.selvolio.yjj.modle.entity.res.BaseResEntity;
import com.selvolio.yjj.modle.entity.res.ChannelTypeEntity;
import com.selvolio.yjj.modle.entity.res.ChildInfo;
import com.selvolio.yjj.modle.entity.res.RefreshTokenEntity;
import com.selvolio.yjj.modle.entity.res.SchoolEntity;
import com.selvolio.yjj.modle.entity.res.StageEntity;
import com.selvolio.yjj.modle.entity.res.UserInfoEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 用户基础信息接口
 */

public interface UserService {

    /**
     * 根据openId获取用户信息
     */
    @GET("/user/finduser")
    Observable<BaseResEntity<UserInfoEntity>> getUserInfo(@Query("openId") String openId);

    /**
     * 获取学段
     * 无固定参数
     */
    @GET("/basic/stages")
    Observable<BaseResEntity<List<StageEntity>>> getStages();

    /**
     * 获取区域
     * 固定参:
     *      cityCode
     */
    @GET("/basic/areas")
    Observable<BaseResEntity<List<AreasCodeEntity>>> getAreas(@Query("cityCode") String cityCode);

    /**
     * 获取城市
     * 固定参:
     *      provinceCode
     */
    @GET("/basic/citys")
    Observable<BaseResEntity<List<AreasCodeEntity>>> getCitys(@Query("provinceCode") String provinceCode);

    /**
     * 获取省份
     * 无固定参数
     */
    @GET("/basic/provinces")
    Observable<BaseResEntity<List<AreasCodeEntity>>> getProvinces();

    /**
     * 获取学校
     * 无固定参数
     */
    @GET("/basic/baseSchoolList")
    Observable<BaseResEntity<List<SchoolEntity>>> getSchoolList();

    /**
     * 获取学校
     * 固定参:
     *      regionCode
     */
    @GET("/basic/baseSchoolList")
    Observable<BaseResEntity<List<SchoolEntity>>> getSchoolList(@Query("regionCode")String regionCode);

    /**
     * 获取学校
     * 固定参:
     *      regionCode
     *      stageCode
     */
    @GET("/basic/baseSchoolList")
    Observable<BaseResEntity<List<SchoolEntity>>> getSchoolList(@Query("regionCode")String regionCode,
                                                                @Query("stageCode") String stageCode);

    /**
     * 获取学校
     * 固定参:
     *      regionCode
     *      stageCode
     *      schoolName
     */
    @GET("/basic/baseSchoolList")
    Observable<BaseResEntity<List<SchoolEntity>>> getSchoolList(@Query("regionCode")String regionCode,
                                                                @Query("stageCode") String stageCode,
                                                                @Query("schoolName") String schoolName);

    /**
     * 根据stageCode获取年级
     */
    @GET("/basic/grades")
    Observable<BaseResEntity<List<StageEntity>>> getGrades(@Query("stageCode") String stageCode);

    /**
     * 根据openId获取对应的Child
     */
    @GET("/user/patriarch/findstudent")
    Observable<BaseResEntity<List<ChildInfo>>> getChildren(@Query("parentsId") String openId,
            @Query("studentStatus") int studentStatus
    );

    /**
     * 完善用户信息接口
     */
    @POST("/user/addinformation")
    Observable<BaseResEntity<UserInfoEntity>> completeUserInfo(@Body CompleteUserInfoBody
            info
    );

    /**
     * 刷新Token接口
     */
    @GET("user/refreshtoken")
    Observable<BaseResEntity<RefreshTokenEntity>> refreshToken(
            @Query("openId") String openId, @Query("refreshToken") String refreshToken,@Query
                    ("type") String type);

    /**
     * 上传自己的用户信息刷新
     */
    @POST("/user/updateuserinformation")
    Observable<BaseResEntity<UserInfoEntity>> updateUserInfo(@Body RequestBody body);


    /**
     * 重置密码
     */
    @POST("user/resetpassword")
    Observable<BaseResEntity<Integer>> resetpassword(
          @Body ResetPwdBody body
    );


    /**
     * 修改密码
     */
    @POST("user/modifypassword")
    Observable<BaseResEntity<Integer>> modifypassword(@Body ModifyPwdBody json);

    /**
     * 渠道列表
     */
    @GET("/user/findchannellist")
    Observable<BaseResEntity<List<ChannelTypeEntity>>> findchannellist();

    /**
     *  查询子账号
     */
    @GET("/user/findstudent")
    Observable<BaseResEntity<ChildInfo>> findstudent(
            @Query("account") String account
    );

    /**
     * 子账号绑定
     */
    @POST("/user/bindstudent")
    Observable<BaseResEntity<UserInfoEntity>> bindstudent(
            @Body BindStudentBody body
    );

    /**
     * 子账号 删除绑定
     */
    @POST("user/unboundstudent")
    Observable<BaseResEntity<Integer>> unbinddstudent(
            @Body BindStudentBody body
    );

    /**
     * 新建子账号
     */
    @POST("/user/createstudent")
    Observable<BaseResEntity<ChildInfo>> creatStudent(
            @Body CreatStudentBody body
    );
}
