/*
 * Shows an H5 page in an AgentWeb-wrapped WebView, building its URL from intent extras and, for
 * one known page, from the openId, grade and province codes of the logged-in user or the selected
 * child. getBundleExtras sets baseUrl, title and two flags, which initViewsAndEvents relies on to
 * build the overlays, choose how url is formed, create the web view and subscribe to RxBus events.
 * Those events pass smart-pen results to page JavaScript, close the page or reload a new URL. The
 * WebViewClient and WebChromeClient share LOAD_STATUS: error callbacks and titles set it, and the
 * progress callback reads it at 100% to swap the loading view, error view or WebView in
 * mWebLayout. A pen-stroke listener opens the pen-answer screen once while a paper page is in
 * front, and the back key goes to the page's "back" function unless the load failed.
 */
package com.selvolio.yjj.view.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.PermissionRequest;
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.just.library.AgentWeb;
import com.newchinese.coolpensdk.entity.NotePoint;
import com.newchinese.coolpensdk.entity.NoteStroke;
import com.newchinese.coolpensdk.listener.OnPointListener;
import com.newchinese.coolpensdk.manager.DrawingboardAPI;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.App;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.coolpen.ui.CoolOpenActivity;
import com.selvolio.yjj.modle.entity.res.ChildInfo;
import com.selvolio.yjj.modle.entity.res.UserInfoEntity;
import com.selvolio.yjj.network.status.NetUtils;
import com.selvolio.yjj.utils.HawkPaperDAO;
import com.selvolio.yjj.utils.RxBus;
import com.selvolio.yjj.utils.StringUtil;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.inf.AndroidInterface;
import com.selvolio.yjj.view.widgets.SwitchChildrenPopwindow;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class WebActivity extends BaseActivity {
    private static final String TAG = WebActivity.class.getName();

    private String baseUrl;//这里表示：不带openId的URL。
    /**
     * Rewritten by buildUrl, by a child switch and by COOLPEN_TEST_SUCCESS; the paper timer and
     * the pen listener read it, so it must be set before either fires.
     */
    private String url;//这里表示：带openId的URL；

    private String title;//标题
    private View loadingView;//加载页面视图
    private View errorView;//异常页面
    private TextView tvErrMsg;
    private Button btnReLoad;
    private ImageView ivError;

    private boolean isJustLoadUrl;//true = 直接加载url，不考虑任何情况
    private boolean isShowRightSwitchChildren;//是否显示右上角子list选择按钮


    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_layout)
    View layoutTitle;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;

    @BindView(R.id.layout_web)
    RelativeLayout mWebLayout;

    private AgentWeb mAgentWeb;
    private WebView mWebView;
    private String openId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_web;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getString returns null for a missing key, and baseUrl is later dereferenced (contains at
        // the paper check, the String switch in buildUrl), so callers must always pass "web_url".
        baseUrl = extras.getString("web_url");
        TLog.d(TAG, "initViewsAndEvents: 传递的url " + baseUrl);
        title = extras.getString("web_title");
        // Any non-empty "WEB_NEW_OPERATE" value turns URL building on; absent or empty means load
        // baseUrl as is. The switch-children flag likewise turns on for any non-empty value.
        isJustLoadUrl = TextUtils.isEmpty(extras.getString("WEB_NEW_OPERATE"));
        isShowRightSwitchChildren = !TextUtils.isEmpty(extras.getString("WEB_PARENTS_SWITCHCHILDREN"));

    }

    @Override
    protected void initViewsAndEvents() {
        // The loading overlay is built once per instance, while the error overlay is rebuilt on
        // every call.
        if (loadingView == null) {
            initLoadingView();
        }
        initErrorView();

        //判断是否显示标题
        if (StringUtil.isEmpty(title)) {
            layoutTitle.setVisibility(View.GONE);
        } else {
            layoutTitle.setVisibility(View.VISIBLE);
            //标题栏目的操作
            ibBack.setVisibility(View.VISIBLE);
            // Transparent title bar so the page background shows through behind the back button
            // and title.
            layoutTitle.setBackgroundColor(getResources().getColor(R.color.transparen));
            tvTitle.setText(title);
        }
        // Both branches end in initWebView, so mAgentWeb exists before the RxBus handlers and the
        // paper timer below use it.
        if (isJustLoadUrl) {
            //1.直接加载url
            url = baseUrl;
            Log.d(TAG, "initViewsAndEvents: 直接加载url");
            TLog.e(TAG, url);
            initWebView(url);
        } else {
            //2.是否显示右上角列表，显示列表则拼接选中孩子的openId ，没有列表则拼接compat的openId
            //3.其他新操作，不需要拼接openId。
            initSwitchChildrenInfo();
        }

        // Registered after url is set, because onStrokeCached reads url.
        initPenListener();

        //接收原生js的调用
        addDisposable(RxBus.get().toFlowable(RxBus.RxEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rxEvent -> {
                    // Events are dispatched by their code string; for COOLPEN_H5_JS the object's
                    // string form is passed as the argument to the page's smartPenSubmit function.
                    if ("COOLPEN_H5_JS".equals(rxEvent.code)) {
                        String str = rxEvent.obj.toString();
                        Log.d(TAG, "COOLPEN_H5_JS: 调用h5-js 传递的json = " + str);
                        mAgentWeb.getJsEntraceAccess().quickCallJs("smartPenSubmit", str);
                    } else if ("COOLPEN_FINISH_PAGE".equals(rxEvent.code)) {
                        finish();
                    } else if ("COOLPEN_TEST_SUCCESS".equals(rxEvent.code)) {
                        // url is updated as well as reloaded, so later pen strokes check the new
                        // address.
                        url = rxEvent.obj.toString();
                        Log.d(TAG, "COOLPEN_H5_JS: 提交测试卷seccess reloadurl = " + url);
                        mAgentWeb.getWebCreator().get().loadUrl(url);

                    }
                }));

        // Only paper pages get this: after 300 ms on the main thread the page is told whether the
        // pen is connected ("1" or "0"), and a start time is ensured for this user and paper id.
        if (baseUrl.contains ("http://h5.example/h5/paper?")){
            addDisposable (Flowable.timer (300,TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        Log.d(TAG, "initViewsAndEvents: 调用神笔状态js");
                        mAgentWeb.getJsEntraceAccess().quickCallJs("penState",App.getInstance ().isCoolpenConnected ()?"1":"0");
                        // The paper id is the value after "=" in the first "&"-separated segment
                        // containing "pid"; e.g. "...paper?openId=a&pid=42&x=1" gives segments
                        // "...paper?openId=a", "pid=42", "x=1", so pid = "42". If no segment
                        // matches, pid stays "".
                        String[] split = url.split("&");
                        String pid = "";
                        for (String s : split) {
                            if (s.contains("pid")){
                                String[] split1 = s.split("=");
                                pid = split1[1];
                                break;
                            }
                        }
                        String time = HawkPaperDAO.queryTimeBy (UserManager.getInstance ().getOpenId (),pid);
                        // An empty result is treated as no stored time: the current epoch
                        // milliseconds become the start time and are saved under this openId and
                        // pid.
                        if ("".equals (time)){
                            time = String.valueOf (System.currentTimeMillis ());
                            HawkPaperDAO.save (new HawkPaperDAO.Entity (UserManager.getInstance ().getOpenId (),pid,time));
                            Log.d(TAG, "initViewsAndEvents: 新的数据 "+time);
                        }
                        Log.d(TAG, "initViewsAndEvents: "+url+" -- "+time);
                    }));
        }
    }

    //初始化 子list信息
    private void initSwitchChildrenInfo() {
        // With the switcher, the URL comes from the selected child and the right title label shows
        // that child's name with a dropdown icon.
        if (isShowRightSwitchChildren) {
            //3.获取url，当前选中的openId
            buildUrl(null, UserManager.getInstance().getSelectedChildInfo());
            initWebView(url);
            tv_title_right.setVisibility(View.VISIBLE);
            tv_title_right.setText(UserManager.getInstance().getSelectedChildInfo().getUsername());
            Drawable drawable_icon = ContextCompat.getDrawable(mContext, R.drawable.popwindow_black_icon);
            // setCompoundDrawables draws with the drawable's existing bounds, so they must be set
            // to its intrinsic size first or the icon does not appear.
            drawable_icon.setBounds(0, 0, drawable_icon.getMinimumWidth(), drawable_icon.getMinimumHeight());
            tv_title_right.setCompoundDrawables(null, null, drawable_icon, null);
            tv_title_right.setOnClickListener(v -> {
                new SwitchChildrenPopwindow(mContext, (position, item) -> {
                    Log.d(TAG, "switchChildrenInfo: " + item.getOpenId());
                    // On selection the child is stored as selected, the URL rebuilt and loaded
                    // into the existing WebView instead of creating a new AgentWeb,
                    // REFRESH_STUDENT_INFO is posted and the label renamed.
                    openId = item.getOpenId();
                    //保存新选择的孩子信息
                    UserManager.getInstance().setSelectedChildOpenId(item.getOpenId());
                    //重新获取url
                    buildUrl(null, UserManager.getInstance().getSelectedChildInfo());
                    Log.e(TAG, "initSwitchChildrenInfo: " + url);
                    mAgentWeb.getWebCreator().get().loadUrl(url);

                    //发送通知，刷新主页信息
                    RxBus.get().post("REFRESH_STUDENT_INFO");
                    //设置子list名称
                    tv_title_right.setText(UserManager.getInstance().getSelectedChildInfo().getUsername());
                }).show(tv_title_right, 22, 180);
            });
        } else {
            //2.获取url，当前登录，openId
            buildUrl(UserManager.getInstance().getUserInfo(), null);
            // Without the switcher the logged-in user's data is used; INVISIBLE keeps the label's
            // layout space so the title stays in place.
            initWebView(url);
            tv_title_right.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Expects one of the two arguments to be non-null; childInfo wins when present. A String
     * switch compares with equals, so only an exact baseUrl match gets parameters: "...map?" with
     * openId "abc", grade "G3", province "P1" becomes
     * "...map?openId=abc&gradeCode=G3&subjectCode=&regionCode=P1", subjectCode left empty. Any
     * other baseUrl is used unchanged and openId keeps its value.
     */
    private void buildUrl(UserInfoEntity userInfo, ChildInfo childInfo) {
        switch (baseUrl) {
            case "http://h5.example/h5/knowledge/map?":
                //判断是compat还是孩子的信息
                if (childInfo != null) {
                    openId = childInfo.getOpenId();
                    url = baseUrl + "openId=" + openId + "&gradeCode=" + childInfo.getGradeCode() + "&subjectCode=&regionCode=" + childInfo.getProvinceCode();
                } else {
                    openId = userInfo.getOpenId();
                    url = baseUrl + "openId=" + openId + "&gradeCode=" + userInfo.getGradeCode() + "&subjectCode=&regionCode=" + userInfo.getProvinceCode();
                }
                break;
            default:
                //其他新操作，不需要拼接openId
                url = baseUrl;
                break;
        }
        Log.d(TAG, "initViewsAndEvents: 新操作、传递baseurl，拼接openid -- " + url);
    }

    /**
     * The parameter shadows the url field. The web view fills mWebLayout (-1 is MATCH_PARENT), and
     * AgentWeb's progress bar is closed because the loading overlay handled in onProgressChanged
     * replaces it.
     */
    private void initWebView(String url) {
        mAgentWeb = AgentWeb.with(this).setAgentWebParent(mWebLayout, new RelativeLayout.LayoutParams(-1, -1))
                .closeProgressBar()
                .setWebViewClient(mViewClient)
                .setWebChromeClient(myclient) //WebChromeClient
                .createAgentWeb()
                .ready()
                .go(url);
        // Exposes AndroidInterface to page scripts under the name "android".
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(this));
        mWebView = mAgentWeb.getWebCreator().get();
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Both the container and the WebView are made transparent, matching the transparent title
        // bar.
        mAgentWeb.getWebCreator().getGroup().setBackgroundColor(Color.TRANSPARENT);
        mWebView.setBackgroundColor(Color.TRANSPARENT);


    }

    /**
     * 初始化、加载进度页面
     */
    private void initLoadingView() {
        // Full-size overlay with an animated GIF, added and removed by onProgressChanged.
        loadingView = View.inflate(mContext, R.layout.dialog_loading, null);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(-1, -1);
        loadingView.setLayoutParams(p);
        ImageView ivLoading = (ImageView) ButterKnife.findById(loadingView, R.id.iv_loading);
        Glide.with(this)
                .load(R.drawable.ic_web_loading)
                .asGif()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivLoading);
    }

    private void initErrorView() {
        // Full-size error overlay whose icon and text are set in onProgressChanged for error or
        // no-network.
        errorView = View.inflate(mContext, R.layout.layout_hint, null);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(-1, -1);
        errorView.setLayoutParams(p);
        ivError = (ImageView) ButterKnife.findById(errorView, R.id.iv_icon);
        tvErrMsg = (TextView) ButterKnife.findById(errorView, R.id.tv_hint);
        btnReLoad = (Button) ButterKnife.findById(errorView, R.id.btn_reLoad);
        Glide.with(this).load(R.drawable.ic_req_error).into(ivError);
        btnReLoad.setVisibility(View.VISIBLE);
        btnReLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorView.getParent() != null) {
                    mWebLayout.removeView(errorView);
                }
                // Status is reset before reloading so the next 100% progress only shows the error
                // again if a new error callback or title sets it.
                LOAD_STATUS = LOAD_OK;
                mWebView.reload();
            }
        });

    }

//点击事件：返回按钮
    @OnClick({R.id.ib_back})
    public void onClick(View view) {
        // Only the back button is bound; it closes the activity directly instead of going through
        // the page.
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }

//页面生命周期、web返回键监听

    @Override
    protected void onDestroy() {
        // These lifecycle hooks assume initWebView already ran, because mAgentWeb is only assigned
        // there.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After a failed load the default back handling applies; otherwise the key is consumed and
        // the page's "back" function decides what happens, so the page must define it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (LOAD_STATUS == LOAD_NO_NET || LOAD_STATUS == LOAD_ERROR) {
                return super.onKeyDown(keyCode, event);
            } else {
                mAgentWeb.getJsEntraceAccess().quickCallJs("back");
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 状态码，加载异常，
     */
    private final int LOAD_ERROR = -1;
    /**
     * Values that LOAD_STATUS can take; 200 means no error recorded.
     */
    private final int LOAD_NO_NET = -2;
    private final int LOAD_OK = 200;
    /**
     * Written by the error callbacks, the title check and the reload button; read at 100% progress
     * and on the back key.
     */
    private int LOAD_STATUS = 200;

    //Web视图，添加系列，监听
    private WebViewClient mViewClient = new WebViewClient() {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            TLog.d(TAG, "onReceivedError()111:  errorCode== " + errorCode + "  description == " + description + "  failingUrl == " + failingUrl);
            // A host-lookup failure or no network counts as no-network; any other error counts as
            // a general load error.
            if (errorCode == ERROR_HOST_LOOKUP || !NetUtils.isNetworkAvailable(WebActivity.this)) {
                //errorCode == -2
                //无网络
                LOAD_STATUS = LOAD_NO_NET;
            } else {
                //网络状况不好，加载失败
                LOAD_STATUS = LOAD_ERROR;
            }
            TLog.d(TAG, "LOAD_STATUS: " + LOAD_STATUS);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            TLog.d(TAG, "onReceivedHttpError(): " + errorResponse.getStatusCode());
            // Only main-frame HTTP errors change the status; failed subresources such as images
            // are ignored.
            if (request.isForMainFrame()) {
                if (!NetUtils.isNetworkAvailable(WebActivity.this)) {//无网络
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
            // Grants every resource the page requests, with no prompt to the user.
            request.grant(request.getResources());

        }
        //监听加载进度
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            TLog.d(TAG, "onProgressChanged(): " + newProgress);
            // Example: at 50 the loading overlay is shown and the WebView hidden; at 90 the
            // overlay is removed but the WebView stays GONE; at 100 the status decides. On error
            // the WebView stays hidden behind the error overlay; on success it is shown.
            if (newProgress > 80) {//加载数据
                if (loadingView.getParent() != null) {
                    mWebLayout.removeView(loadingView);
                }
                if (newProgress == 100) {

                    //当加载结束后，根据网络加载状态，显示错误页面
                    //假如没网络，显示error页面，并提示用户点击重试
                    if (LOAD_STATUS == LOAD_ERROR) {
                        // The parent checks stop the same view being added twice, which addView
                        // would reject with an exception.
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
                        //网络加载正常，隐藏错误提示页面
                        if (errorView.getParent() != null) {
                            mWebLayout.removeView(errorView);
                        }
                        mWebView.setVisibility(View.VISIBLE);
                    }
                }

            } else {//加载进度条
                if (loadingView.getParent() == null) {
                    mWebLayout.addView(loadingView);
                }
                mWebView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            TLog.d(TAG, "onReceivedTitle(): " + title);
            // A title containing the phrase used in the error message stops loading and marks an
            // error. Any other title only downgrades to no-network; it never resets the status to
            // OK.
            if (title.contains("出错了")) {
                view.stopLoading();
                LOAD_STATUS = LOAD_ERROR;
            } else {
                if (!NetUtils.isNetworkAvailable(WebActivity.this)) {
                    LOAD_STATUS = LOAD_NO_NET;
                } else {
                    TLog.d(TAG, "LOAD_STATUS() ==  " + LOAD_STATUS);
                }
            }

        }

    };

    /**
     * Makes the pen-answer screen open only once per activity instance; nothing resets it.
     */
    private boolean firstClick = true;

    private void initPenListener() {
//初始化笔事件
        DrawingboardAPI.getInstance().setOnPointListener(new OnPointListener() {
            @Override
            public void onPointCatched(int type, NotePoint notePoint) {

            }

            @Override
            public void onStrokeCached(int type, NoteStroke noteStroke) {
                // Needs this activity on top, the first stroke and a paper URL; the page then gets
                // penState "answerStart" and CoolOpenActivity is opened.
                if (WebActivity.class.getName().equals(getTopAct()) && firstClick &&  url.contains ("http://h5.example/h5/paper?")) {
                    firstClick = false;
                    Log.e("test_draw", "跳转 神笔答题界面 :" + noteStroke.toString());
                    mAgentWeb.getJsEntraceAccess().quickCallJs("penState", "answerStart");
                    //开始答题
                    readyGo(CoolOpenActivity.class);

                }
            }

            @Override
            public void onPageIndexChanged(int pageInput, NotePoint notePoint) {

            }
        });
    }

    /**
     * Returns the class name of the top activity of the most recent task; get(0) requires the
     * returned list to be non-empty.
     */
    public String getTopAct() {
        ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(0);
        ComponentName topActivity = runningTaskInfo.topActivity;
        return topActivity.getClassName();
    }
}
