/*
 * Loads schools filtered by region, stage and school name and hands them to
 * UserContract.SchoolView. Each response passes through BasePresenter's createCheckFlatmap before
 * the list reaches the subscriber. An empty list and any stream error both end in onFailure.
 */
package com.selvolio.yjj.contract.v1;

import android.content.Context;

import com.selvolio.yjj.contract.base.BasePresenter;
import com.selvolio.yjj.contract.base.HttpException;
import com.selvolio.yjj.network.RetrofitUtil;
import com.selvolio.yjj.network.service.UserService;

public class UserPresenter extends BasePresenter implements UserContract.Presenter {
    private UserContract.SchoolView view;
    private UserService service;

    public UserPresenter(Context context, UserContract.SchoolView view) {
        this.view = view;
        service = new RetrofitUtil.Builder().build().create(UserService.class);
    }

    @Override
    public void getSchoolList(String regionCode, String stageCode, String schoolName) {
        addDisposable(service.getSchoolList(regionCode, stageCode,schoolName)
                .compose(io_main())
                .flatMap(integerBaseResEntity -> createCheckFlatmap(integerBaseResEntity))
                .subscribe(result ->{

                   // An empty list is treated as a failure with code -1 instead of a success that
                   // shows no schools.
                   if (result.size()>0){
                       view.success_SchoolList(result);
                   } else {
                       view.onFailure(-1, "相关学校列表为空");
                   }

                } , throwable -> {
                    // An HttpException supplies its own code; any other throwable is reported as
                    // -1.
                    int code = - 1;
                    if (throwable instanceof HttpException){
                        code = ((HttpException) throwable).getCode();
                    }

                    view.onFailure(code,throwable.getMessage());

                }));

    }




}
