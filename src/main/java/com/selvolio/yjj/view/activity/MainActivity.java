/*
 * Hosts the app's home screen: a locked five-page pager driven by bottom radio buttons, a left
 * sliding drawer with the user's profile and an expandable menu, and a floating circular action
 * menu. When the screen starts, it asks presenters for the answer balance, coupons, an optional
 * registration coupon and the latest version, and their callbacks fill the shared fields
 * `answerNumber`, `couponCount` and `version`. App-wide RxBus events refresh the drawer, reconnect
 * the socket or open a test-paper prompt. A newer version triggers a dialog that downloads the
 * package into the private cache, checks its signature against the installed app and then launches
 * the system installer. Listeners for the Bluetooth pen's connection, key exchange, history and
 * battery are also registered here.
 */
package com.selvolio.yjj.view.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.newchinese.coolpensdk.listener.OnConnectListener;
import com.newchinese.coolpensdk.listener.OnElectricityRequestListener;
import com.newchinese.coolpensdk.listener.OnKeyListener;
import com.newchinese.coolpensdk.listener.OnLeNotificationListener;
import com.newchinese.coolpensdk.manager.BluetoothLe;
import com.newchinese.coolpensdk.manager.DrawingboardAPI;
import com.newchinese.coolpensdk.utils.SystemTransformUtils;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.App;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.coolpen.ui.CoolPenConnectActivity;
import com.selvolio.yjj.modle.entity.res.AnswerDateList;
import com.selvolio.yjj.modle.entity.res.AnswerDetailsEntity;
import com.selvolio.yjj.modle.entity.res.AnswerList;
import com.selvolio.yjj.modle.entity.res.BalanceEntity;
import com.selvolio.yjj.modle.entity.res.ChildInfo;
import com.selvolio.yjj.modle.entity.res.CouponEntity;
import com.selvolio.yjj.modle.entity.res.MenuEntity;
import com.selvolio.yjj.modle.entity.res.PaperMsg;
import com.selvolio.yjj.modle.entity.res.RegisterCoupon;
import com.selvolio.yjj.modle.entity.res.UserInfoEntity;
import com.selvolio.yjj.modle.entity.res.VersionEntity;
import com.selvolio.yjj.network.HttpUtil;
import com.selvolio.yjj.network.MySocketClient;
import com.selvolio.yjj.presenter.impl.AnswerPresenterImpl;
import com.selvolio.yjj.presenter.impl.CouponPresenterImpl;
import com.selvolio.yjj.presenter.impl.GetChildrenPresenterImpl;
import com.selvolio.yjj.presenter.impl.VersionPresenterImpl;
import com.selvolio.yjj.presenter.inf.AnswerPresenter;
import com.selvolio.yjj.presenter.inf.CouponPresenter;
import com.selvolio.yjj.presenter.inf.GetChildrenPresenter;
import com.selvolio.yjj.presenter.inf.VersionPresenter;
import com.selvolio.yjj.utils.RxBus;
import com.selvolio.yjj.utils.ScreenUtils;
import com.selvolio.yjj.utils.StringUtil;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.view.adapter.MyExpandableAdapt;
import com.selvolio.yjj.view.adapter.ViewHolderBase;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.fragment.KnowledgeMapFragment;
import com.selvolio.yjj.view.fragment.MainAnswerFragment;
import com.selvolio.yjj.view.fragment.MainFragment;
import com.selvolio.yjj.view.fragment.OpenClassFragment;
import com.selvolio.yjj.view.fragment.SyllabusFragment;
import com.selvolio.yjj.view.inf.AnswerView;
import com.selvolio.yjj.view.inf.CouponView;
import com.selvolio.yjj.view.inf.GetChildrenView;
import com.selvolio.yjj.view.inf.VersionView;
import com.selvolio.yjj.view.widgets.AnimatedExpandableListView;
import com.selvolio.yjj.view.widgets.CustomDialog;
import com.selvolio.yjj.view.widgets.RegisterponDialog;
import com.selvolio.yjj.view.widgets.UnSlipViewPager;
import com.selvolio.yjj.zxing.CaptureActivity;

import io.reactivex.disposables.Disposable;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements four presenter callback interfaces, so network results for children, version, coupons
 * and answer accounts all come back to this one activity.
 */
public class MainActivity extends BaseActivity implements GetChildrenView, VersionView, CouponView, AnswerView {

    /**
     * The fully qualified class name, used as the log tag throughout.
     */
    private static final String TAG = MainActivity.class.getName();
    @BindView(R.id.btn_Main) RadioButton mBtnMain;
    @BindView(R.id.btn_KonwledgeMap) RadioButton mBtnKnowledgeMap;
    @BindView(R.id.btn_OpenClass) RadioButton mBtnOpenClass;
    @BindView(R.id.btn_Answer) RadioButton mBtnAnswer;
    @BindView(R.id.btn_Syllabus) RadioButton mBtnSyllabus;
    @BindView(R.id.vp_home) UnSlipViewPager mVpHome;

    /**
     * Bound from the layout but not read anywhere in this class.
     */
    @BindView(R.id.layout_home) View homeView;

    /**
     * The base activity inflates this layout, which holds the pager and the five tab buttons bound
     * above.
     */
    @Override protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    /**
     * Static, so the time of the last back press is shared by every instance of this activity and
     * survives it being recreated; zero means no press has been recorded yet.
     */
    private static long DOUBLE_CLICK_TIME = 0L;
    private GetChildrenPresenter mPresenter;
    private VersionPresenter versionPresenter;
    /**
     * Holds the last version response; the update dialog's buttons and the download file name read
     * it, so it must be set before either runs.
     */
    private VersionEntity version;
    private HttpUtil httpUtil;
    private SlidingMenu menu;
    AnimatedExpandableListView mMenuList;
    private List<MenuEntity> groupData = new ArrayList<>();
    private List<List<MenuEntity>> childrenData = new ArrayList<>();
    /**
     * Maps a group index to its child rows for the adapter; only group 0 ever gets an entry, so
     * groups 1 to 4 have no children and act as plain rows.
     */
    private Map<Integer, List<MenuEntity>> childMap = new HashMap<>();
    /**
     * Built in the field initializer, before `mMenuList` exists; the callbacks only dereference
     * `mMenuList` when a user taps, which happens after `initSlidingMeau` has assigned it.
     */
    private MyExpandableAdapt myExpandableAdapter = new MyExpandableAdapt(this, groupData, childMap,
            new MyExpandableAdapt.OnItemClickListener() {
                @Override public void onGroupExpanded(int groupPosition) {
                    mMenuList.expandGroupWithAnimation(groupPosition);
                }

                @Override public void onGroupCollapsed(int groupPosition) {
                    mMenuList.collapseGroupWithAnimation(groupPosition);
                }

                // Child positions follow the order `loadMenuListDate` builds for group 0; rows 3
                // and 4 mean different screens for parents and students, so the role is checked
                // again on each tap.
                @Override public void onChildClicked(int groupPosition, int childPosition) {
                    if (groupPosition == 0 && childPosition == 0) {
                        readyGo(MyCourseActivity.class);
                    } else if (groupPosition == 0 && childPosition == 1) {
                        readyGo(SubjectAppraisalActivity.class);
                    } else if (groupPosition == 0 && childPosition == 2) {
                        // The knowledge map page needs a logged-in user; with no user info the
                        // login screen opens instead.
                        if (UserManager.getInstance().getUserInfo() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("web_url", "http://h5.example/h5/knowledge/map?");
                            bundle.putString("web_title", "知识图谱");
                            bundle.putString("WEB_NEW_OPERATE", "WEB_NEW_OPERATE");
                            if (UserManager.getInstance().userIsParents()) {
                                // This extra is added only for parent accounts, so the web page
                                // can offer a switch between children.
                                bundle.putString("WEB_PARENTS_SWITCHCHILDREN", "WEB_PARENTS_SWITCHCHILDREN");
                            }
                            readyGo(WebActivity.class, bundle);
                        } else {
                            TLog.d(TAG, "onGroupClicked():  user  ==null");
                            readyGo(LoginActivity.class);
                        }
                    } else if (groupPosition == 0 && childPosition == 3) {
                        if (UserManager.getInstance().userIsParents()) {
                            readyGo(ExpectActivity.class);
                        } else {
                            readyGo(WrongTopicActivity.class);
                        }
                    } else if (groupPosition == 0 && childPosition == 4) {
                        if (UserManager.getInstance().userIsParents()) {
                            readyGo(StudentManagerActivity.class);
                        } else {
                            readyGo(VideoUnitCacheActivity.class);
                        }
                    }
                }

                // Group positions 1 to 4 are leaf rows; position 0 is missing from the switch
                // because it expands instead of navigating.
                @Override public void onGroupClicked(int groupPosition) {
                    switch (groupPosition) {
                        case 1:
                            readyGo(MyCollectActivity.class);
                            break;
                        case 2:
                            readyGo(OrderListActivity.class);
                            break;
                        case 3:
                            readyGo(CutUserActivity.class);
                            break;
                        case 4:
                            // The socket is disconnected before the settings screen opens.
                            MySocketClient.disConnect();
                            readyGo(SettingActivity.class);
                            break;
                        default:
                            break;
                    }
                }
            });
    private FragmentPagerItemAdapter mAdapter;
    private TextView userCouponCount;
    private SimpleDraweeView userHead;
    private TextView userNickName;
    private TextView tvUserType;
    private CouponPresenter mCouponPresenter;
    FloatingActionMenu mCircleMenu;
    /**
     * Filled by `onMyCoupon`; stays 0 until that response arrives.
     */
    private int couponCount;
    private FloatingActionButton actionButton;
    /**
     * Remaining answer count from `onGetAccountSuccess`; until that response arrives it is 0, so
     * the camera button shows the used-up toast.
     */
    private int answerNumber;
    private TextView userBalance;
    private AnswerPresenter mAnswerPresenter;
    private TextView userSchool;

    /**
     * One subscription handles every app-wide event by its code string; codes not listed here are
     * ignored.
     */
    private void initRxBus() {
        // The subscription is handed to `addDisposable`, so its lifetime follows whatever the base
        // activity does with that list.
        Disposable subscribe = RxBus.get().toFlowable(RxBus.RxEvent.class).subscribe(rxEvent -> {
            if ("UNBIND_SUCCESS".equals(rxEvent.code)) {//解绑或绑定消息
                TLog.d(TAG, "主页收到解绑或绑定消?? ");
                // Refetches the parent's children after a bind or unbind; the result comes back
                // through `getChildrenRes`, which posts a refresh event of its own.
                mPresenter.getChildren(UserManager.getInstance().getOpenId(), 2);
            } else if ("CHANGE_USER".equals(rxEvent.code)) {
                TLog.d(TAG, "切换用户:   刷新数据");
                // After a user switch, the header and the role-specific menu are rebuilt, and the
                // socket is reconnected so it follows the new account.
                setUserInfo();
                loadMenuListDate();

                MySocketClient.disConnect();
                MySocketClient.connect();

            } else if ("REFRESH_USERINFO".equals(rxEvent.code)) {
                TLog.d(TAG, "   刷新用户数据");
                setUserInfo();
            } else if ("SOCKET_MESSAGE_PAPER".equals(rxEvent.code)) {
                TLog.d(TAG, "SOCKET_MESSAGE_PAPER():  ");
                // The cast assumes any event with this code carries a `PaperMsg` as its payload.
                PaperMsg msg = (PaperMsg) rxEvent.obj;
                TLog.d(TAG, "收到socket消息: " + msg.toString());
                Intent i = new Intent(this, AlertActivity.class);
                // NEW_TASK lets the prompt start from this callback; the paper message goes along
                // as the dialog's data extra.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("KEY_DIALOG_CONTENT", "收到测试卷，是否去做？");
                i.putExtra("KEY_DIALOG_OK", "确定");
                i.putExtra("KEY_DIALOG_CANCLE", "取消");
                i.putExtra("KEY_DIALOG_DATA", msg);
                startActivity(i);
            }
        });
        addDisposable(subscribe);
    }

    @Override protected void onResume() {
        super.onResume();
        // Reapplied on every resume instead of once at creation.
        DrawingboardAPI.getInstance().setBookSize(109f, 153f);
    }

    /**
     * Order matters here: the drawer views must be found in `initSlidingMeau` before `setUserInfo`
     * writes to them, and `initCircleMenu` must build `actionButton` before the drawer's open or
     * close listener can hide or show it.
     */
    @Override protected void initViewsAndEvents() {
        mCouponPresenter = new CouponPresenterImpl(this, this);
        mAnswerPresenter = new AnswerPresenterImpl(this, this);
        // For a parent account, the balance and coupons belong to the selected child; for anyone
        // else they belong to the user's own open id.
        if (UserManager.getInstance().userIsParents()) {
            mAnswerPresenter.getAccount(UserManager.getInstance().getSelectedChildOpenId());
        } else {
            mAnswerPresenter.getAccount(UserManager.getInstance().getOpenId());
        }
        if (UserManager.getInstance().userIsParents()) {
            // Requests the first page of 10 coupons; only the total count from the response is
            // used.
            mCouponPresenter.getMyCoupon(UserManager.getInstance().getSelectedChildOpenId(), 1, 10, 0);
        } else {
            mCouponPresenter.getMyCoupon(UserManager.getInstance().getOpenId(), 1, 10, 0);
        }
        //注册送优惠卷
        String KEY_MAIN_COUON = getIntent().getStringExtra("KEY_MAIN_COUPON");
        // The registration coupon is requested only when the launching intent carries this marker
        // extra with exactly this value.
        if (!TextUtils.isEmpty(KEY_MAIN_COUON) && KEY_MAIN_COUON.equals("KEY_MAIN_COUPON")) {
            mCouponPresenter.getRegisterCode(UserManager.getInstance().getOpenId());
        }

        //极光推送
        UserManager.getInstance().registUserJPushAlias(this);
        initRxBus();
        MySocketClient.connect();
        mPresenter = new GetChildrenPresenterImpl(this);
        versionPresenter = new VersionPresenterImpl(this, this);
        versionPresenter.getVersion("1");
        // Swiping is locked and all four other pages are kept alive, so the tab buttons alone
        // switch pages and no fragment is torn down.
        mVpHome.setLocked(true);
        mVpHome.setOffscreenPageLimit(4);
        FragmentPagerItems pages = new FragmentPagerItems(this);
        pages.add(FragmentPagerItem.of("首页", MainFragment.class));
        pages.add(FragmentPagerItem.of("知识图谱", KnowledgeMapFragment.class));
        pages.add(FragmentPagerItem.of("课表", SyllabusFragment.class));
        pages.add(FragmentPagerItem.of("私教答疑", MainAnswerFragment.class));
        pages.add(FragmentPagerItem.of("大讲堂", OpenClassFragment.class));

        mAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        mVpHome.setAdapter(mAdapter);
        // Each button's label is copied from the adapter's page title, so the button order has to
        // match the `pages` order: 0 main, 1 knowledge map, 2 syllabus, 3 answer, 4 open class.
        mBtnMain.setText(mVpHome.getAdapter().getPageTitle(0));
        mBtnKnowledgeMap.setText(mVpHome.getAdapter().getPageTitle(1));
        mBtnSyllabus.setText(mVpHome.getAdapter().getPageTitle(2));
        mBtnAnswer.setText(mVpHome.getAdapter().getPageTitle(3));
        mBtnOpenClass.setText(mVpHome.getAdapter().getPageTitle(4));
        mBtnMain.setChecked(true);
        initSlidingMeau();
        initCircleMenu();
        setUserInfo();
        // The update dialog is created once here and reused; `onGetVersionSucceed` only changes
        // its message and cancelable flag before showing it.
        dialog = new AlertDialog.Builder(this).setTitle("升级提醒").setTitle("系统提示").setNegativeButton("退出", onclick0).setPositiveButton("立即更新", onclick1).create();
        initBlueListener();
    }

    /**
     * Forwards to the base overload with fixed extra layout values; nothing in this class calls
     * it.
     */
    private void showCustomDialog(String title, String message, String btOK, String btCancle,
                                  View.OnClickListener listener) {
        showCustomDialog(title, message, btOK, btCancle, 0, 250, listener);
    }

    /**
     * Builds the left drawer over the content and looks up its profile views; these lookups fill
     * fields that `setUserInfo` and `onMyCoupon` write to later.
     */
    @SuppressLint("NewApi") private void initSlidingMeau() {
        menu = new SlidingMenu(this);
        menu.setMode(SlidingMenu.LEFT);
        menu.getFitsSystemWindows();
        menu.setShadowWidthRes(R.dimen.shadow_width);
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu.setFadeDegree(0.35f);
        menu.setOffsetFadeDegree(0.6f);
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        menu.setMenu(R.layout.main_left);
        // The floating button is hidden while the drawer is open, and an open circle menu is
        // closed first so its sub-buttons don't stay floating.
        menu.setOnOpenListener(new SlidingMenu.OnOpenListener() {
            @Override public void onOpen() {
                if (mCircleMenu.isOpen()) {
                    mCircleMenu.close(true);
                }
                actionButton.setVisibility(View.GONE);
            }
        });
        // Closing the drawer always brings the floating button back, whichever tab is current.
        menu.setOnCloseListener(() -> actionButton.setVisibility(View.VISIBLE));
        mMenuList = ButterKnife.findById(menu, R.id.menuList);
        mMenuList.setAdapter(myExpandableAdapter);
        mMenuList.setGroupIndicator(null);
        mMenuList.setDivider(null);
        loadMenuListDate();
        TextView tvEditInfo = ButterKnife.findById(menu, R.id.tv_edit_info);
        tvEditInfo.setOnClickListener(view -> readyGo(PersonalDataActivity.class));
        userHead = ButterKnife.findById(menu, R.id.menu_user_head);
        userNickName = ButterKnife.findById(menu, R.id.tv_nickName);
        tvUserType = ButterKnife.findById(menu, R.id.tv_userType);
        userSchool = ButterKnife.findById(menu, R.id.tv_address_school);
        userCouponCount = ButterKnife.findById(menu, R.id.tvCouponCount);
        userBalance = ButterKnife.findById(menu, R.id.tv_balance);
        LinearLayout coupon = ButterKnife.findById(menu, R.id.coupon);
        coupon.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                readyGo(CouponActivity.class);
            }
        });
    }

    /**
     * Does nothing when no user is logged in, so the drawer keeps whatever it showed before.
     */
    private void setUserInfo() {
        UserInfoEntity userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            // A null avatar URL becomes an empty URI, so the image view is cleared instead of
            // getting a null.
            Uri uri = Uri.parse(userInfo.getHeadPortrait() == null ? "" : userInfo.getHeadPortrait());
            userHead.setImageURI(uri);
            userNickName.setText(userInfo.getUsername());
            //用户类型(1学生2家长3老师4管理员)
            String userType = "";
            // The register type maps 1 student, 2 parent, 3 teacher and 4 administrator; any other
            // value leaves the label empty.
            switch (userInfo.getRegisterType()) {
                case 1:
                    userType = "学生";
                    break;
                case 2:
                    userType = "家长";
                    break;
                case 3:
                    userType = "教师";
                    break;
                case 4:
                    userType = "管理员";
                    break;
            }
            tvUserType.setText(userType);
            // A non-empty school name is prefixed with two spaces, and an empty one shows nothing.
            String s = StringUtil.isEmpty(userInfo.getSchoolName()) ? "" : "  " + userInfo.getSchoolName();
            userSchool.setText(s);
            // Shows the cached count, which is still 0 if the coupon response has not arrived yet;
            // `onMyCoupon` updates the label when it does.
            userCouponCount.setText("" + couponCount);
            // The balance label is always set to a placeholder here, and nothing in this class
            // replaces it.
            userBalance.setText("--");
        }
    }

    /**
     * Clears and refills the same list instances the adapter holds, because the adapter keeps
     * these references; swapping in new lists would leave it showing the old data.
     */
    private void loadMenuListDate() {
        if (!groupData.isEmpty()) {
            groupData.clear();
        }
        if (!childrenData.isEmpty()) {
            childrenData.clear();
        }
        if (!childMap.isEmpty()) {
            childMap.clear();
        }

        // Both roles get five groups and five children under group 0, so the click indexes in the
        // adapter listener stay valid for either role; only the labels and the last two child
        // targets differ.
        if (UserManager.getInstance().userIsParents()) {//家长账号
            groupData.add(new MenuEntity(true, "学习中心", R.drawable.ic_course));
            groupData.add(new MenuEntity(true, "我的收藏", R.drawable.ic_collection));
            groupData.add(new MenuEntity(true, "订单管理", R.drawable.ic_order));
            groupData.add(new MenuEntity(true, "切换用户", R.drawable.ic_change));
            groupData.add(new MenuEntity(true, "设置", R.drawable.ic_setting));

            List<MenuEntity> Child1 = new ArrayList<>();
            // The first two children pass false and icon 0, so they are built without an icon.
            Child1.add(new MenuEntity(false, "学生课程", 0));
            Child1.add(new MenuEntity(false, "学生测评", 0));
            Child1.add(new MenuEntity(true, "知识图谱", R.drawable.ic_knowledge_map));
            Child1.add(new MenuEntity(true, "学生难点", R.drawable.ic_wrong_record));
            Child1.add(new MenuEntity(true, "学生管理", R.drawable.ic_manager));
            childrenData.add(Child1);
            childMap.put(0, Child1);
        } else {//学生
            groupData.add(new MenuEntity(true, "学习中心", R.drawable.ic_course));
            groupData.add(new MenuEntity(true, "我的收藏", R.drawable.ic_collection));
            groupData.add(new MenuEntity(true, "我的订单", R.drawable.ic_order));
            groupData.add(new MenuEntity(true, "切换用户", R.drawable.ic_change));
            groupData.add(new MenuEntity(true, "设置", R.drawable.ic_setting));

            List<MenuEntity> Child1 = new ArrayList<>();
            Child1.add(new MenuEntity(false, "我的课程", 0));
            Child1.add(new MenuEntity(false, "我的测评", 0));
            Child1.add(new MenuEntity(true, "知识图谱", R.drawable.ic_knowledge_map));
            Child1.add(new MenuEntity(true, "错题记录", R.drawable.ic_wrong_record));
            Child1.add(new MenuEntity(true, "课程缓存", R.drawable.ic_cache));
            childrenData.add(Child1);
            childMap.put(0, Child1);
        }

        // Needed because the lists were changed in place.
        myExpandableAdapter.notifyDataSetChanged();
    }

    /**
     * Sizes are converted from dp, so the 39 dp sub-buttons and the 15 dp right and 80 dp bottom
     * margins keep their physical size on any density.
     */
    private void initCircleMenu() {
        int menuButtonSize = ScreenUtils.dip2px(this, 39);
        int right = ScreenUtils.dip2px(this, 15);  // 右边距
        int button = ScreenUtils.dip2px(this, 80);    // 底边距
        FloatingActionButton.LayoutParams floatButtonParams = new FloatingActionButton.LayoutParams(
                FloatingActionButton.LayoutParams.WRAP_CONTENT, FloatingActionButton.LayoutParams.WRAP_CONTENT);
        floatButtonParams.setMargins(0, 0, right, button);
        ImageView fabIconNew = new ImageView(this.mContext);
        fabIconNew.setImageResource(R.drawable.ic_add);
        actionButton = new FloatingActionButton.Builder(this).setPosition(FloatingActionButton.POSITION_BOTTOM_RIGHT)
                .setLayoutParams(floatButtonParams).setBackgroundDrawable(R.drawable.add_bg).setContentView(fabIconNew)
                .build();
        // One builder is reused for all four sub-buttons; each chain sets a new content view and
        // background before `build`, so no settings carry over between them.
        SubActionButton.Builder rLSubBuilder = new SubActionButton.Builder(this);
        ImageView menu1 = new ImageView(this);
        ImageView menu2 = new ImageView(this);
        ImageView menu3 = new ImageView(this);
        ImageView menu4 = new ImageView(this);
        menu4.setImageResource(R.drawable.ic_record);
        menu3.setImageResource(R.drawable.ic_scan);
        menu2.setImageResource(R.drawable.ic_camera);
        menu1.setImageResource(R.drawable.ic_pen);
        SubActionButton actionMenu1 = rLSubBuilder.setContentView(menu1)
                .setBackgroundDrawable(getResources().getDrawable(R.drawable.pen_bg)).build();
        SubActionButton actionMenu2 = rLSubBuilder.setContentView(menu2)
                .setBackgroundDrawable(getResources().getDrawable(R.drawable.camera_bg)).build();
        SubActionButton actionMenu3 = rLSubBuilder.setContentView(menu3)
                .setBackgroundDrawable(getResources().getDrawable(R.drawable.scan_bg)).build();
        SubActionButton actionMenu4 = rLSubBuilder.setContentView(menu4)
                .setBackgroundDrawable(getResources().getDrawable(R.drawable.record_bg)).build();
        // Sub-buttons are added in the order scan, camera, record, pen, which sets where each one
        // sits in the arc around the main button.
        mCircleMenu =
                new FloatingActionMenu.Builder(this).addSubActionView(actionMenu3, menuButtonSize, menuButtonSize)
                        .addSubActionView(actionMenu2, menuButtonSize, menuButtonSize)
                        .addSubActionView(actionMenu4, menuButtonSize, menuButtonSize)
                        .addSubActionView(actionMenu1, menuButtonSize, menuButtonSize).attachTo(actionButton).build();
        // Listen menu open and close events to animate the button content view
        mCircleMenu.setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {
            // Rotates the plus icon from 0 to 45 degrees on open and back on close; resetting the
            // start angle first keeps the animation right if a previous one was cut short.
            @Override public void onMenuOpened(FloatingActionMenu menu) {
                fabIconNew.setRotation(0);
                PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat(View.ROTATION, 45);
                ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(fabIconNew, pvhR);
                animation.start();
            }

            @Override public void onMenuClosed(FloatingActionMenu menu) {
                fabIconNew.setRotation(45);
                PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat(View.ROTATION, 0);
                ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(fabIconNew, pvhR);
                animation.start();
            }
        });

        // Every sub-button closes the menu before acting, so it is not left open behind the next
        // screen.
        actionMenu1.setOnClickListener(v -> {
            mCircleMenu.close(true);
            readyGo(CoolPenConnectActivity.class);
        });
        //体验答疑
        actionMenu2.setOnClickListener(v -> {
            mCircleMenu.close(true);
            // Zero remaining answers stops here; otherwise the server is asked whether the
            // experience service is active, and `onGetIsSuseaccountSuccess` or its failure
            // callback decides what opens next.
            if (answerNumber == 0) {
                showToast("体验次数已用完");
            } else {//是否开通体验服务
                if (UserManager.getInstance().userIsParents()) {
                    mAnswerPresenter.isSuseaccount(UserManager.getInstance().getSelectedChildOpenId());
                } else {
                    mAnswerPresenter.isSuseaccount(UserManager.getInstance().getOpenId());
                }
            }
        });
        actionMenu3.setOnClickListener(v -> {
            mCircleMenu.close(true);
            codeSCan();
        });
        actionMenu4.setOnClickListener(v -> {
            mCircleMenu.close(true);
            readyGo(ExpectActivity.class);
        });
    }

    /**
     * 二维码扫描
     */
    private void codeSCan() {
        // Camera and both storage permissions are requested together, and the scanner opens only
        // if all of them are granted.
        if (UserManager.getInstance().isUserLogin()) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                if (granted) {
                    readyGo(CaptureActivity.class);
                } else {
                    showToast("请打开此应用的摄像头权限！");
                }
            });
        } else {
            showToast("请先登录！");
        }
    }

    /**
     * Only the five tab buttons are bound, so the `main_user_head` case below is reached only if a
     * view with that id is routed here some other way; drawer toggling from outside goes through
     * `menuToggle`.
     */
    @OnClick({ R.id.btn_Main, R.id.btn_KonwledgeMap, R.id.btn_Syllabus, R.id.btn_Answer, R.id.btn_OpenClass })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_Main:
                // The main tab is the only one that shows the floating button and lets the drawer
                // slide; every other tab closes the circle menu, hides the button and locks the
                // drawer.
                mVpHome.setCurrentItem(0);
                getParent();
                actionButton.setVisibility(View.VISIBLE);
                menu.setSlidingEnabled(true);
                break;
            case R.id.btn_KonwledgeMap:
                mVpHome.setCurrentItem(1);
                if (mCircleMenu.isOpen()) {
                    mCircleMenu.close(true);
                }
                actionButton.setVisibility(View.GONE);
                menu.setSlidingEnabled(false);
                break;
            case R.id.btn_Syllabus:
                mVpHome.setCurrentItem(2);
                if (mCircleMenu.isOpen()) {
                    mCircleMenu.close(true);
                }
                actionButton.setVisibility(View.GONE);
                menu.setSlidingEnabled(false);
                break;
            case R.id.btn_Answer:
                if (mCircleMenu.isOpen()) {
                    mCircleMenu.close(true);
                }
                actionButton.setVisibility(View.GONE);
                mVpHome.setCurrentItem(3);
                menu.setSlidingEnabled(false);
                break;
            case R.id.btn_OpenClass:
                if (mCircleMenu.isOpen()) {
                    mCircleMenu.close(true);
                }
                actionButton.setVisibility(View.GONE);
                mVpHome.setCurrentItem(4);
                menu.setSlidingEnabled(false);
                break;
            case R.id.main_user_head:
                menu.toggle();
                break;
        }
    }

    /**
     * Public so fragments hosted here can open or close the drawer.
     */
    public void menuToggle() {
        menu.toggle();
    }

    @Override public void showViewToast(String msg) {

    }

    /**
     * The children list is not used here; a refresh event is posted so that other screens can
     * reload it.
     */
    @Override public void getChildrenRes(List<ChildInfo> studentInfo) {
        RxBus.get().post("REFRESH_CHILDREN");
    }

    @Override public void getChildrenResNoData() {

    }

    @Override public void onGetMessageListFailure(int code, String message) {

    }

    /**
     * Marks the dialog as not cancelable when the update is forced, then shows it only if the
     * server's version code is higher than the installed one: for example, server 12 against
     * installed 11 shows it, and 11 against 11 does not.
     */
    @Override public void onGetVersionSucceed(VersionEntity response) {
        version = response;
        TLog.e("版本", response.getVersion());
        if (version.getIsRenewalForce() == 1) {
            dialog.setCancelable(false);
        }
        if (version.getVersionCode() > Integer.parseInt(getVersionCode())) {
            downUrl = version.getDownUrl();
            dialog.setMessage("" + version.getVerRemark());
            dialog.show();
        }
    }

    /**
     * Returns the installed version code as text, or a fixed marker string if the package info
     * can't be read.
     */
    public String getVersionCode() {
        String s;
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            s = info.versionCode + "";
        } catch (Exception e) {
            e.printStackTrace();
            s = "can_not_find_version_code";
        }
        return s;
    }

    @Override public void onGetMyCouponFailure(int code, String message) {

    }

    /**
     * May run before or after the drawer is built, so the label is written only when it exists;
     * otherwise `setUserInfo` shows the cached count later.
     */
    @Override public void onMyCoupon(CouponEntity response) {
        couponCount = response.getTotalCount();
        TLog.e("aaa", couponCount + "");
        if (userCouponCount != null) {
            userCouponCount.setText(couponCount + "");
        }
    }

    @Override public void onCouponCode(String response) {

    }

    @Override public void getLoginCoupon(RegisterCoupon response) {

    }

    /**
     * Outside touches don't close the registration coupon dialog; its dismiss button is wired once
     * the dialog is shown, which is when its views exist.
     */
    @Override public void getRegisterCode(RegisterCoupon response) {
        TLog.e("注册赠送优惠券", response.getName());
        registerponDialog = new RegisterponDialog(this, R.style.MenuDialogStyle);
        registerponDialog.setCanceledOnTouchOutside(false);
        registerponDialog.show();
        registerponDialog.findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                registerponDialog.dismiss();
            }
        });
    }

    @Override public void onGetIsSuseaccountFailure(int code, String message) {
        showLogoutDialog();
    }

    /**
     * The server answers with the text "true" for an active experience account; any other text
     * shows the offer dialog.
     */
    @Override public void onGetIsSuseaccountSuccess(String entity) {
        if (entity.equals("true")) {// 是体验用户
            readyGo(TakePhoteActivity.class);
        } else {
            showLogoutDialog();
        }
    }

    @Override public void onGetAnswerNumberSuccess(String entity) {

    }

    @Override public void onGetSendAnswerSuccess(String entity) {

    }

    /**
     * Caches the remaining answer count that the camera sub-button checks.
     */
    @Override public void onGetAccountSuccess(BalanceEntity entity) {
        answerNumber = entity.getAccount();
    }

    @Override public void onGetAccountFailure(int code, String message) {

    }

    @Override public void onGetAnswerListSuccess(List<AnswerList> entity) {

    }

    @Override public void onGetAnswerDateListSuccess(List<AnswerDateList> entity) {

    }

    @Override public void onGetAnswerDetailsSuccess(AnswerDetailsEntity entity) {

    }

    /**
     * Two back presses within 2000 ms exit the app: the first only shows a hint and records the
     * time. For example, a press at t=0 sets the time, and a second press at t=1500 ms exits; if
     * the second comes at t=2500 ms, it shows the hint again and restarts the window.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - DOUBLE_CLICK_TIME > 2 * 1000) {
                showToast(getString(R.string.exit_hint));
                DOUBLE_CLICK_TIME = System.currentTimeMillis();
            } else {
                App.getInstance().exitApp();
            }
            // Back is always consumed here, so the activity is never finished by the default back
            // handling.
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Only the children presenter is released here; the update and coupon dialogs are closed.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        mPresenter.onViewDestory();
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        if (registerponDialog != null && registerponDialog.isShowing()) registerponDialog.dismiss();
    }

    /**
     * Created in `initViewsAndEvents` and shown from `onGetVersionSucceed`.
     */
    private AlertDialog dialog;
    private RegisterponDialog registerponDialog;
    /**
     * Set from the version response just before the dialog shows, and read by the download thread.
     */
    private String downUrl;
    /**
     * The exit button closes the app on a forced update and only closes the dialog otherwise.
     */
    DialogInterface.OnClickListener onclick0 = new DialogInterface.OnClickListener() {
        @Override public void onClick(DialogInterface dialog, int which) {
            if (version.getIsRenewalForce() == 1) {

                dialog.dismiss();
                App.getInstance().exitApp();
            } else {
                dialog.dismiss();
            }
        }
    };
    /**
     * The update button asks for storage write permission first, and downloads only if it is
     * granted.
     */
    DialogInterface.OnClickListener onclick1 = new DialogInterface.OnClickListener() {
        @Override public void onClick(DialogInterface dialog, int which) {

            RxPermissions rxPermissions = new RxPermissions(MainActivity.this);
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            downLoadApk();
                        } else {
                            showToast("请开启访问手机存储权限后重试");
                        }
                    });

        }
    };

    /**
     * Downloading, verifying and launching the installer all happen on a new thread so the UI
     * stays free. The progress dialog is shared with that thread, which updates it as bytes
     * arrive.
     */
    protected void downLoadApk() {
        final ProgressDialog pd;
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("正在下载更新");
        pd.show();
        new Thread() {
            @Override public void run() {
                try {

                    File file = getFileFromServer(downUrl, pd);
                    // A null file (no mounted storage) or a package whose signatures differ from
                    // the installed app is discarded and the installer never starts.
                    if (!hasSameSignature(file)) {
                        if (file != null) {
                            file.delete();
                        }
                        pd.dismiss();
                        return;
                    }
                    // Waits 3000 ms before starting the installer.
                    sleep(3000);

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // From API 24 the installer gets a content URI from the FileProvider with a
                    // one-time read grant, because plain file URIs can't be shared with other apps
                    // there.
                    if (Build.VERSION.SDK_INT >= 24) {
                        Uri apkUri = FileProvider.getUriForFile(MainActivity.this, "com.selvolio.yjj.provider", file);//在AndroidManifest中的android:authorities值
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    } else {
                        Log.e(TAG, "安装");
                        // Before Android 7 the installer opens the file by its path, so the file
                        // in the private cache is made readable, not writable, to it.
                        file.setReadable(true, false);
                        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    }
                    startActivity(intent);
                    // Ends this app's own process right after handing the package to the
                    // installer.
                    android.os.Process.killProcess(android.os.Process.myPid());
                    pd.dismiss(); //结束掉进度条对话框
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * False when the file is missing, can't be parsed as a package, has no signatures, or the
     * installed package can't be found; otherwise `Arrays.equals` compares the two signature
     * arrays element by element, so both the signatures and their order must match.
     */
    private boolean hasSameSignature(File file) {
        if (file == null) {
            return false;
        }
        PackageManager manager = getPackageManager();
        PackageInfo archive = manager.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = manager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns null without any network access unless external storage is mounted, even though the
     * file itself is written to the internal cache directory.
     */
    public File getFileFromServer(String path, ProgressDialog pd) throws Exception {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Only the connect timeout is set to 5000 ms; reads have no timeout set here.
            conn.setConnectTimeout(5000);
            // The progress maximum is the server's content length, which is -1 when the server
            // does not report one.
            pd.setMax(conn.getContentLength());
            InputStream is = conn.getInputStream();
            // The file name holds the server-reported version string, so each version is written
            // to its own file in the app's private cache, where no other app can replace it
            // between the signature check and the install.
            File file = new File(getCacheDir(),
                    "E-students_Android_Release_" + version.getVersion() + ".apk");
            TLog.e(TAG, "存储");
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int total = 0;
            int len;
            // Copies in 1024-byte chunks and reports the running byte count as progress; for
            // example, a 3,000-byte body moves the bar to 1024, 2048 and then 3000.
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                pd.setProgress(total);
            }
            fos.close();
            bis.close();
            is.close();
            return file;
        }
        return null;
    }

    /**
     * A list row holder that shows one string and, on tap, a toast with the row's position and
     * text; this class never uses it.
     */
    private class ListHolder extends ViewHolderBase<String> {
        TextView tvMenu;
        View convertView;

        @Override public View createView(LayoutInflater layoutInflater) {
            convertView = layoutInflater.inflate(R.layout.main_menu_item, null);
            tvMenu = ButterKnife.findById(convertView, R.id.tv_meau);
            return convertView;
        }

        @Override public void showData(int position, String itemData) {
            tvMenu.setText(itemData);
            tvMenu.setOnClickListener(v -> showToast(position + "   " + itemData));
        }
    }

    /**
     * 初始化蓝牙监听器
     */
    private void initBlueListener() {
        // When the pen reports stored history, it is sent instruction 3, and once the history is
        // deleted it is sent instruction 1.
        BluetoothLe.getDefault().setOnLeNotificationListener(new OnLeNotificationListener() {
            @Override public void onReadHistroyInfo() {

            }

            @Override public void onHistroyInfoDetected() {
                BluetoothLe.getDefault().sendBleInstruct(3);
                Log.d("COOLPEN", "onHistroyInfoDetected: 清除历史信息");
            }

            @Override public void onHistroyInfoDeleted() {
                BluetoothLe.getDefault().sendBleInstruct(1);
                Log.d("COOLPEN", "onHistroyInfoDetected: 历史信息情况完毕");
            }

        });
        // The key the pen generates is saved under `writePenKey`; when the pen asks for the local
        // key, the saved one is passed back for it to compare.
        BluetoothLe.getDefault().setOnKeyListener(new OnKeyListener() {
            @Override public void onKeyGenerated(String key) {
                Log.i("COOLPEN", "key生成成功 保存到本??--" + key);
                Hawk.put("writePenKey", key);
            }

            @Override public void onSetLocalKey() {
                // 从本地取出之前保存的key，交给蓝牙笔进行比较
                String cacheKeyMessage = Hawk.get("writePenKey", "");
                BluetoothLe.getDefault().setKey(cacheKeyMessage);
                Log.i("COOLPEN", "key从本地取??以便进行比较---" + cacheKeyMessage);
            }
        });
        // Connection results reach the rest of the app only as RxBus string events; on disconnect
        // or failure the saved pen address is also cleared.
        BluetoothLe.getDefault().setOnConnectListener(new OnConnectListener() {
            @Override public void onConnected() {
                Log.i("COOLPEN", "连接成功");
                showToast("连接成功");
                RxBus.get().post("COOLPEN_CONNSTATUS_SUCCESS");
            }

            @Override public void onDisconnected() {
                Log.i("COOLPEN", "连接断开");
                showToast("连接断开");
                App.getInstance().setCoolpenConnectedAddress("");
                RxBus.get().post("COOLPEN_DIS_CONNSTATUS_SUCCESS");
            }

            @Override public void onFailed(int i) {
                Log.i("COOLPEN", "请将蓝牙笔设置为配对状false" + BluetoothLe.getDefault().getConnected());
                showToast("请将神笔设置为配对状态");
                App.getInstance().setCoolpenConnectedAddress("");
                RxBus.get().post("COOLPEN_CONNSTATUS_FAILD");
            }

            @Override public void isConnecting() {
                Log.i("COOLPEN", "正在连接 请等??..");
                showToast("正在连接 请等待...");
            }
        });
        BluetoothLe.getDefault().setOnElectricityRequestListener(new OnElectricityRequestListener() {

            // Assumes the string has at least two characters. For example, "...1E" yields "1E",
            // which is then converted from hex to 30.
            @Override public void onElectricityDetected(String electricity) {
                // 16进制字符串的后两位即为电量
                String electrice = electricity.substring(electricity.length() - 2, electricity.length());
                // 16进制转换为整数
                int parseInt = SystemTransformUtils.getInstance().hexToInt(electrice);
                Log.i("COOLPEN", parseInt + "%");
            }
        });
    }

    /**
     * 弹窗提示
     */
    private void showLogoutDialog() {
        View dialogLogoutView = View.inflate(this, R.layout.dialog_mine, null);
        TextView tvConfirm = ButterKnife.findById(dialogLogoutView, R.id.tv_confirm);
        tvConfirm.setText("我要体验");
        TextView tvCancle = ButterKnife.findById(dialogLogoutView, R.id.tv_cancle);
        tvCancle.setText("取消");
        TextView tvMessage = ButterKnife.findById(dialogLogoutView, R.id.tv_message);
        tvMessage.setText("你还没有开通体验哦，点击体验按钮去体验~");
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setContentView(dialogLogoutView);
        // Sizes scale against a 720 by 1080 reference with integer division. For example, on a
        // 1080 by 1920 screen the offset is -150, the width 810 and the height 444.
        int horizontalOffset = ScreenUtils.getScreenWidth(mContext) * -100 / 720;
        builder.setLayout(0, horizontalOffset);
        int dialogWidth = ScreenUtils.getScreenWidth(mContext) * 540 / 720;
        int dialogHeight = ScreenUtils.getScreenHeight(mContext) * 250 / 1080;
        builder.setMeasure(dialogWidth, dialogHeight);
        final CustomDialog logoutDialog = builder.create();
        //我要体验
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                readyGo(AnswerExperienceActivity.class);
                logoutDialog.dismiss();
            }
        });
        //取消
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                logoutDialog.dismiss();
            }
        });
        logoutDialog.show();
    }
}
