/*
 * Runs the launch screen. It disconnects MySocketClient, then hands itself to SplashPresenterImpl
 * as both the context and the SplashView. After that it only acts on the presenter's callbacks:
 * playing an animation on the splash image, showing a toast, or routing to the main, login, guide,
 * profile-info or student-binding screen. Every route goes through readyGoThenKill.
 */
package com.selvolio.yjj.view.activity;

import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.BindView;

import com.selvolio.yjj.R;
import com.selvolio.yjj.network.MySocketClient;
import com.selvolio.yjj.presenter.impl.SplashPresenterImpl;
import com.selvolio.yjj.presenter.inf.SplashPresenter;
import com.selvolio.yjj.utils.SPUtils;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.inf.SplashView;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity implements SplashView {

    private SplashPresenter mSplashPresenter;
    @BindView(R.id.iv_splash)
    ImageView mIvSplash;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // super runs first. The window is then allowed to lay out past the screen edges, and the
        // bar is configured with a transparent status bar color.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        this.mImmersionBar.statusBarColor(R.color.transparen).navigationBarColor(R.color.text_dark).fitsSystemWindows(true).init();
    }

    @Override
    protected void initViewsAndEvents() {
        MySocketClient.disConnect();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mSplashPresenter = new SplashPresenterImpl(this);
        mSplashPresenter.initialized(this, this);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void showAnimation(Animation anim) {
        mIvSplash.startAnimation(anim);
    }

    @Override
    public void goToMain() {
        readyGoThenKill(MainActivity.class);
    }

    @Override
    public void goToLogin() {
        //判断是否第一次进入APP===》进入引导页===》登录页面
        if (SPUtils.getPrefBoolean(mContext, "KEY_CAN_ENTER_GUIDEPAGE", true)) {
            SPUtils.setPrefBoolean(mContext, "KEY_CAN_ENTER_GUIDEPAGE", false);
            readyGoThenKill(GuidePageActivity.class);
        } else {
            readyGoThenKill(LoginActivity.class);
        }
    }

    @Override
    public void goAddInfo() {
        readyGoThenKill(MineInfoActivity.class);
    }

    @Override
    public void goToBindStudent() {
        readyGoThenKill(BindStudentActivity.class);
    }

    @Override
    public void showViewToast(String toast) {
        showToast(toast);
    }

}
