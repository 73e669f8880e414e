/*
 * Shows a student's monthly course timetable: a foldable calendar whose day cells are marked from
 * calendar-course data, above a list of the month's courses fetched through CoursePresenter.
 * initViewsAndEvents must run first, because it sets the current year and month, today's date
 * string, the adapter, the presenter and the openId that every later request reuses. Results come
 * back through success_ClassSchedule and success_CalendarCourse, and onUserVisible or a
 * REFRESH_STUDENT_INFO bus message reloads both for the current openId. The year, month and
 * slideToLoad fields track which month the list holds; a calendar click either scrolls the list
 * within that month or switches the fields to the clicked month.
 */
package com.selvolio.yjj.view.fragment;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.gyf.barlibrary.ImmersionBar;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.contract.CourseContract;
import com.selvolio.yjj.contract.CoursePresenter;
import com.selvolio.yjj.modle.entity.res.CalendarCourseEntity;
import com.selvolio.yjj.modle.entity.res.SyllabusCourseEntity;
import com.selvolio.yjj.utils.DateUtils;
import com.selvolio.yjj.utils.NumberToWord;
import com.selvolio.yjj.utils.RxBus;
import com.selvolio.yjj.utils.ScreenUtils;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.view.activity.CourseDetailActivity;
import com.selvolio.yjj.view.adapter.CommonAdapter;
import com.selvolio.yjj.view.adapter.ViewHolder;
import com.selvolio.yjj.view.base.BaseFragment;
import com.selvolio.yjj.view.widgets.SwitchChildrenPopwindow;
import com.selvolio.yjj.view.widgets.calendar.CalendarDateView;
import com.selvolio.yjj.view.widgets.calendar.CalendarLayout;
import com.selvolio.yjj.view.widgets.calendar.CalendarUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/***************************************
 * 课程表界面
 */
public class SyllabusFragment extends BaseFragment implements CourseContract.View {

    private static final String TAG = SyllabusFragment.class.getName();

    @BindView(R.id.syllabus_title_alyout)
    LinearLayout syllabus_title_alyout;

    @BindView(R.id.syllabus_title_right)
    TextView syllabus_title_right; // 可切换孩子的TextView

    @BindView(R.id.syllabus_iv_bg)
    ImageView calendar_bg_iv;               // 滑动的图片

    @BindView(R.id.syllabus_calendar_layout)
    CalendarLayout calendar_layout;         // 日历覆盖布局

    @BindView(R.id.syllabus_calendar_dateView)
    CalendarDateView calendar_dateView;     // 日历布局

    @BindView(R.id.syllabus_listview)
    ListView listView;                      // ListView

    @BindView(R.id.listview_default_root)
    View listview_empty_view;               // ListView为空时显示的根布局

    @BindView(R.id.syllabus_title)
    TextView date_title_tv;

    /**
     * Lowest Y the background image may take while the calendar folds. It stays 0 until the posted
     * layout pass in initCalendarLayout computes it, so until then the move callback keeps the
     * image at 0.
     */
    private int ivBgEndTop;

    /**
     * Title-style label, such as 2018年9月, for the month the list currently holds; calendar clicks
     * compare against it to choose between scrolling and reloading.
     */
    private String slideToLoad;
    /**
     * Also written while rows are bound, with the position of the row showing today;
     * success_ClassSchedule resets it and runs its own scan before selecting a row.
     */
    private int curShowPosition;            // 当前显示的位置

    private CourseContract.Presenter presenter;

    /**
     * Holds the latest non-empty schedule result; the calendar click handler scans it to map a
     * tapped day to a list row.
     */
    private List<SyllabusCourseEntity> syllabusData = new ArrayList<>();        // 当前界面的数据集合
    private CommonAdapter<SyllabusCourseEntity> adapter;    // 适配器

    /**
     * Zero-padded yyyy-MM-dd date of the day the view was built. Because the fields have fixed
     * widths, plain string comparison with a cell's date orders the two by day.
     */
    private String toady;                               // 当前天
    /**
     * Month runs from 1 to 12, as shown in the title and as the wrap logic in refreshData expects;
     * every request derives the month's first and last day from these two fields.
     */
    private int year, month;                            // 切换日历后的年、月
    /**
     * Whose schedule is requested: the selected child's openId for a parent account, otherwise the
     * user's own. It is reread from UserManager in refreshData.
     */
    private String openId;                              // 请求时使用的openId

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_syllabus;
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Without a navigation bar the window draws under the system bars, so the title row gets a
        // top margin to stay clear of the status bar; with one, the flag is cleared and content
        // stays inside the bars.
        if (!com.selvolio.yjj.utils.ScreenUtils.hasNavigationBar(getActivity())) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            mImmersionBar.titleBarMarginTop(syllabus_title_alyout);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        TLog.d(TAG, "initImmersionBar(): ");
        mImmersionBar.transparentStatusBar().navigationBarColor(R.color.text_dark).init();
    }

    @Override
    protected void initViewsAndEvents() {
        int[] data = CalendarUtil.getYMD(new Date());     // 获取年月日
        slideToLoad = data[0] + "年" + data[1] + "月";     // 整理格式为2018年9月
        year = data[0]; month = data[1];

        String str = slideToLoad;
        SpannableString msp = new SpannableString(str);
        // Bolding from index 5 covers the month part when the year has four digits: in 2018年9月 the
        // characters 2018年 are indices 0 to 4, so 9月 is bold.
        msp.setSpan(new StyleSpan(Typeface.BOLD), 5, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);   // 设置标题文字加粗
        date_title_tv.setText(msp);

        toady = data[0] + "-" + DateUtils.fillZero(data[1]) + "-" + DateUtils.fillZero(data[2]);        // 格式为2018-08-21

        initCalendarLayout();

        adapter = new CommonAdapter<SyllabusCourseEntity>(mContext, R.layout.item_syllabus_course) {

            @Override
            public void conver(final ViewHolder holder, final SyllabusCourseEntity entity) {
                // Type 0 is a live course with its own start and end time. Any other type is shown
                // as all-day, and its date is taken at midnight, so both branches yield a
                // millisecond value for the month and day below.
                boolean isLive = entity.getCourseType() == 0;
                String start_data;
                long start_time;

                // 设置显示时间
                if (isLive) {
                    start_data = entity.getStartTime();
                    start_time = DateUtils.yMdHms_2_long(entity.getStartTime());
                    holder.setVisiable(R.id.item_time, View.VISIBLE);
                    holder.setText(R.id.item_time, DateUtils.long_2_Hm(start_time) + " - " + DateUtils.long_2_Hm(DateUtils.yMdHms_2_long(entity.getEndTime())));
                } else {
                    holder.setVisiable(R.id.item_time, View.VISIBLE);
                    holder.setText(R.id.item_time, "全天");
                    start_data = entity.getScheduleDate();
                    start_time = DateUtils.yMdHms_2_long(entity.getScheduleDate() + " 00:00:00");
                }

                // 日期设置
                if (DateUtils.IsToday(start_data)) {            // 如果为当天则显示为今日
                    holder.getView(R.id.item_syllabus_month).setVisibility(View.GONE);    // 隐藏月份
                    holder.setText(R.id.item_syllabus_day, "今日");
                    // Records the row of today's course; success_ClassSchedule overwrites this
                    // value before it selects a row.
                    curShowPosition = holder.getPosition();
                } else {
                    holder.getView(R.id.item_syllabus_month).setVisibility(View.VISIBLE);
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(start_time);
                    // Calendar.MONTH counts from 0, hence the +1 below, so a March date shows 3月.
                    int month = cal.get(Calendar.MONTH);
                    int day = cal.get(Calendar.DAY_OF_MONTH);
                    holder.setText(R.id.item_syllabus_month, month + 1 + "月");
                    holder.setText(R.id.item_syllabus_day, day + "日");
                }

                // 内容文字设置
                holder.setText(R.id.item_content_title, entity.getCourseName());
                holder.setText(R.id.item_syllabus_title, "第" + NumberToWord.transfer(String.valueOf(entity.getSectionSort())) + "讲");
                ImageView view = (ImageView) holder.getView(R.id.item_syllabus_img);
                // An empty image URL sets a null URI, so a recycled row does not keep the previous
                // course's picture.
                if (!TextUtils.isEmpty(entity.getCourseImg()))                          // 用URI加载课程图片
                    view.setImageURI(Uri.parse(entity.getCourseImg()));
                else
                    view.setImageURI(null);
            }
        };

        // The header occupies list position 0, which is why every position passed to setSelection
        // below adds 1 to a data index.
        listView.addHeaderView(View.inflate(mContext, R.layout.head_syllabus_shade, null));  // ListView添加一个阴影的头布局
        // Tapping the empty view retries the schedule request for the displayed month. presenter
        // is created further down and is only read when the tap happens.
        listview_empty_view.setOnClickListener(v -> presenter.getClassSchedule(openId, DateUtils.getFirstDayOfMonth(year, month), DateUtils.getEndDayOfMonth(year, month)));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            SyllabusCourseEntity item = adapter.getItem((int) id);    // id为不含头布局的数据位置
            if (item != null) {
                Bundle bundle = new Bundle();
                JsonObject jsonObject = new JsonObject();
                // The four ids are packed into one JSON string under COURSE_DETAIL_EXTRA, which is
                // how the detail screen receives them in its bundle.
                jsonObject.addProperty("studentCourseId", item.getStudentCourseId());
                jsonObject.addProperty("courseType", item.getCourseType());
                jsonObject.addProperty("courseTier", item.getCourseTier());
                jsonObject.addProperty("studentSectionId", item.getStudentSectionId());
                bundle.putString("COURSE_DETAIL_EXTRA", jsonObject.toString());
                readyGo(CourseDetailActivity.class, bundle);
            }
        });

        presenter = new CoursePresenter(mContext, this);

        // 验证是否是家长，是就取已选孩子的openId
        if (UserManager.getInstance().userIsParents()) {
            openId = UserManager.getInstance().getSelectedChildOpenId();
        } else {
            openId = UserManager.getInstance().getOpenId();
        }

        // Only the list is requested here; calendar marks come from refreshData and from the
        // calendar's month-change listener.
        presenter.getClassSchedule(openId, DateUtils.getFirstDayOfMonth(year, month), DateUtils.getEndDayOfMonth(year, month));    // 请求列表
        initSwitchChildrenInfo();       // 初始化切换用户

        // Every String posted on RxBus reaches this subscriber, but only REFRESH_STUDENT_INFO,
        // which is posted after a child is switched, triggers a reload. The subscription is
        // registered through addDisposable.
        addDisposable(RxBus.get().toFlowable(String.class).subscribe(s -> {
            Log.d(TAG, "initRxBus: REFRESH_STUDENT_INFO " + s);
            if ("REFRESH_STUDENT_INFO".equals(s)) {
                refreshData();
            }
        }));
    }

    // 界面再次可见时刷新数据
    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        refreshData();
    }

    /**
     * Rereads the openId, because a parent may have switched child. It then requests the list for
     * the current month and calendar marks for that month and both neighbours, each tagged
     * year-month without padding, e.g. 2018-9.
     */
    public void refreshData() {
        if (UserManager.getInstance().userIsParents()) {
            openId = UserManager.getInstance().getSelectedChildOpenId();
            Log.d("--------", "initViewsAndEvents:更新主页面的课表 " + UserManager.getInstance().getSelectedChildInfo().getUsername());
            syllabus_title_right.setText(UserManager.getInstance().getSelectedChildInfo().getUsername());    // 如果是家长则加载学生名称
        } else {
            openId = UserManager.getInstance().getOpenId();
        }

        presenter.getClassSchedule(openId, DateUtils.getFirstDayOfMonth(year, month), DateUtils.getEndDayOfMonth(year, month));            // 获取课程表
        presenter.getCalendarCourse(openId, DateUtils.getFirstDayOfMonth(year, month), DateUtils.getEndDayOfMonth(year, month), year + "-" + month);                // 获取日历数据
        // The neighbouring months wrap across the year boundary in December and January.
        int nextYear = month == 12 ? year + 1 : year, nextMonth = month == 12 ? 1 : month + 1;
        // For January 2019, for instance, the previous month is December 2018 and the next is
        // February 2019.
        int prevYear = month == 1 ? year - 1 : year, prevMonth = month == 1 ? 12 : month - 1;
        presenter.getCalendarCourse(openId, DateUtils.getFirstDayOfMonth(nextYear, nextMonth), DateUtils.getEndDayOfMonth(nextYear, nextMonth), nextYear + "-" + nextMonth);      // 预加载下个月的数据
        presenter.getCalendarCourse(openId, DateUtils.getFirstDayOfMonth(prevYear, prevMonth), DateUtils.getEndDayOfMonth(prevYear, prevMonth), prevYear + "-" + prevMonth);      // 预加载上个月的数据
    }

    /**
     * For parents, the title's right side shows the selected child's name and opens a picker.
     * Choosing a child stores its openId in UserManager and posts REFRESH_STUDENT_INFO, so the bus
     * subscriber calls refreshData and reloads the list and calendar for that child. For other
     * users the view is made INVISIBLE, so it still takes up space.
     */
    private void initSwitchChildrenInfo() {
        if (UserManager.getInstance().userIsParents()) {
            syllabus_title_right.setVisibility(View.VISIBLE);
            syllabus_title_right.setText(UserManager.getInstance().getSelectedChildInfo().getUsername());    // 如果是家长则加载学生名称
            syllabus_title_right.setOnClickListener(v -> {
                new SwitchChildrenPopwindow(mContext, (position, item) -> {
                    openId = item.getOpenId();
                    UserManager.getInstance().setSelectedChildOpenId(item.getOpenId());
                    syllabus_title_right.setText(UserManager.getInstance().getSelectedChildInfo().getUsername());
                    RxBus.get().post("REFRESH_STUDENT_INFO");
                }).show(syllabus_title_right, 22, 180);
            });
        } else {
            syllabus_title_right.setVisibility(View.INVISIBLE);
        }
    }

    /*********************
     * 批量设置日期标记
     *****/
    @Override
    public void success_CalendarCourse(List<CalendarCourseEntity> result, String tag) {
        // The tag is the year-month string that the matching getCalendarCourse call built, such as
        // 2019-1; it is handed to the calendar view together with the list.
        calendar_dateView.refreshCalendarView(result, tag);
    }

    /***********************
     * 课程表数据更新
     *******/
    @Override
    public void success_ClassSchedule(List<SyllabusCourseEntity> result) {
        // A non-empty result goes into the list, which then selects today's row if there is one,
        // else position 0, the shaded header. Example: if today's course is at data index 2, the
        // loop stores 3 and the list scrolls to that row.
        if (result.size() != 0) {
            syllabusData = result;
            listView.setEmptyView(listview_empty_view);    // 设置ListView为空时显示的布局

            adapter.bindData(result);
            curShowPosition = 0;

            for (int i = 0; i < result.size(); i++) {    // 遍历所有当前界面的数据，如果有当天数据则让ListView自动滑动到当天
                SyllabusCourseEntity entity = result.get(i);
                boolean isToday = DateUtils.IsToday(entity.getCourseType() == 0 ? entity.getStartTime() : entity.getScheduleDate());
                if (isToday) {
                    curShowPosition = i + 1;
                    break;
                }
            }

            // The header offset is added in the loop above, so the position counts the header row.
            listView.setSelection(curShowPosition);
        } else {    // 无数据清空集合
            // syllabusData starts empty and is replaced by each non-empty result.
            if (syllabusData == null)
                syllabusData = new ArrayList<>();
            else
                syllabusData.clear();

            // Clearing the adapter and showing the empty view leaves the tap-to-retry listener
            // from initViewsAndEvents as the way to reload.
            adapter.clearData();
            listview_empty_view.setVisibility(View.VISIBLE);
            listView.setEmptyView(listview_empty_view);    // 设置ListView为空时显示的布局
        }
    }

    /*************************************************************************************************
     *****************************************日历功能初始化****************************************
     */
    private void initCalendarLayout() {
        /*********************
         * 设置背景图片的高度 = 标题栏 + 日历 + 状态栏
         ******************************/
        calendar_bg_iv.post(() -> {
            // Runs after layout via post, so the calendar and title already have measured heights.
            // The image height becomes their sum plus the status bar height.
            ViewGroup.LayoutParams lp = calendar_bg_iv.getLayoutParams();

            lp.height = calendar_dateView.getMeasuredHeight() + syllabus_title_alyout.getMeasuredHeight() + ImmersionBar.getStatusBarHeight(getActivity());

            Log.d("--------", "日历高度 = " + calendar_dateView.getMeasuredHeight() + " -- 标题文字栏高度 = " + syllabus_title_alyout.getMeasuredHeight());
            calendar_bg_iv.setLayoutParams(lp);

            if (calendar_bg_iv != null) {
                // Posted again so the new height is applied before the resting Y is set. With 6
                // rows of 100 px, for example, ivBgEndTop is -500. The -600 value is used only
                // when the calendar view is gone.
                calendar_bg_iv.post(() -> {
                    if (calendar_dateView != null) {
                        ivBgEndTop = -(calendar_dateView.getItemHeight() * (calendar_dateView.getRow() - 1)); // 图片结束时的Top = -(单行日历的高度 * (日历的行数 - 1))
                    } else {
                        ivBgEndTop = -600;
                    }

                    if (calendar_bg_iv != null) {
                        Log.d("--------", "滑动背景Y值 = " + calendar_bg_iv.getY() + " -- 背景固定时的Y值 = " + ivBgEndTop);
                        calendar_bg_iv.setY(ivBgEndTop);
                    }
                });
            }
        });

        // Each drag delta moves the image, clamped between ivBgEndTop and 0. With ivBgEndTop at
        // -500, an image at -480 dragged by -40 stops at -500, and one at -10 dragged by +30 stops
        // at 0.
        calendar_layout.setMoveCallback(dy -> {
            float y = calendar_bg_iv.getY();
            y += dy;

            if (y > 0)
                y = 0;

            if (y < ivBgEndTop)
                y = ivBgEndTop;

            calendar_bg_iv.setY(y);
        });

        /*******************
         * 设置日历界面
         ****************/
        calendar_dateView.setAdapter((convertView, parentView, bean, result) -> {
            // A new cell is inflated at 40 by 40 dp only when no recycled view is supplied; reused
            // cells keep their size. Every cell starts with white text, and only today's is
            // recoloured below.
            if (convertView == null) {
                convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_calendar, parentView, false);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(com.selvolio.yjj.utils.ScreenUtils.dip2px(mContext, 40), com.selvolio.yjj.utils.ScreenUtils.dip2px(mContext, 40));
                convertView.setLayoutParams(params);
            }

            TextView tv = (TextView) convertView.findViewById(R.id.text);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            boolean hasCourse = false;
            String beanDataFillZero = bean.year + "-" + DateUtils.fillZero(bean.moth) + "-" + DateUtils.fillZero(bean.day);    // 格式为2018-08-08

            // 查找当天是否有直播或视频课程
            if (result != null) {
                // A cell is marked when any entry with the same yyyy-MM-dd date has a live or
                // video course; a null result leaves every cell unmarked.
                for (int i = 0; i < result.size(); i++) {
                    CalendarCourseEntity entity = result.get(i);
                    if (beanDataFillZero.equals(entity.getDate()) && (entity.isLive() || entity.isVideo())) {
                        hasCourse = true;
                        break;
                    }
                }
            }

            // Cells with year 0 get no background change. For other cells the string comparison
            // against toady picks the future, today or past drawable, each in a with-course or
            // without-course version.
            if (bean.year > 0) {
                if (beanDataFillZero.compareTo(toady) > 0) {                            // 未来时间
                    if (hasCourse) {
                        tv.setBackgroundResource(R.drawable.selector_calendar_future_yes);
                    } else {
                        tv.setBackgroundResource(R.drawable.selector_calendar_future_no);
                    }
                } else if (beanDataFillZero.compareTo(toady) == 0) {                    // 今天
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.calendar_tv));
                    if (hasCourse) {
                        tv.setBackgroundResource(R.drawable.selector_calendar_today_yes);
                    } else {
                        tv.setBackgroundResource(R.drawable.selector_calendar_today_no);
                    }
                } else {                                                                // 过去时间
                    if (hasCourse) {
                        tv.setBackgroundResource(R.drawable.selector_calendar_old_yes);
                    } else {
                        tv.setBackgroundResource(R.drawable.selector_calendar_old_no);
                    }
                }
            }

            // A day of 0 shows blank text.
            if (bean.day != 0)
                tv.setText(String.valueOf(bean.day));
            else
                tv.setText("");
            return convertView;
        });

        calendar_dateView.setOnItemClickListener((view, postion, bean) -> {
            // 点击的是当前已加载的月份，就直接在当前列表滑动
            if (slideToLoad.equals(bean.year + "年" + bean.moth + "月")) {
                calendar_layout.flod();

                // The scan walks the list from the end and skips every entry that is not type 1.
                // It stops at the first entry on the same day, or at the first entry on an earlier
                // day and then targets the row after it, except when that entry is the last one.
                // If nothing matches, toPositino stays 0.
                int toPositino = 0;     // 获取到当前listview的position位置而不是实际天数，因此需要计算与实际天数的差值
                for (int i = syllabusData.size() - 1; i >= 0; i--) {
                    SyllabusCourseEntity courseEntity = syllabusData.get(i);

                    if (courseEntity.getCourseType() == 1) {
                        String scheduleDate = courseEntity.getScheduleDate();
                        try {
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(scheduleDate));
                            int day = cal.get(Calendar.DAY_OF_MONTH);        // 获得日期是当前月份第几天

                            if (bean.day > day) {
                                Log.d(TAG, "initCalendarLayout: 点击的位置 = " + bean.day + " -- 列表天数day = " + day);

                                if (i == syllabusData.size() - 1) {            // 当i是最后一位时间时就需要处理特殊情况
                                    toPositino = i;
                                    break;
                                }

                                toPositino = i + 1;
                                break;
                            }

                            if (day == bean.day) {
                                toPositino = i;
                                break;
                            }
                        } catch (ParseException e) {
                            // An unparsable date only skips that entry.
                            e.printStackTrace();
                        }
                    }
                }

                // The +1 skips the shaded header. Example: with type 1 entries on days 3, 10 and
                // 20 and a click on day 15, the scan stops at index 1, toPositino becomes 2 and
                // then 3, which selects the day 20 row. A click on day 25 stops at the last index,
                // 2, and also selects row 3. With no match, row 1 is selected.
                toPositino += 1;
                listView.setSelection(toPositino);
                return;
            }

            // Any other month replaces year, month, the bold title and slideToLoad, and reloads
            // the list for that month; calendar marks are not requested here.
            year = bean.year;
            month = bean.moth;
            String s = bean.year + "年" + bean.moth + "月";
            SpannableString msp = new SpannableString(s);
            msp.setSpan(new StyleSpan(Typeface.BOLD), 5, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);   // 设置标题文字加粗
            date_title_tv.setText(msp);

            presenter.getClassSchedule(openId, DateUtils.getFirstDayOfMonth(bean.year, bean.moth), DateUtils.getEndDayOfMonth(bean.year, bean.moth));
            // slideToLoad changes only here, so a later click within this month scrolls instead of
            // reloading.
            slideToLoad = bean.year + "年" + bean.moth + "月";
        });

        // 监听上下月的切换事件
        calendar_dateView.setOnStartHttpListener((year, month) -> presenter.getCalendarCourse(openId, DateUtils.getFirstDayOfMonth(year, month), DateUtils.getEndDayOfMonth(year, month), year + "-" + month));
    }

    @Override
    public void onFailure(int code, String msg) {
        // Presenter errors are only shown as a toast, and the list keeps its previous contents.
        showToast(msg);
    }

    @Override
    public void finishView() {
        // presenter exists only after initViewsAndEvents has run, hence the null check.
        if (presenter != null) {
            presenter.onViewDestory();
        }
    }
}
