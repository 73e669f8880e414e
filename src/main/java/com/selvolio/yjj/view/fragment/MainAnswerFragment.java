/*
 * Home screen for answers: two short horizontal lists of answer bags, an open-service entry, and
 * buttons that open other answer screens. On setup, and again each time onUserVisible runs, it
 * requests both bag lists with arguments 1 and 3 and the logged-in user's open id. It also
 * requests the account, using the selected child's open id for a parent and the user's own
 * otherwise. Each bag response replaces its RecyclerView's adapter and hides its section when the
 * list is empty. The account response hides the open-service views while the VIP time is still in
 * the future.
 */
package com.selvolio.yjj.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.req.AnswerBagBody;
import com.selvolio.yjj.modle.entity.res.AnswerBagEntity;
import com.selvolio.yjj.modle.entity.res.AnswerDateList;
import com.selvolio.yjj.modle.entity.res.AnswerDetailsEntity;
import com.selvolio.yjj.modle.entity.res.AnswerList;
import com.selvolio.yjj.modle.entity.res.BalanceEntity;
import com.selvolio.yjj.presenter.impl.AnswerBagPresenterImpl;
import com.selvolio.yjj.presenter.impl.AnswerPresenterImpl;
import com.selvolio.yjj.presenter.inf.AnswerBagPresenter;
import com.selvolio.yjj.presenter.inf.AnswerPresenter;
import com.selvolio.yjj.utils.ScreenUtils;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.utils.TimeUtil;
import com.selvolio.yjj.view.activity.AnswerActivity;
import com.selvolio.yjj.view.activity.MoreAnswerBagActivity;
import com.selvolio.yjj.view.activity.OpenServiceActivity;
import com.selvolio.yjj.view.adapter.MainAnswerAdapter;
import com.selvolio.yjj.view.base.BaseFragment;
import com.selvolio.yjj.view.inf.AnswerView;
import com.selvolio.yjj.view.inf.AnswerbagView;

import java.util.List;

public class MainAnswerFragment extends BaseFragment implements AnswerbagView, AnswerView {
    @BindView(R.id.main_answer_list1)
    RecyclerView main_answer_list1;
    @BindView(R.id.main_answer_list2)
    RecyclerView main_answer_list2;
    @BindView(R.id.answer_op_service)
    LinearLayout answer_op_service;
    @BindView(R.id.answer_op_service_tv)
    TextView answer_op_service_tv;
    @BindView(R.id.linear1)
    LinearLayout linear1;
    @BindView(R.id.linear2)
    LinearLayout linear2;
    private Activity mActivity;
    /**
     * Supplies both bag lists: getMyAnswerBag feeds list1 and getAnswerBag feeds list2.
     */
    private AnswerBagPresenter mAnswerBagPresenter;
    /**
     * Used in this fragment only to request the account.
     */
    private AnswerPresenter mAnswerPresenter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_main_answer;
    }

    @Override
    protected void initViewsAndEvents() {
        mActivity = getActivity();
        mAnswerBagPresenter = new AnswerBagPresenterImpl(mActivity,this);
        mAnswerPresenter = new AnswerPresenterImpl(mActivity,this);
        // Both bag requests use the user's own open id even for a parent, unlike getAccount below,
        // which switches to the selected child.
        mAnswerBagPresenter.getAnswerBag(1,3,
                UserManager.getInstance().getOpenId());
        // getMyAnswerBag takes the same values wrapped in a request body, while getAnswerBag takes
        // them as separate arguments.
        AnswerBagBody body = new AnswerBagBody(1,3, UserManager.getInstance().getOpenId());
        mAnswerBagPresenter.getMyAnswerBag(body);
        //用户使用权限
        if (UserManager.getInstance().userIsParents()) {
            mAnswerPresenter.getAccount(UserManager.getInstance().getSelectedChildOpenId());
        }else {
            mAnswerPresenter.getAccount(UserManager.getInstance().getOpenId());
        }
    }

    @Override
    public void onGetMyAnswerBagSuccess(AnswerBagEntity entity) {
        // A null list and an empty list both hide linear1, but only a non-null list gets an
        // adapter attached.
        if (entity.getList()!=null){
            if (entity.getList().size()==0){
                linear1.setVisibility(View.GONE);
            }else {
                linear1.setVisibility(View.VISIBLE);
            }
            // A new adapter and layout manager are set on every response, so each reload replaces
            // the whole list; the last argument is 0 here and 1 for list2.
            MainAnswerAdapter mainAnswerAdapter = new MainAnswerAdapter(mActivity,
                    entity.getList(),0);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            main_answer_list1.setLayoutManager(linearLayoutManager);
            main_answer_list1.setAdapter(mainAnswerAdapter);
        }else {
            linear1.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetMyAnswerBagFailure(int code, String message) {

    }

    @Override
    public void onGetAnswerBagSuccess(AnswerBagEntity entity) {
        // Hides linear2 when the response has no items but still attaches an adapter, so a later
        // non-empty response shows the section again.
        if (entity.getList().size()==0){
            linear2.setVisibility(View.GONE);
        }else {
            linear2.setVisibility(View.VISIBLE);
        }
        MainAnswerAdapter mainAnswerAdapter = new MainAnswerAdapter(mActivity,
                entity.getList(),1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        main_answer_list2.setLayoutManager(linearLayoutManager);
        main_answer_list2.setAdapter(mainAnswerAdapter);
    }

    @OnClick({R.id.answer_camera,R.id.list1_more,R.id.list2_more,R.id.main_answer_btn})
    public void onClick(View view){
        // Created on every click but started only by the two "more" buttons. They differ only in
        // the "IsBuy" extra: "true" for list1 and "false" for list2.
        Intent intent = new Intent(mActivity,MoreAnswerBagActivity.class);
        switch (view.getId()){
            case R.id.answer_camera:
                Intent goAnswer = new Intent(mActivity,AnswerActivity.class);
                startActivity(goAnswer);
                break;
            case R.id.list1_more:
                intent.putExtra("IsBuy","true");
                startActivity(intent);
                break;
            case R.id.list2_more:
                intent.putExtra("IsBuy","false");
                startActivity(intent);
                break;
            case R.id.main_answer_btn:
                readyGo(OpenServiceActivity.class);
                break;
        }
    }

    @Override
    public void onGetIsSuseaccountSuccess(String entity) {

    }

    @Override
    public void onGetIsSuseaccountFailure(int code, String message) {

    }

    @Override
    public void onGetAnswerNumberSuccess(String entity) {

    }

    @Override
    public void onGetSendAnswerSuccess(String entity) {

    }

    @Override
    public void onGetAccountSuccess(BalanceEntity entity) {
        // The VIP time string is parsed with the pattern "yyyy-MM-dd HH:mm:ss" into milliseconds
        // and compared with the current time; a null value skips the check. These views are only
        // ever hidden here and never shown again, so an expired account leaves them as they were
        // laid out.
        if (entity.getVipAccount()!=null&&TimeUtil.getMsec(entity.getVipAccount(), "yyyy-MM-dd HH:mm:ss")
                >TimeUtil.getNowMsec()){
            answer_op_service.setVisibility(View.GONE);
            answer_op_service_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetAccountFailure(int code, String message) {

    }

    @Override
    public void onGetAnswerListSuccess(List<AnswerList> entity) {

    }

    @Override
    public void onGetAnswerDateListSuccess(List<AnswerDateList> entity) {

    }

    @Override
    public void onGetAnswerDetailsSuccess(AnswerDetailsEntity entity) {

    }

    /**
     * Repeats the setup requests, so the bag lists and the account state are fetched again each
     * time the fragment becomes visible to the user.
     */
    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        mAnswerBagPresenter.getAnswerBag(1,3,
                UserManager.getInstance().getOpenId());
        AnswerBagBody body = new AnswerBagBody(1,3, UserManager.getInstance().getOpenId());
        mAnswerBagPresenter.getMyAnswerBag(body);

        if (UserManager.getInstance().userIsParents()) {
            mAnswerPresenter.getAccount(UserManager.getInstance().getSelectedChildOpenId());
        }else {
            mAnswerPresenter.getAccount(UserManager.getInstance().getOpenId());
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // FLAG_LAYOUT_NO_LIMITS is cleared whether or not a navigation bar exists, so the window
        // stays within the screen bounds before the immersion bar settings are applied.
        if(!ScreenUtils.hasNavigationBar(getActivity())){
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        TLog.d(TAG, "initImmersionBar(): ");
        // Makes the status bar transparent and colours the navigation bar with text_dark; init()
        // applies both settings.
        mImmersionBar.transparentStatusBar()
                .navigationBarColor(R.color.text_dark)
                .init();
    }
}
