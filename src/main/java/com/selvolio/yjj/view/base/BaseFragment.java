/*
 * Base for the app's fragments. onCreateView inflates the subclass layout and binds its views
 * through ButterKnife. onViewCreated applies the status bar style and runs the subclass setup.
 * From then on, visibility hints from setUserVisibleHint become onFirstUserVisible, onUserVisible
 * or onUserInvisible. mViewReady gates that dispatch: hints that arrive before the view exists are
 * dropped, and a hint already true when the view is created is handled in onViewCreated.
 * Subscriptions given to addDisposable live until onDestroy, while the view bindings are released
 * earlier, in onDestroyView.
 */
package com.selvolio.yjj.view.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Fragment 基类：绑定控件、沉浸式状态栏、初始化界面，并按 ViewPager 的可见性回调
 * onFirstUserVisible / onUserVisible / onUserInvisible（只在视图建好之后）。
 */
public abstract class BaseFragment extends Fragment {

    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected ImmersionBar mImmersionBar;
    private Unbinder mUnbinder;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * True only between onViewCreated and onDestroyView; setUserVisibleHint ignores hints outside
     * that window.
     */
    private boolean mViewReady;
    /**
     * Cleared on the first dispatch and never set again, so onFirstUserVisible runs at most once
     * per instance, even if the view is destroyed and rebuilt.
     */
    private boolean mFirstVisible = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentViewLayoutID(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initImmersionBar();
        initViewsAndEvents();
        // The view counts as ready only after subclass setup, and the current hint is checked here
        // because a pager may have set it while the view did not exist, when setUserVisibleHint
        // returned early.
        mViewReady = true;
        if (getUserVisibleHint()) {
            dispatchVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!mViewReady) {
            return;
        }
        if (isVisibleToUser) {
            dispatchVisible();
        } else {
            onUserInvisible();
        }
    }

    /**
     * Example: first time the page is shown gives onFirstUserVisible, swiping away gives
     * onUserInvisible, showing it again gives onUserVisible.
     */
    private void dispatchVisible() {
        if (mFirstVisible) {
            mFirstVisible = false;
            onFirstUserVisible();
        } else {
            onUserVisible();
        }
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents();

    protected void onFirstUserVisible() {
    }

    /** 页面再次可见：各页共用一个窗口，重新应用本页的状态栏样式。 */
    protected void onUserVisible() {
        // Re-applied only if initImmersionBar has already run, that is after the view was created.
        if (mImmersionBar != null) {
            initImmersionBar();
        }
    }

    protected void onUserInvisible() {
    }

    protected View getLoadingTargetView() {
        return null;
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so hints for a page whose view is gone are ignored until the view is recreated.
        mViewReady = false;
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes every subscription added through addDisposable; RxJava's CompositeDisposable
        // also disposes anything added after this point.
        mDisposables.dispose();
    }

    protected void showToast(String msg) {
        Activity activity = getActivity();
        if (activity != null) {
            // Posting through runOnUiThread lets callers use this from background threads; once
            // the fragment is detached and getActivity returns null, nothing is shown.
            activity.runOnUiThread(() -> Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show());
        }
    }

    protected void readyGo(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }
}
