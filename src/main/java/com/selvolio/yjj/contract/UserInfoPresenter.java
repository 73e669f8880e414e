/*
 * Presenter for a user-profile screen: it loads schools, channels, provinces, cities, areas,
 * stages and grades, submits the completed profile, and reports every outcome to
 * UserInfoContract.View. The three school queries subscribe to UserService observables directly,
 * register each subscription through addDisposable and inspect the response code themselves. Every
 * other call is wrapped by the shared HttpUtil, which delivers either a payload to a response
 * listener or a code and throwable to a failure listener. Each success goes to exactly one view
 * callback, while failures and null payloads all end in view.onFailure.
 */
package com.selvolio.yjj.contract;

import android.content.Context;
import android.util.Log;

import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.contract.base.BasePresenter;
import com.selvolio.yjj.modle.entity.req.CompleteUserInfoBody;
import com.selvolio.yjj.modle.entity.res.AreasCodeEntity;
import com.selvolio.yjj.modle.entity.res.SchoolEntity;
import com.selvolio.yjj.network.HttpUtil;
import com.selvolio.yjj.network.RetrofitUtil;
import com.selvolio.yjj.network.service.UserService;
import com.selvolio.yjj.utils.TLog;

import java.util.List;

/**
 * Implements UserInfoContract.Presenter; addDisposable and io_main are inherited from
 * BasePresenter and are used only by the school queries.
 */
public class UserInfoPresenter extends BasePresenter implements UserInfoContract.Presenter {
    private Context context;
    private UserInfoContract.View view;
    /**
     * Built once in the constructor; every request method in this class creates its observable
     * from this one Retrofit service.
     */
    private UserService service;
    /**
     * All non-school requests are created through this one instance, which is what lets
     * onViewDestory cancel them with a single call.
     */
    private HttpUtil httpUtil;


    public UserInfoPresenter(Context context, UserInfoContract.View view) {
        this.context = context;
        this.view = view;
        service = new RetrofitUtil.Builder().build().create(UserService.class);
        httpUtil = new HttpUtil();
    }

    @Override
    public void getSchoolList() {
        // Only code 200 with a non-null result reaches success_SchoolList. A null result is
        // reported as code -1, and any other code passes the server message through. Stream errors
        // are printed and reported to the view as code -1 with the error message.
        addDisposable(service.getSchoolList()
                .compose(io_main())
                .subscribe(listBaseResEntity -> {
                    int code = listBaseResEntity.getCode();
                    if (code == 200) {
                        TLog.e("---------", "正常执行");
                        List<SchoolEntity> result = listBaseResEntity.getResult();
                        if (result != null) {
                            TLog.e("---------", "onNext  == " + result.toString());
                            view.success_SchoolList(result);

                        } else {
                            view.onFailure( -1,"返回数据为空");
                        }
                    } else {
                        view.onFailure(code, listBaseResEntity.getMessage());
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                    view.onFailure(-1, throwable.getMessage());
                }));

    }



    /**
     * Same code handling as the no-argument overload, with only the region code added to the
     * request. The view gets the same callbacks either way, so it cannot tell which overload
     * answered.
     */
    @Override
    public void getSchoolList(String regionCode) {
        addDisposable(service.getSchoolList(regionCode)
                .compose(io_main())
                .subscribe(listBaseResEntity -> {
                    int code = listBaseResEntity.getCode();
                    if (code == 200) {
                        TLog.e("---------", "正常执行");
                        List<SchoolEntity> result = listBaseResEntity.getResult();
                        if (result != null) {
                            TLog.e("---------", "onNext  == " + result.toString());
                            view.success_SchoolList(result);

                        } else {
                            view.onFailure( -1,"返回数据为空");
                        }
                    } else {
                        view.onFailure(code, listBaseResEntity.getMessage());
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                    view.onFailure(-1, throwable.getMessage());
                }));
    }

    /**
     * Same handling again, filtering by both region and stage code. Overlapping calls to any of
     * the three overloads all report to success_SchoolList, in whatever order their responses
     * arrive.
     */
    @Override
    public void getSchoolList(String regionCode, String stageCode) {
        addDisposable(service.getSchoolList(regionCode, stageCode)
                .compose(io_main())
                .subscribe(listBaseResEntity -> {
                    int code = listBaseResEntity.getCode();
                    if (code == 200) {
                        TLog.e("---------", "正常执行");
                        List<SchoolEntity> result = listBaseResEntity.getResult();
                        if (result != null) {
                            TLog.e("---------", "onNext  == " + result.toString());
                            view.success_SchoolList(result);

                        } else {
                            view.onFailure( -1,"返回数据为空");
                        }
                    } else {
                        view.onFailure(code, listBaseResEntity.getMessage());
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                    view.onFailure(-1, throwable.getMessage());
                }));

    }


    /**
     * Unlike the school calls, this goes through HttpUtil, so failures reach view.onFailure with
     * HttpUtil's code rather than -1. Those requests are the ones onViewDestory cancels.
     */
    @Override
    public void completeUserInfo(CompleteUserInfoBody body) {
        // body.toString() is called unguarded, so a null body throws here before any request is
        // built.
        Log.d("---------", "onClick: " + body.toString());
        // Both listeners are attached to the wrapped observable before start() is called.
        httpUtil.createObservable(service.completeUserInfo(body))
                .setOnFailureListener((code, t) -> {
                    TLog.d("---------", "<code:" + code + ",message:" + t.getMessage() + ">");
                    view.onFailure(code,t.getMessage());
                })
                .setOnResponseListener(response -> {
                    // A null payload is reported as code -1, the same convention the school
                    // queries use.
                    if (response != null) {
                        // The returned user is stored through UserManager before
                        // success_CompleteUserInfo, so the view can read the stored user once it
                        // is notified.
                        UserManager.getInstance().addUserToDB(response);
                        view.success_CompleteUserInfo();
                    } else {
                        view.onFailure(-1,"返回数据为空");
                    }

                })
                .start();
    }

    @Override
    public void findchannellist() {
        // The channel list is passed to the view unchanged; only a null payload becomes a failure.
        httpUtil.createObservable(service.findchannellist())
                .setOnFailureListener((code, t) -> {
                    TLog.d("---------", "<code:" + code + ",message:" + t.getMessage() + ">");
                    view.onFailure(code,t.getMessage());
                })
                .setOnResponseListener(response -> {
                    if (response != null) {

                        view.success_Findchannellist(response);
                    } else {
                        view.onFailure(-1,"返回数据为空");
                    }

                })
                .start();
    }

    @Override
    public void getProvinces() {
        httpUtil.createObservable(service.getProvinces())
                .setOnFailureListener((code, t) -> {
                    TLog.d("---------", "<code:" + code + ",message:" + t.getMessage() + ">");
                    view.onFailure(code,t.getMessage());
                })
                .setOnResponseListener(response -> {
                    if (response != null) {
                        for (AreasCodeEntity entity : response) {
                            // Converting the type to text makes a numeric 0 and the string "0"
                            // match alike.
                            if ("0".equals(entity.getType() + "")) {

                                // Only the first entry of type 0 is removed. Breaking straight
                                // after remove keeps the for-each iterator from advancing past a
                                // structural change, which fail-fast lists reject with
                                // ConcurrentModificationException.
                                response.remove(entity);
                                break;
                            }
                        }


                        // The view receives the same list instance, already modified in place.
                        view.success_Provinces(response);
                    } else {
                        view.onFailure(-1,"返回数据为空");
                    }

                })
                .start();
    }



    @Override
    public void getCitys(String provinceCode) {

        // Cities for the given province code are passed through as they are; the code is not
        // checked here, so an empty or unknown code is left to the server.
        httpUtil.createObservable(service.getCitys(provinceCode))
                .setOnFailureListener((code, t) -> {
                    TLog.d("---------", "<code:" + code + ",message:" + t.getMessage() + ">");
                    view.onFailure(code,t.getMessage());
                })
                .setOnResponseListener(response -> {
                    if (response != null) {
                        view.success_Citys(response);
                    } else {
                        view.onFailure(-1,"返回数据为空");
                    }

                })
                .start();
    }

    @Override
    public void getAreas(String cityCode) {

        // Same pattern as getCitys, keyed by a city code instead.
        httpUtil.createObservable(service.getAreas(cityCode))
                .setOnFailureListener((code, t) -> {
                    TLog.d("---------", "<code:" + code + ",message:" + t.getMessage() + ">");
                    view.onFailure(code,t.getMessage());
                })
                .setOnResponseListener(response -> {
                    if (response != null) {
                        view.success_Areas(response);
                    } else {
                        view.onFailure(-1,"返回数据为空");
                    }

                })
                .start();
    }

    @Override
    public void getStages() {
        httpUtil.createObservable(service.getStages())
                .setOnFailureListener((code, t) -> {
                    TLog.d("---------", "<code:" + code + ",message:" + t.getMessage() + ">");
                    view.onFailure(code,t.getMessage());
                })
                .setOnResponseListener(response -> {
                    if (response != null) {
                        view.success_Stages(response);
                    } else {
                        view.onFailure(-1,"返回数据为空");
                    }

                })
                .start();
    }

    @Override
    public void getGrades(String stageCode) {
        // Same pattern as getStages, with the stage code sent in the request.
        httpUtil.createObservable(service.getGrades(stageCode))
                .setOnFailureListener((code, t) -> {
                    TLog.d("---------", "<code:" + code + ",message:" + t.getMessage() + ">");
                    view.onFailure(code,t.getMessage());
                })
                .setOnResponseListener(response -> {
                    if (response != null) {
                        view.success_Grades(response);
                    } else {
                        view.onFailure(-1,"返回数据为空");
                    }

                })
                .start();
    }



    /**
     * Only requests made through httpUtil are cancelled here; this method does not touch the
     * school-query subscriptions registered with addDisposable.
     */
    @Override
    public void onViewDestory() {
        if (httpUtil != null) {
            httpUtil.cancel();
        }
    }
}
