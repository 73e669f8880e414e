/*
 * Shows the knowledge-map web page in an AgentWeb view, with its own loading and error overlays
 * added to mWebLayout. The page URL carries an openId, a grade code and a province code, taken
 * from the selected child for parent accounts or from the logged-in user otherwise. Each load
 * resets LOAD_STATUS to 200. The WebViewClient records a failure there, and when the
 * WebChromeClient reports progress 100 that status decides whether the error overlay or the page
 * is shown. Picking another child in the title popup posts REFRESH_STUDENT_INFO on RxBus, and its
 * subscriber reloads the page through refreshData.
 */
package com.selvolio.yjj.view.fragment;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.just.library.AgentWeb;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.res.ChildInfo;
import com.selvolio.yjj.network.status.NetUtils;
import com.selvolio.yjj.utils.RxBus;
import com.selvolio.yjj.utils.ScreenUtils;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.view.base.BaseFragment;
import com.selvolio.yjj.view.inf.AndroidInterface;
import com.selvolio.yjj.view.widgets.SwitchChildrenPopwindow;

public class KnowledgeMapFragment extends BaseFragment {

    @BindView(R.id.web_layout)
    RelativeLayout mWebLayout;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    private AgentWeb mAgentWeb;
    private View errorView;
    private View loadingView;
    String url;
    private TextView tvErrMsg;
    private Button btnReLoad;
    private ImageView ivError;
    /**
     * Load outcomes written by onReceivedError. The value -2 also equals
     * WebViewClient.ERROR_HOST_LOOKUP, so that error code is treated as no network.
     */
    private final int LOAD_ERROR = -1;
    private final int LOAD_NO_NET = -2;
    /**
     * 200 means no failure has been recorded for the current load. It must be reset before every
     * load, or an old error would put the error overlay over a good page.
     */
    private int LOAD_STATUS = 200;
    private WebView mWebView;
    // 加载数据的openId
    private String openId;

    /**
     * initErrorView has to run before the first load starts, because onProgressChanged reads
     * errorView once progress reaches 100.
     */
    @Override
    protected void onFirstUserVisible() {
        initErrorView();
        initSwitchChildrenInfo();
    }

    /**
     * Rebuilds the URL from the current selection and reloads each time the tab comes back into
     * view.
     */
    @Override
    protected void onUserVisible() {
        initSwitchChildrenInfo();
        super.onUserVisible();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // With a navigation bar the no-limits flag is cleared so content stays out of the bar's
        // area. Without one the window draws edge to edge and the title bar is pushed below the
        // status bar.
        if (ScreenUtils.hasNavigationBar(getActivity())) {
            //有导航栏
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            //无导航栏
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            mImmersionBar.titleBarMarginTop(titleLayout);
        }
        TLog.d(TAG, "initImmersionBar():  ");
        mImmersionBar
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .navigationBarColor(R.color.text_dark)//修改navigation bar背景色
                .init();
    }

    @Override
    protected void initViewsAndEvents() {
        ibBack.setVisibility(View.GONE);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.transparen));
        tvTitle.setText("知识图谱");
        // Pull-to-refresh reloads the current page, and the spinner is stopped in onPageFinished.
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                LOAD_STATUS = 200;
                mAgentWeb.getWebCreator().get().reload();
            }
        });
        addDisposable(RxBus.get().toFlowable(String.class)
                .subscribe(str -> {
                    Log.d(TAG, "initRxBus: REFRESH_STUDENT_INFO " + str);
                    // Events that arrive before the web view exists are ignored, since refreshData
                    // dereferences mAgentWeb.
                    if ("REFRESH_STUDENT_INFO".equals(str) && mAgentWeb != null) {
                        refreshData();
                    }
                }));
    }

    /**
     * Always uses the selected child's data, whatever the account role, and reuses the existing
     * web view. subjectCode is sent empty.
     */
    public void refreshData() {
        openId = UserManager.getInstance().getSelectedChildOpenId();
        ChildInfo user = UserManager.getInstance().getSelectedChildInfo();
        url = "http://learning-portal.example/h5/knowledge/map" + "?openId=" +
                openId + "&gradeCode=" + user.getGradeCode() + "&subjectCode="
                + "&regionCode=" + user.getProvinceCode();
        Log.d("--------", "initViewsAndEvents:更新主页面的知识图谱 " + UserManager.getInstance().getSelectedChildInfo().getUsername());
        LOAD_STATUS = 200;
        mAgentWeb.getWebCreator().get().loadUrl(url);
        tv_title_right.setText(UserManager.getInstance().getSelectedChildInfo().getUsername());
    }

    private void initSwitchChildrenInfo() {
        // Parents see the selected child's map and a name label with a dropdown icon for switching
        // children. Other users see their own map, with the label hidden but still taking up
        // space.
        if (UserManager.getInstance().userIsParents()) {
            //孩子的相关信息
            openId = UserManager.getInstance().getSelectedChildOpenId();
            ChildInfo childInfo = UserManager.getInstance().getSelectedChildInfo();
            url = "http://learning-portal.example/h5/knowledge/map" + "?openId=" +
                    openId + "&gradeCode=" + childInfo.getGradeCode() + "&subjectCode="
                    + "&regionCode=" + childInfo.getProvinceCode();
            initWebView(url);
            tv_title_right.setVisibility(View.VISIBLE);
            tv_title_right.setText(UserManager.getInstance().getSelectedChildInfo().getUsername());
            Drawable drawable_icon = ContextCompat.getDrawable(mContext, R.drawable.popwindow_black_icon);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first.
            drawable_icon.setBounds(0, 0, drawable_icon.getMinimumWidth(), drawable_icon.getMinimumHeight());
            tv_title_right.setCompoundDrawables(null, null, drawable_icon, null);
            tv_title_right.setOnClickListener(v -> {
                SwitchChildrenPopwindow switchChildrenPopwindow = new SwitchChildrenPopwindow(mContext
                        , (position, item) -> {
                    Log.d(TAG, "switchChildrenInfo: " + item.getOpenId());
                    openId = item.getOpenId();
                    // Only stores the choice and broadcasts it. The reload happens in the RxBus
                    // subscriber, which calls refreshData.
                    UserManager.getInstance().setSelectedChildOpenId(item.getOpenId());
                    RxBus.get().post("REFRESH_STUDENT_INFO");
                });
                switchChildrenPopwindow.show(tv_title_right, 22, 180);
            });
        } else {
            // 登录着的openId
            openId = UserManager.getInstance().getOpenId();
            url = "http://learning-portal.example/h5/knowledge/map" + "?openId=" +
                    openId + "&gradeCode=" + UserManager.getInstance().getGradeCode() + "&subjectCode="
                    + "&regionCode=" + UserManager.getInstance().getUserInfo().getProvinceCode();
            initWebView(url);
            tv_title_right.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The first call builds the AgentWeb inside mWebLayout with both clients below and its
     * built-in indicator off, loads the URL, then exposes AndroidInterface to page scripts as
     * android. Later calls reuse the cached WebView and only reset the status before loading.
     */
    private void initWebView(String url) {
        Log.d(TAG, "initViewsAndEvents: 加载的url ： " + url);
        if (mAgentWeb == null) {
            mAgentWeb = AgentWeb.with(this)
                    .setAgentWebParent(mWebLayout, new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件
                    .closeDefaultIndicator()
                    .setWebViewClient(mWebClient)
                    .setWebChromeClient(myclient)
                    .createAgentWeb()
                    .ready()
                    .go(url);
            //js交互
            mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(getActivity()));
            mWebView = mAgentWeb.getWebCreator().get();
        } else {
            LOAD_STATUS = 200;
            mWebView.loadUrl(url);
        }
    }

    /**
     * Created lazily the first time progress is below 100. Glide loads the GIF into the overlay's
     * image.
     */
    private void initLoadingView() {
        loadingView = View.inflate(mContext, R.layout.dialog_loading, null);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadingView.setLayoutParams(p);
        ImageView ivLoading = (ImageView) ButterKnife.findById(loadingView, R.id.iv_loading);
        Glide.with(mContext).load(R.drawable.ic_web_loading).asGif().fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivLoading);
    }

    private void initErrorView() {
        errorView = View.inflate(mContext, R.layout.layout_hint, null);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        errorView.setLayoutParams(p);
        ivError = (ImageView) ButterKnife.findById(errorView, R.id.iv_icon);
        tvErrMsg = (TextView) ButterKnife.findById(errorView, R.id.tv_hint);
        btnReLoad = (Button) ButterKnife.findById(errorView, R.id.btn_reLoad);
        ivError.setImageDrawable(getResources().getDrawable(R.drawable.ic_req_error));
        btnReLoad.setVisibility(View.VISIBLE);
        // Retry removes the overlay, clears the error status and reloads the same page.
        btnReLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorView.getParent() != null) {
                    mWebLayout.removeView(errorView);
                }
                LOAD_STATUS = 200;
                mWebView.reload();
            }
        });
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_knowledge_map;
    }

    /**
     * Field initializers run when the fragment is constructed, so both clients already exist when
     * initWebView passes them to AgentWeb.
     */
    private WebViewClient mWebClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            // The field is null once the views are unbound, so a late callback skips the refresh
            // layout.
            if (mRefresh != null) {
                mRefresh.finishRefresh();
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            TLog.d(TAG, "onReceivedError(): " + errorCode);
            // For example, a DNS failure (-2), or any error while offline, gives LOAD_NO_NET; a
            // timeout (-8) with the network up gives LOAD_ERROR.
            if (errorCode == LOAD_NO_NET || !NetUtils.isNetworkAvailable(mContext)) {
                //网络错误
                LOAD_STATUS = LOAD_NO_NET;
            } else {
                //服务器错误
                LOAD_STATUS = LOAD_ERROR;
            }
            TLog.d(TAG, "LOAD_STATUS: " + LOAD_STATUS);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // HTTP status errors are only logged and leave LOAD_STATUS unchanged, so the returned
            // page is still shown.
            TLog.d(TAG, "onReceivedHttpError(): " + errorResponse.getStatusCode());
            super.onReceivedHttpError(view, request, errorResponse);
        }
    };

    /**
     * Drives the overlays. Below 100 the loading view covers a hidden WebView; at 100 the loading
     * view is removed and LOAD_STATUS chooses between the error overlay and the page.
     */
    private WebChromeClient myclient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            TLog.d(TAG, "onProgressChanged(): " + newProgress);
            if (newProgress == 100) {
                //loading end
                //移除加载框
                if (loadingView != null && loadingView.getParent() != null) {
                    mWebLayout.removeView(loadingView);
                }
                if (LOAD_STATUS == LOAD_ERROR) {
                    // The parent check keeps errorView from being added twice, which addView would
                    // reject.
                    if (errorView.getParent() == null) {
                        btnReLoad.setVisibility(View.VISIBLE);
                        tvErrMsg.setText("主人，出错了");
                        ivError.setImageDrawable(getResources().getDrawable(R.drawable.ic_req_error));
                        mWebLayout.addView(errorView);
                    }
                } else if (LOAD_STATUS == LOAD_NO_NET) {
                    if (errorView.getParent() == null) {
                        mWebLayout.addView(errorView);
                        btnReLoad.setVisibility(View.VISIBLE);
                        tvErrMsg.setText("主人，没有网络");
                        ivError.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_net));
                    }
                } else {
                    //移除加载失败
                    if (errorView.getParent() != null) {
                        mWebLayout.removeView(errorView);
                    }
                    // Undoes the hide that was applied while the page was loading.
                    mWebView.setVisibility(View.VISIBLE);
                }
            } else {
                //加载框
                if (loadingView == null) {
                    initLoadingView();
                    mWebLayout.addView(loadingView);
                } else if (loadingView.getParent() == null) {
                    mWebLayout.addView(loadingView);
                }
                mWebView.setVisibility(View.GONE);
            }
        }

    };

    @Override
    public void onResume() {
        // Passes the resume on to AgentWeb's web lifecycle before the fragment's own handling.
        if (mAgentWeb != null && mAgentWeb.getWebLifeCycle() != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        // Passes the pause on to AgentWeb's web lifecycle before the fragment's own handling.
        if (mAgentWeb != null && mAgentWeb.getWebLifeCycle() != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mAgentWeb != null) {
            // Tears down the AgentWeb instance if one was ever created.
            mAgentWeb.destroy();
        }
        super.onDestroy();
    }
}
