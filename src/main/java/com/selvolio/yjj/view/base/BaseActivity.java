/*
 * Gives every screen a fixed startup order in onCreate and a matching teardown in onDestroy. It
 * also provides helpers for navigation, toasts, a blocking loading dialog and one reusable prompt
 * dialog. Subclasses supply the layout id and their setup through the abstract hooks.
 * Subscriptions registered with addDisposable, the ButterKnife binding and any open dialogs are
 * released when the activity is destroyed.
 */
package com.selvolio.yjj.view.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.selvolio.yjj.R;
import com.selvolio.yjj.view.widgets.CustomDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 所有界面的基类：取参数、布局、绑定控件、沉浸式状态栏，再初始化界面；销毁时释放订阅和绑定。
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected String TAG;
    protected Context mContext;
    protected ImmersionBar mImmersionBar;
    /**
     * Holds the latest prompt from showCustomDialog; a new prompt dismisses the old one, and
     * onDestroy dismisses it if it is still showing.
     */
    protected CustomDialog customDialog;
    private Unbinder mUnbinder;
    private Dialog mLoadingDialog;
    /**
     * Once disposed in onDestroy, a CompositeDisposable immediately disposes anything added to it
     * later.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        TAG = getClass().getSimpleName();
        Bundle extras = getIntent().getExtras();
        // getExtras is null when the intent carries no extras, so getBundleExtras is only called
        // with a real Bundle.
        if (extras != null) {
            getBundleExtras(extras);
        }
        // Extras are read first so that subclass setup in initViewsAndEvents can rely on them;
        // bind must follow setContentView so that the views exist.
        setContentView(getContentViewLayoutID());
        mUnbinder = ButterKnife.bind(this);
        initImmersionBar();
        initViewsAndEvents();
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents();

    protected void getBundleExtras(Bundle extras) {
    }

    protected View getLoadingTargetView() {
        return null;
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing first stops pending callbacks from reaching views that unbind is about to
        // null.
        mDisposables.dispose();
        hideFullScreenLoading();
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    protected void readyGo(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void readyGo(Class<?> clazz, String extra) {
        startActivity(new Intent(this, clazz).putExtra("KEY_INTENT_DEFAULT", extra));
    }

    protected void readyGoThenKill(Class<?> clazz) {
        readyGo(clazz);
        finish();
    }

    protected void readyGoThenKill(Class<?> clazz, Bundle bundle) {
        readyGo(clazz, bundle);
        finish();
    }

    protected void readyGoSingleActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // CLEAR_TOP finishes any activities above an existing instance of clazz in its task and
        // brings that instance forward instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void showToast(String msg) {
        // Posting through runOnUiThread lets background threads call this method, and the
        // application context keeps the toast from holding this activity.
        runOnUiThread(() -> Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show());
    }

    protected void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    protected void showFullScreenLoading() {
        // Created lazily once and then reused; back cannot cancel it, so hideFullScreenLoading
        // must be called to remove it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this);
            mLoadingDialog.setContentView(new ProgressBar(this));
            mLoadingDialog.setCancelable(false);
        }
        // Showing a dialog for a finishing activity can fail with a bad window token, so the call
        // is skipped in that case.
        if (!mLoadingDialog.isShowing() && !isFinishing()) {
            mLoadingDialog.show();
        }
    }

    protected void hideFullScreenLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    protected void hideSoftKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** 提示弹窗：offsetY 为纵向偏移、width 为宽度（dp，0 为自适应）；btCancle 为 null 时不显示取消按钮。确定按钮不自动关闭弹窗。 */
    protected CustomDialog showCustomDialog(String title, String message, String btOK, String btCancle,
                                            int offsetY, int width, View.OnClickListener ok) {
        // The default cancel handler dismisses the customDialog field, which at click time holds
        // the dialog built by this call unless another prompt has replaced it.
        return showCustomDialog(title, message, btOK, btCancle, true, offsetY, width, ok,
                v -> customDialog.dismiss());
    }

    protected CustomDialog showCustomDialog(String title, String message, String btOK, String btCancle,
                                            boolean cancelable, int offsetY, int width,
                                            View.OnClickListener ok, View.OnClickListener cancel) {
        // Only one prompt is kept: an open one is closed before the new one replaces it.
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
        }
        View view = View.inflate(this, R.layout.widget_custom_dialog, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvCancle = view.findViewById(R.id.tv_cancle);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvTitle.setText(title);
        ((TextView) view.findViewById(R.id.tv_message)).setText(message);
        tvConfirm.setText(btOK);
        tvConfirm.setOnClickListener(ok);
        // Only null hides the cancel button; an empty string keeps it visible with no text.
        if (btCancle == null) {
            tvCancle.setVisibility(View.GONE);
        } else {
            tvCancle.setText(btCancle);
            tvCancle.setOnClickListener(cancel);
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setContentView(view);
        float density = getResources().getDisplayMetrics().density;
        // offsetY and width arrive in dp and are turned into px: offsetY 20 at density 3.0 gives
        // 60 px, and a width of 0 stays 0.
        builder.setLayout(0, (int) (offsetY * density));
        builder.setMeasure((int) (width * density), 0);
        customDialog = builder.create();
        customDialog.setCancelable(cancelable);
        customDialog.show();
        return customDialog;
    }
}
