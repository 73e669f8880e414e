/*
 * Runs a search screen for courses and assessments. It stores search history as preferences,
 * offers fixed hot-search tags, and sends keyword queries through a MyCoursePresenter. A search
 * sets the keyword, records it in the history and starts an auto-refresh. The refresh and
 * load-more listeners then read the filter label text, the user or selected child and the city
 * code to choose between getCourse (recommended, unpaged) and getALlCourse (paged by 10). The
 * presenter answers through initCourse or initAllCourse. On page 1 these rebuild the adapter and
 * shared list; on later pages they append to it and toggle the no-data view.
 */
package com.selvolio.yjj.view.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.db.HistoryIndexInfo;
import com.selvolio.yjj.modle.entity.res.ChildInfo;
import com.selvolio.yjj.modle.entity.res.MyCourseEntity;
import com.selvolio.yjj.modle.entity.res.RecommendAllEntity;
import com.selvolio.yjj.modle.entity.res.RecommendEntity;
import com.selvolio.yjj.presenter.impl.MyCoursePresenterImpl;
import com.selvolio.yjj.presenter.inf.MyCoursePresenter;
import com.selvolio.yjj.utils.PreferenceUtils;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.view.adapter.CourseAdapter;
import com.selvolio.yjj.view.adapter.MoreCourseAdapter;
import com.selvolio.yjj.view.adapter.RecommendAdapter;
import com.selvolio.yjj.view.adapter.StudentAdapter;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.inf.MyCourseView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity implements MyCourseView {
    /**
     * Passed twice to PreferenceUtils, once as the store name and once as the key. initData, the
     * history-delete click and searchInfo all read or write the same entry through it.
     */
    private static final String HISTORYINFO = "historyinfo";
    /**
     * Keyword sent as the name argument of every presenter query. It is set from the input box on
     * search, and cleared to "" by a refresh that searchInfo did not start.
     */
    private String name = "";
    /**
     * Set to 1 for course labels and 3 for assessment labels, and recomputed from the label text
     * before each request. The no-data branch treats 1 as courses and any other value as
     * assessments.
     */
    private int type = 1;
    /**
     * Loaded in initData and replaced by a new instance when nothing is stored, so it is non-null
     * afterwards. Its content list backs the history tag layout.
     */
    private HistoryIndexInfo historyInfo;
    /**
     * Set true by searchInfo just before autoRefresh, then read and reset by the refresh listener.
     * A manual pull-to-refresh therefore sees false and drops the keyword.
     */
    private Boolean isSearch = false;
    /**
     * Read from the intent extra with a default of 0. It decides the initial filter label and the
     * options offered in popView1.
     */
    private int productType;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search;
    }

    @BindView(R.id.search_refresh)
    SmartRefreshLayout search_refresh;
    @BindView(R.id.search_recycler_view)
    RecyclerView search_recycler_view;
    @BindView(R.id.seek_input)
    EditText indexInput;
    /**
     * Last text passed through searchInfo; only non-empty values are added to the history.
     */
    private String inputInfo;
    /**
     * Reassigned in initData, so after it runs this holds the hot-search adapter; the history
     * adapter is reachable only through flowlayout.
     */
    private MyTagAdapter mMyTagAdapter;
    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;
    @BindView(R.id.flowlayout1)
    TagFlowLayout flowlayout1;
    @BindView(R.id.rl_history)
    RelativeLayout rl_history;
    @BindView(R.id.search_label_layout)
    LinearLayout search_label_layout;
    @BindView(R.id.layout_noData)
    View layout_noData;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.top_search)
    TextView top_search;
    @BindView(R.id.select_student)
    LinearLayout select_student;
    @BindView(R.id.select_course)
    LinearLayout select_course;
    @BindView(R.id.tv_hint)
    TextView tvNodata;
    @BindView(R.id.iv_icon)
    ImageView ivNodata;
    @BindView(R.id.search_student_name)
    TextView search_student_name;
    /**
     * The text of this label is the filter state: refresh, load-more and popView1 compare it
     * against the four fixed labels. CourseAdapter receives this view, apparently so it can change
     * the label.
     */
    @BindView(R.id.search_student_course)
    TextView search_student_course;
    @BindView(R.id.search_student_name_arrows)
    ImageView search_student_name_arrows;
    @BindView(R.id.search_student_course_arrows)
    ImageView search_student_course_arrows;
    private PopupWindow mPopupWindow;
    private PopupWindow mPopupWindow1;
    private MoreCourseAdapter moreCourseAdapter;
    private RecommendAdapter recommendAdapter;
    /**
     * Raw alias of the current adapter's data list. It is replaced on page 1 by whichever callback
     * runs, and later pages append to it.
     */
    private List list;
    /**
     * Reset to 1 on each refresh and incremented only by initAllCourse, so load-more requests the
     * page after the last one received.
     */
    private int pageNo;
    private MyCoursePresenter presenter;

    @Override
    protected void initViewsAndEvents() {
        productType=getIntent().getIntExtra("KEY_PRODUCT_TYPE",0);
        // Types 0 and 1 start on the all-courses label and 2 on the all-assessments label. Any
        // other value leaves the layout's own text, which matches none of the labels, so type
        // keeps its last value.
        if(productType==0 || productType==1){
            search_student_course.setText("全部课程");
        }else if(productType==2){
            search_student_course.setText("全部测评");
        }

        // Results stay hidden until the first search; searchInfo makes them visible.
        search_refresh.setVisibility(View.GONE);
        // 初始化presenter
        presenter = new MyCoursePresenterImpl(SearchActivity.this, this);

        initData();

        // Builds one request from the label, the user role and the city code. Recommended labels
        // call getCourse with empty paging, answered by initCourse; all labels call getALlCourse
        // for page pageNo with size "10", answered by initAllCourse.
        search_refresh.setOnRefreshListener(refreshlayout -> {
            pageNo = 1;
            if (!isSearch) {
                name = "";
            }
            // The recommended labels map to the same type values as the all labels (course 1,
            // assessment 3); they differ only in which presenter method is called.
            if (search_student_course.getText().toString().equals("全部课程")) {
                type = 1;
            } else if (search_student_course.getText().toString().equals("全部测评")) {
                type = 3;
            } else if (search_student_course.getText().toString().equals("推荐课程")) {
                type = 1;
            } else if (search_student_course.getText().toString().equals("推荐测评")) {
                type = 3;
            }
            // 若当前用户是家长，则查看孩子所在年级的课程信息
            if (UserManager.getInstance().userIsParents()) {
                // For a parent, every argument comes from the selected child: openId, grade, and
                // area or city code.
                if (search_student_course.getText().toString().equals("推荐课程") || search_student_course.getText().toString().equals("推荐测评")) {
                    // When the city code is one of these four values, the area code is sent
                    // instead of the city code. For example, a child with city code 310100 is
                    // queried by its area code, and any other city code is sent as is.
                    if (UserManager.getInstance().getSelectedChildInfo().getCityCode() == 500100 || UserManager.getInstance().getSelectedChildInfo().getCityCode() == 310100 || UserManager.getInstance().getSelectedChildInfo().getCityCode() == 120100 || UserManager.getInstance().getSelectedChildInfo().getCityCode() == 110100) {
                        presenter.getCourse(UserManager.getInstance().getSelectedChildOpenId(),
                                UserManager.getInstance().getSelectedChildInfo().getGradeCode() + "", type + "", UserManager.getInstance().getSelectedChildInfo().getAreaCode() + "", "2", name, "", "");
                    } else {
                        presenter.getCourse(UserManager.getInstance().getSelectedChildOpenId(),
                                UserManager.getInstance().getSelectedChildInfo().getGradeCode() + "", type + "", UserManager.getInstance().getSelectedChildInfo().getCityCode() + "", "2", name, "", "");
                    }
                } else {
                    // Unlike the branch above, this one passes the page number and a page size of
                    // "10".
                    if (UserManager.getInstance().getSelectedChildInfo().getCityCode() == 500100 || UserManager.getInstance().getSelectedChildInfo().getCityCode() == 310100 || UserManager.getInstance().getSelectedChildInfo().getCityCode() == 120100 || UserManager.getInstance().getSelectedChildInfo().getCityCode() == 110100) {
                        presenter.getALlCourse(UserManager.getInstance().getSelectedChildOpenId(),
                                UserManager.getInstance().getSelectedChildInfo().getGradeCode() + "", type + "", UserManager.getInstance().getSelectedChildInfo().getAreaCode() + "", "2", name, pageNo + "", "10");
                    } else {
                        presenter.getALlCourse(UserManager.getInstance().getSelectedChildOpenId(),
                                UserManager.getInstance().getSelectedChildInfo().getGradeCode() + "", type + "", UserManager.getInstance().getSelectedChildInfo().getCityCode() + "", "2", name, pageNo + "", "10");
                    }
                }
            } else {
                // Non-parent users are queried with their own openId, grade and location, using
                // the same four-city rule.
                if (search_student_course.getText().toString().equals("推荐课程") || search_student_course.getText().toString().equals("推荐测评")) {
                    //判断城市
                    if (UserManager.getInstance().getUserInfo().getCityCode() == 500100 || UserManager.getInstance().getUserInfo().getCityCode() == 310100 || UserManager.getInstance().getUserInfo().getCityCode() == 120100 || UserManager.getInstance().getUserInfo().getCityCode() == 110100) {
                        presenter.getCourse(UserManager.getInstance().getOpenId(),
                                UserManager.getInstance().getUserInfo().getGradeCode() + "", type + "", UserManager.getInstance().getUserInfo().getAreaCode() + "", "2", name, "", "");
                    } else {
                        presenter.getCourse(UserManager.getInstance().getOpenId(),
                                UserManager.getInstance().getUserInfo().getGradeCode() + "", type + "", UserManager.getInstance().getUserInfo().getCityCode() + "", "2", name, "", "");
                    }
                } else {
                    if (UserManager.getInstance().getUserInfo().getCityCode() == 500100 || UserManager.getInstance().getUserInfo().getCityCode() == 310100 || UserManager.getInstance().getUserInfo().getCityCode() == 120100 || UserManager.getInstance().getUserInfo().getCityCode() == 110100) {
                        presenter.getALlCourse(UserManager.getInstance().getOpenId(),
                                UserManager.getInstance().getUserInfo().getGradeCode() + "", type + "", UserManager.getInstance().getUserInfo().getAreaCode() + "", "2", name, pageNo + "", "10");
                    } else {
                        presenter.getALlCourse(UserManager.getInstance().getOpenId(),
                                UserManager.getInstance().getUserInfo().getGradeCode() + "", type + "", UserManager.getInstance().getUserInfo().getCityCode() + "", "2", name, pageNo + "", "10");
                    }
                }
            }
            // Runs right after the request is issued, so the keyword is kept only for the refresh
            // that searchInfo started.
            isSearch = false;
        });
        // Same label-to-type mapping as refresh, but pageNo is not reset, so this continues from
        // the page after the last initAllCourse response.
        search_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (search_student_course.getText().toString().equals("全部课程")) {
                    type = 1;
                } else if (search_student_course.getText().toString().equals("全部测评")) {
                    type = 3;
                } else if (search_student_course.getText().toString().equals("推荐课程")) {
                    type = 1;
                } else if (search_student_course.getText().toString().equals("推荐测评")) {
                    type = 3;
                }
                if (UserManager.getInstance().userIsParents()) {
                    // Recommended results arrive unpaged from getCourse, so load-more just ends
                    // the indicator without a request.
                    if (search_student_course.getText().toString().equals("推荐课程") || search_student_course.getText().toString().equals("推荐测评")) {
                        search_refresh.finishLoadmore();
                    } else {
                        if (UserManager.getInstance().getSelectedChildInfo().getCityCode() == 500100 || UserManager.getInstance().getSelectedChildInfo().getCityCode() == 310100 || UserManager.getInstance().getSelectedChildInfo().getCityCode() == 120100 || UserManager.getInstance().getSelectedChildInfo().getCityCode() == 110100) {
                            presenter.getALlCourse(UserManager.getInstance().getSelectedChildOpenId(),
                                    UserManager.getInstance().getSelectedChildInfo().getGradeCode() + "", type + "", UserManager.getInstance().getSelectedChildInfo().getAreaCode() + "", "2", name, pageNo + "", "10");
                        } else {
                            presenter.getALlCourse(UserManager.getInstance().getSelectedChildOpenId(),
                                    UserManager.getInstance().getSelectedChildInfo().getGradeCode() + "", type + "", UserManager.getInstance().getSelectedChildInfo().getCityCode() + "", "2", name, pageNo + "", "10");
                        }
                    }
                } else {
                    if (search_student_course.getText().toString().equals("推荐课程") || search_student_course.getText().toString().equals("推荐测评")) {
                        search_refresh.finishLoadmore();
                    } else {
                        if (UserManager.getInstance().getUserInfo().getCityCode() == 500100 || UserManager.getInstance().getUserInfo().getCityCode() == 310100 || UserManager.getInstance().getUserInfo().getCityCode() == 120100 || UserManager.getInstance().getUserInfo().getCityCode() == 110100) {
                            presenter.getALlCourse(UserManager.getInstance().getOpenId(),
                                    UserManager.getInstance().getUserInfo().getGradeCode() + "", type + "", UserManager.getInstance().getUserInfo().getAreaCode() + "", "2", name, pageNo + "", "10");
                        } else {
                            presenter.getALlCourse(UserManager.getInstance().getOpenId(),
                                    UserManager.getInstance().getUserInfo().getGradeCode() + "", type + "", UserManager.getInstance().getUserInfo().getCityCode() + "", "2", name, pageNo + "", "10");
                        }
                    }
                }
            }
        });

        // Shows the child selector for parent accounts.
        initSwitchChildrenInfo();
        //添加监听器用于获取EditText所输入的内容
        indexInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    name = indexInput.getText().toString();
                    searchInfo();
                }
                return false;
            }
        });
    }

    /**
     * 初始化家长信息
     */
    private void initSwitchChildrenInfo() {
        // 若用户为家长，则显示孩子名称列表
        if (UserManager.getInstance().userIsParents()) {
            // 显示
            select_student.setVisibility(View.VISIBLE);
            // Shows the selected child's name as the current filter for parent accounts.
            search_student_name.setText(UserManager.getInstance().getSelectedChildInfo().getUsername());
        }
    }

    //初始化数据
    private void initData() {
        //历史记录内容
        historyInfo = PreferenceUtils.getObject(this, HISTORYINFO, HISTORYINFO, HistoryIndexInfo.class);
        // Null when nothing has been stored yet, so a fresh HistoryIndexInfo with an empty content
        // list is used instead.
        if (historyInfo == null) {
            historyInfo = new HistoryIndexInfo();
        }
        //为历史记录赋值
        mMyTagAdapter = new MyTagAdapter(historyInfo.content);
        flowlayout.setAdapter(mMyTagAdapter);

        //热门搜索
        List<String> list = new ArrayList<>();
        list.add("一年级英语");
        list.add("一年级数学");
        list.add("学科测评");
        list.add("数学");
        list.add("语文");
        mMyTagAdapter = new MyTagAdapter(list);
        flowlayout1.setAdapter(mMyTagAdapter);

        // An empty history hides the history tag layout at start-up; visibility is set only here
        // in this file.
        if (historyInfo.content.size() == 0) {
            flowlayout.setVisibility(View.GONE);
        }

        // The hint disappears while the box has focus and comes back when focus leaves.
        indexInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    indexInput.setHint("");
                } else {
                    indexInput.setHint("搜索");
                }
            }
        });
        indexInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button text also works as its mode: "搜索" while the box has text and "取消"
                // when it is empty. onClick branches on that text.
                if (indexInput.getText().toString().length() > 0) {
                    search.setText("搜索");
                } else {
                    search.setText("取消");
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.index_history_delete, R.id.search, R.id.select_student, R.id.select_course})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: //返回
                finish();
                break;
            // Empties the stored history, persists the empty list and removes the tag views at
            // once.
            case R.id.index_history_delete: //删除历史记录
                historyInfo.content.clear();
                PreferenceUtils.setObject(this, HISTORYINFO, HISTORYINFO, historyInfo);
                flowlayout.removeAllViews();
                break;
            case R.id.search:
                // "搜索" means search the typed text; "取消" means leave the screen.
                if (search.getText().toString().equals("搜索")) {
                    name = indexInput.getText().toString();
                    searchInfo();
                } else {
                    finish();
                }
                break;
            case R.id.select_student:
                // Opens the child picker and highlights its label and arrow while resetting the
                // course label; the dismiss listener in popView restores them.
                popView();
                search_student_name.setTextColor(getResources().getColor(R.color.all_5c9df6));
                search_student_course.setTextColor(getResources().getColor(R.color.all_1a1a1a));
                search_student_name_arrows.setBackgroundResource(R.drawable.search_arrows_top);
                search_student_course_arrows.setBackgroundResource(R.drawable.search_arrows_bottom);
                break;
            case R.id.select_course:
                popView1();
                search_student_name.setTextColor(getResources().getColor(R.color.all_1a1a1a));
                search_student_course.setTextColor(getResources().getColor(R.color.all_5c9df6));
                search_student_name_arrows.setBackgroundResource(R.drawable.search_arrows_bottom);
                search_student_course_arrows.setBackgroundResource(R.drawable.search_arrows_top);
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the child picker popup on every call and shows it under the child name. It
     * preselects the current child and resets the label styling when dismissed.
     */
    public void popView() {
        View popupView = getLayoutInflater().inflate(R.layout.course_pop, null);
        // The true argument makes the window focusable. Together with outside touch and the
        // background drawable below, a tap outside the window dismisses it.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAsDropDown(search_student_name, 0, 0);

        RecyclerView search_stuent_recycler_view = (RecyclerView) popupView.findViewById(R.id.search_stuent_recycler_view);
        // The adapter receives the name label and the window, presumably so that picking a child
        // can update the label and close the popup.
        StudentAdapter studentAdapter = new StudentAdapter(this, UserManager.getInstance().getChildren(), search_student_name, mPopupWindow);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        search_stuent_recycler_view.setLayoutManager(linearLayoutManager);
        search_stuent_recycler_view.setAdapter(studentAdapter);
        // Matches by openId, so the selected child's openId must be non-null; each match sets the
        // selection index.
        for (int i = 0; i < UserManager.getInstance().getChildren().size(); i++) {
            if (UserManager.getInstance().getSelectedChildInfo().getOpenId()
                    .equals(((ChildInfo) UserManager.getInstance().getChildren().get(i)).getOpenId())) {
                studentAdapter.setSelect(i);
                studentAdapter.notifyDataSetChanged();
            }
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                search_student_name.setTextColor(getResources().getColor(R.color.all_1a1a1a));
                search_student_name_arrows.setBackgroundResource(R.drawable.search_arrows_bottom);
            }
        });
    }

    /**
     * Builds the category popup under the course label. Type 0 offers all courses and all
     * assessments, type 1 all and recommended courses, type 2 all and recommended assessments; any
     * other type gets an empty list.
     */
    public void popView1() {
        View popupView = getLayoutInflater().inflate(R.layout.course_pop1, null);
        mPopupWindow1 = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow1.setTouchable(true);
        mPopupWindow1.setOutsideTouchable(true);
        mPopupWindow1.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow1.showAsDropDown(search_student_course, 0, 0);

        RecyclerView search_stuent_recycler_view = (RecyclerView) popupView.findViewById(R.id.search_stuent_recycler_view);
        List<String> mList = new ArrayList<>();
        if(productType==0){
            mList.add("全部课程");
            mList.add("全部测评");
        }else if(productType==1){
            mList.add("全部课程");
            mList.add("推荐课程");
        }else if(productType==2){
            mList.add("全部测评");
            mList.add("推荐测评");
        }
        CourseAdapter courseAdapter = new CourseAdapter(this, mList, search_student_course, mPopupWindow1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        search_stuent_recycler_view.setLayoutManager(linearLayoutManager);
        search_stuent_recycler_view.setAdapter(courseAdapter);
        // Only the two "全部" labels are pre-selected: "全部课程" at index 0, and "全部测评" at index 0
        // for productType 2 and index 1 otherwise. A 推荐 label leaves nothing selected.
        if (search_student_course.getText().toString().equals("全部课程")) {
            courseAdapter.setSelect(0);
            courseAdapter.notifyDataSetChanged();
        } else if (search_student_course.getText().toString().equals("全部测评")) {
            courseAdapter.setSelect(productType == 2 ? 0 : 1);
            courseAdapter.notifyDataSetChanged();
        }
        // Dismissing restores the default colour and downward arrow of the category label.
        mPopupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                search_student_course.setTextColor(getResources().getColor(R.color.all_1a1a1a));
                search_student_course_arrows.setBackgroundResource(R.drawable.search_arrows_bottom);
            }
        });
    }

    /**
     * 搜索
     */
    private void searchInfo() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(indexInput.getWindowToken(), 0);
        inputInfo = indexInput.getText().toString();
        if (!TextUtils.isEmpty(inputInfo)) {
            // Empty text and exact duplicates are skipped, so each term is stored once, in order
            // of first use, and saved right away.
            if (!historyInfo.content.contains(inputInfo)) {
                historyInfo.content.add(inputInfo);
                PreferenceUtils.setObject(this, HISTORYINFO, HISTORYINFO, historyInfo);
            }
        }
        search_refresh.setVisibility(View.VISIBLE);
        // The tag panel is hidden; nothing in this file shows it again.
        search_label_layout.setVisibility(View.GONE);
        isSearch = true;
        // isSearch must be set first, because the refresh listener reads it to decide whether to
        // keep name.
        search_refresh.autoRefresh();
    }

    @Override
    public void initMyCourse(List<MyCourseEntity> response) {

    }

    /**
     * Receives paged getALlCourse results. Page 1 creates a fresh MoreCourseAdapter and clears its
     * data before appending; later pages append to the same list. For example, 10 items on page 1
     * give a list of 10 and set pageNo to 2 for the next load-more.
     */
    @Override
    public void initAllCourse(RecommendAllEntity response) {
        // Logs the size of the received page; response.getList() must not be null here or in the
        // addAll below.
        TLog.e("搜索商品",response.getList().size()+"       ssssssssssssssssssssssssss");
        if (pageNo == 1) {
            moreCourseAdapter = new MoreCourseAdapter(this, 1);
            list = moreCourseAdapter.getAdapterData();
            list.clear();
            search_recycler_view.setLayoutManager(new LinearLayoutManager(this));
            search_recycler_view.setAdapter(moreCourseAdapter);
        }
        list.addAll(response.getList());
        // Both indicators are ended because this callback serves refresh and load-more alike.
        moreCourseAdapter.notifyDataSetChanged();
        search_refresh.finishRefresh();
        search_refresh.finishLoadmore();
        // Incremented even when the page is empty, so another load-more asks for the following
        // page.
        pageNo++;
        // Tests the accumulated list, not this page, so the empty view appears only when every
        // page so far was empty.
        if (list.size() == 0) {
            layout_noData.setVisibility(View.VISIBLE);
            // Hiding the refresh layout also removes the pull gesture until the next searchInfo
            // makes it visible again.
            search_refresh.setVisibility(View.GONE);
            if (type == 1) {
                tvNodata.setText("主人，没有课程");
                ivNodata.setImageDrawable(getResources().getDrawable(R.drawable.ic_nothing));
            } else {
                tvNodata.setText("主人，没有测评");
                ivNodata.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_evaluation));
            }
        } else {
            layout_noData.setVisibility(View.GONE);
            search_refresh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the unpaged recommended list. pageNo is 1 because the refresh listener sets it
     * before calling getCourse, so the adapter is always rebuilt. Load-more never requests this
     * list, and pageNo is not incremented here.
     */
    @Override
    public void initCourse(List<RecommendEntity> response) {
        if (pageNo == 1) {
            recommendAdapter = new RecommendAdapter(this, 1);
            list = recommendAdapter.getAdapterData();
            list.clear();
            search_recycler_view.setLayoutManager(new LinearLayoutManager(this));
            search_recycler_view.setAdapter(recommendAdapter);
        }
        list.addAll(response);
        recommendAdapter.notifyDataSetChanged();
        search_refresh.finishRefresh();
        search_refresh.finishLoadmore();
        // Same empty-state rule as initAllCourse: type 1 shows the course wording, otherwise the
        // assessment wording.
        if (list.size() == 0) {
            layout_noData.setVisibility(View.VISIBLE);
            search_refresh.setVisibility(View.GONE);
            if (type == 1) {
                tvNodata.setText("主人，没有课程");
                ivNodata.setImageDrawable(getResources().getDrawable(R.drawable.ic_nothing));
            } else {
                tvNodata.setText("主人，没有测评");
                ivNodata.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_evaluation));
            }
        } else {
            layout_noData.setVisibility(View.GONE);
            search_refresh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends both indicators so the list leaves its loading state whichever request failed, then
     * shows the message.
     */
    @Override
    public void onGetMyCourseFailure(int code, String message) {
        search_refresh.finishRefresh();
        search_refresh.finishLoadmore();
        showToast(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if the activity is destroyed before initViewsAndEvents created the presenter.
        if (presenter != null) {
            presenter.onViewDestory();
        }
    }

    /**
     * Renders the history and hot-search tags. Tapping a tag copies its text into the input and
     * puts the cursor at the end. It does not search; afterTextChanged only switches the button to
     * "搜索".
     */
    private class MyTagAdapter extends TagAdapter<String> {


        public MyTagAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String string) {
            TextView tv = (TextView) View.inflate(SearchActivity.this, R.layout.flowtext, null);
            tv.setText(string);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    indexInput.setText(string);
                    indexInput.setSelection(indexInput.getText().length());
                }
            });
            // Backgrounds repeat every three tags: positions 0, 3, 6 get all_ecfbfa, 1, 4 get
            // all_fff4f1, and 2, 5 get all_f7f7f7.
            if (position % 3 == 0) {
                tv.setBackgroundResource(R.color.all_ecfbfa);
            } else if (position % 3 == 1) {
                tv.setBackgroundResource(R.color.all_fff4f1);
            } else if (position % 3 == 2) {
                tv.setBackgroundResource(R.color.all_f7f7f7);
            }
            return tv;
        }
    }
}
