/*
 * Shows a wrong-topic record page in an embedded web view for the current user, or for the
 * selected child when the user is a parent. initViewsAndEvents asks the presenter for book types
 * using grade, subject and a region code. onGetBookTypeSuccess(List) joins the returned codes into
 * the page URL, then builds the loading overlay, the error overlay and the AgentWeb view inside
 * mWebLayout. The WebViewClient and title callback record failures in the shared LOAD_STATUS
 * field. onProgressChanged reads that field to choose between the loading overlay, an error
 * overlay or the page itself.
 */
package com.selvolio.yjj.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.just.library.AgentWeb;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.res.BookTypeEntity;
import com.selvolio.yjj.network.status.NetUtils;
import com.selvolio.yjj.presenter.impl.BookTypePresenterImpl;
import com.selvolio.yjj.presenter.inf.BookTypePresenter;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.view.base.BaseFragment;
import com.selvolio.yjj.view.inf.AndroidInterface;
import com.selvolio.yjj.view.inf.BookTypeView;

import java.util.List;

public class WrongTopicFragment extends BaseFragment implements BookTypeView {

    @BindView(R.id.layout_web)
    RelativeLayout mWebLayout;

    private Activity activity;
    private BookTypePresenter mBookTypePresenter;
    private AgentWeb mAgentWeb;
    private WebView mWebView;
    private String subjectId, bookCode;

    private View loadingView;
    private View errorView;
    private Button btnReLoad;
    private ImageView ivError;
    private TextView tvErrMsg;

    private String url;

    /**
     * LOAD_STATUS holds 200 while no failure has been seen. The error callbacks set it to
     * LOAD_ERROR or LOAD_NO_NET, it is only acted on once progress reaches 100, and the reload
     * button sets it back to 200.
     */
    private final int LOAD_ERROR = -1;
    private final int LOAD_NO_NET = -2;
    private int LOAD_STATUS = 200;

    @Override
    protected void initViewsAndEvents() {
        activity = getActivity();
        // getArguments() must be non-null here, so the fragment has to be created with arguments;
        // a missing KEY_SUBJECT_ID key leaves subjectId null.
        subjectId = getArguments().getString("KEY_SUBJECT_ID");
        mBookTypePresenter = new BookTypePresenterImpl(activity, this);

        // For these cities the book types are queried by area code instead of city code
        if (UserManager.getInstance().userIsParents()) {
            // The region value sent is either the area code or the city code; both are ints turned
            // into strings by appending "".
            if (UserManager.getInstance().getSelectedChildInfo().getCityCode() == 500100 ||
                    UserManager.getInstance().getSelectedChildInfo().getCityCode() == 310100 ||
                    UserManager.getInstance().getSelectedChildInfo().getCityCode() == 120100 ||
                    UserManager.getInstance().getSelectedChildInfo().getCityCode() == 110100) {
                mBookTypePresenter.getBookTypes(UserManager.getInstance().getSelectedChildInfo().getGradeCode(),
                        subjectId,
                        UserManager.getInstance().getSelectedChildInfo().getAreaCode() + "");
            } else {
                mBookTypePresenter.getBookTypes(UserManager.getInstance().getSelectedChildInfo().getGradeCode(),
                        subjectId,
                        UserManager.getInstance().getSelectedChildInfo().getCityCode() + "");
            }
        } else {
            if (UserManager.getInstance().getUserInfo().getCityCode() == 500100 ||
                    UserManager.getInstance().getUserInfo().getCityCode() == 310100 ||
                    UserManager.getInstance().getUserInfo().getCityCode() == 120100 ||
                    UserManager.getInstance().getUserInfo().getCityCode() == 110100) {
                mBookTypePresenter.getBookTypes(UserManager.getInstance().getUserInfo().getGradeCode(),
                        subjectId,
                        UserManager.getInstance().getUserInfo().getAreaCode() + "");
            } else {
                mBookTypePresenter.getBookTypes(UserManager.getInstance().getUserInfo().getGradeCode(),
                        subjectId,
                        UserManager.getInstance().getUserInfo().getCityCode() + "");
            }

        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_record;
    }

    private void initWebView(String url) {
        // The -1, -1 layout params equal MATCH_PARENT, so the web view fills mWebLayout.
        // AgentWeb's own progress bar is closed because onProgressChanged drives the overlays
        // instead.
        mAgentWeb = AgentWeb.with(activity)
                .setAgentWebParent(mWebLayout, new RelativeLayout.LayoutParams(-1, -1))
                .closeProgressBar()
                .setWebViewClient(mViewClient)
                .setWebChromeClient(myclient)
                .createAgentWeb()
                .ready()
                .go(url);
        // Page scripts can reach AndroidInterface under the JavaScript name "android".
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(activity));
        mWebView = mAgentWeb.getWebCreator().get();
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Colour 0 is fully transparent, for both the AgentWeb container and the WebView.
        mAgentWeb.getWebCreator().getGroup().setBackgroundColor(0);
        mWebView.setBackgroundColor(0);
    }

    private boolean isPageOrigin(Uri origin) {
        if (origin == null || url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(origin.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(origin.getHost())
                && page.getPort() == origin.getPort();
    }

    /**
     * Built only once, because onGetBookTypeSuccess checks loadingView for null first; the GIF is
     * fitted to the overlay.
     */
    private void initLoadingView() {
        loadingView = View.inflate(mContext, R.layout.dialog_loading, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        loadingView.setLayoutParams(params);
        ImageView ivLoading = ButterKnife.findById(loadingView, R.id.iv_loading);
        Glide.with(activity).load(R.drawable.ic_web_loading)
                .asGif()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivLoading);
    }

    private void initErrorView() {
        // Rebuilt on every successful book-type result. The overlay only holds its views and
        // listener; its text and icon are set later in onProgressChanged.
        errorView = View.inflate(mContext, R.layout.layout_hint, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        errorView.setLayoutParams(params);
        ivError = ButterKnife.findById(errorView, R.id.iv_icon);
        tvErrMsg = ButterKnife.findById(errorView, R.id.tv_hint);
        btnReLoad = ButterKnife.findById(errorView, R.id.btn_reLoad);
        Glide.with(activity).load(R.drawable.ic_req_error)
                .into(ivError);
        btnReLoad.setVisibility(View.VISIBLE);
        btnReLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is taken down and the status reset before reloading, so a clean
                // reload reaches the page-visible branch at progress 100.
                if (null != errorView.getParent()) {
                    mWebLayout.removeView(errorView);
                }
                LOAD_STATUS = 200;
                mWebView.reload();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each lifecycle forward is skipped until mAgentWeb exists, which happens only after the
        // book types arrive.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
    }

    @Override
    public void onGetBookTypeFailure(int code, String message) {

    }

    @Override
    public void onGetBookTypeSuccess(BookTypeEntity entity) {

    }

    @Override
    public void onGetBookTypeSuccess(List<BookTypeEntity> entity) {
        // Joins the codes with commas and no trailing comma: codes A, B, C give "A,B,C". An empty
        // list gives "", so the URL ends with an empty bookTypeCode.
        bookCode = "";
        for (int i = 0; i < entity.size(); i++) {
            if (i == entity.size() - 1) {
                bookCode += entity.get(i).getCode();
            } else {
                bookCode += entity.get(i).getCode() + ",";
            }
        }
        // For a parent the open id and grade come from the selected child; otherwise they come
        // from the user's own info.
        if (UserManager.getInstance().userIsParents()) {
            url = "http://webapp.example/h5/mistakeRecord?openId=" + UserManager.getInstance().getSelectedChildOpenId()
                    + "&subjectCode=" + subjectId + "&gradeCode=" + UserManager.getInstance().getSelectedChildInfo().getGradeCode() + "&bookTypeCode=" + bookCode;
        } else {
            url = "http://webapp.example/h5/mistakeRecord?openId=" + UserManager.getInstance().getOpenId()
                    + "&subjectCode=" + subjectId + "&gradeCode=" + UserManager.getInstance().getUserInfo().getGradeCode() + "&bookTypeCode=" + bookCode;
        }

        TLog.e(TAG, url);

        // The loading view must exist before initWebView starts loading, because onProgressChanged
        // dereferences loadingView without a null check.
        if (loadingView == null) {
            initLoadingView();
        }
        initErrorView();
        initWebView(url);
        // Resumed by hand because the fragment's onResume may already have run while mAgentWeb was
        // still null, in which case its forward was skipped.
        mAgentWeb.getWebLifeCycle().onResume();
    }

    private WebViewClient mViewClient = new WebViewClient() {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            TLog.d(TAG, "onReceivedError()111:  errorCode== " + errorCode + "  description == " + description + "  failingUrl == " + failingUrl);
            // -2 is WebViewClient.ERROR_HOST_LOOKUP, and it is treated the same as having no
            // network. Only the status is recorded here; the overlay appears when progress reaches
            // 100.
            if (errorCode == -2 || !NetUtils.isNetworkAvailable(activity)) {
                LOAD_STATUS = LOAD_NO_NET;
            } else {
                LOAD_STATUS = LOAD_ERROR;
            }
            TLog.d(TAG, "LOAD_STATUS: " + LOAD_STATUS);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            TLog.d(TAG, "onReceivedHttpError(): " + errorResponse.getStatusCode());
            // HTTP errors for sub-resources such as images are ignored; only a failing main
            // document changes the status.
            if (request.isForMainFrame()) {
                if (!NetUtils.isNetworkAvailable(activity)) {
                    LOAD_STATUS = LOAD_NO_NET;
                } else {
                    LOAD_STATUS = LOAD_ERROR;
                }
            }
            super.onReceivedHttpError(view, request, errorResponse);
        }

    };

    private WebChromeClient myclient = new WebChromeClient() {

        @SuppressLint("NewApi")
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // All requested resources are granted only when the request comes from the same
            // scheme, host and port as the loaded page; any other origin is denied.
            if (isPageOrigin(request.getOrigin())) {
                request.grant(request.getResources());
            } else {
                request.deny();
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            TLog.d(TAG, "onProgressChanged(): " + newProgress);
            // Progress at or below 80 shows the loading overlay and hides the page. Above 80 the
            // overlay is removed, but the page stays hidden until 100. For example, 50 shows the
            // overlay, 90 shows neither, and 100 with status 200 shows the page. With an error
            // status at 100 the page stays GONE and only the error overlay is shown.
            if (newProgress > 80) {
                if (null != loadingView.getParent()) {
                    mWebLayout.removeView(loadingView);
                }
                if (newProgress == 100) {
                    if (LOAD_STATUS == LOAD_ERROR) {
                        // The parent check keeps the same overlay view from being added twice,
                        // since progress can report 100 more than once.
                        if (null == errorView.getParent()) {
                            btnReLoad.setVisibility(View.VISIBLE);
                            tvErrMsg.setText("主人，出错了");
                            ivError.setImageDrawable(getResources().getDrawable(R.drawable.ic_req_error));
                            mWebLayout.addView(errorView);
                        }
                    } else if (LOAD_STATUS == LOAD_NO_NET) {
                        if (null == errorView.getParent()) {
                            mWebLayout.addView(errorView);
                            btnReLoad.setVisibility(View.VISIBLE);
                            tvErrMsg.setText("主人，没有网络");
                            ivError.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_net));
                        }
                    } else {
                        if (null != errorView.getParent()) {
                            mWebLayout.removeView(errorView);
                        }
                        mWebView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (null == loadingView.getParent()) {
                    mWebLayout.addView(loadingView);
                }
                mWebView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            TLog.d(TAG, "onReceivedTitle(): " + title);
            // A page whose title contains the same error text that the error overlay shows is
            // stopped and marked as an error, even when the HTTP load itself succeeded.
            if (title.contains("出错了")) {
                view.stopLoading();
                LOAD_STATUS = LOAD_ERROR;
            } else if (!NetUtils.isNetworkAvailable(activity)) {
                LOAD_STATUS = LOAD_NO_NET;
            } else {
                // Otherwise the status is left as it is, so a failure recorded earlier by the
                // WebViewClient still applies.
                TLog.d(TAG, "LOAD_STATUS() ==  " + LOAD_STATUS);
            }
        }
    };
}
