/*
 * Lets a user set dates for every section of a course. It loads the sections, proposes dates from
 * weekdays picked in a popup, and sends the result through RowCoursePresenter. initViewsAndEvents
 * picks one of three detail requests by course tier. The matching initCourseDetails callback fills
 * clist, min and max and creates RowCourseAdapter; the popup's confirm refreshes the list only
 * once that adapter exists. Confirm writes a date into each Scheduling and rebuilds
 * schedulingBody; the commit button sends that body, and initScheduling or onSchedulingFailure
 * ends the loading state. When the caller marks the course as already scheduled, the loaded dates
 * are shown with a weeks estimate and the scheduling button is hidden.
 */
package com.selvolio.yjj.view.activity;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvolio.yjj.R;
import com.selvolio.yjj.modle.entity.req.SchedulingBody;
import com.selvolio.yjj.modle.entity.res.CourseDetails1Entity;
import com.selvolio.yjj.modle.entity.res.CourseDetails2Entity;
import com.selvolio.yjj.modle.entity.res.CourseDetailsEntity;
import com.selvolio.yjj.presenter.impl.RowCoursePresenterImpl;
import com.selvolio.yjj.presenter.inf.RowCoursePresenter;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.view.adapter.RowCourseAdapter;
import com.selvolio.yjj.view.adapter.RowCoursePopupAdapter;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.inf.RowCourseView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The RowCourseView callbacks receive course details and the scheduling outcome. All state sits in
 * fields that those callbacks, the click handlers and the popup listeners read and write in turn.
 */
public class RowCourseActivity extends BaseActivity implements RowCourseView {


    private static final String TAG = RowCourseActivity.class.getName();
    @BindView(R.id.afresh_row_course)
    TextView afresh_row_course;
    @BindView(R.id.back)
    Button back;
    @BindView(R.id.my_course_time)
    TextView my_course_time;
    @BindView(R.id.my_course_scheduling)
    TextView my_course_scheduling;
    @BindView(R.id.commit_row_course)
    TextView commit_row_course;
    /**
     * Replaced by a new window on every showPop call. initScheduling and the popup buttons dismiss
     * whichever window was created last.
     */
    private PopupWindow mPopupWindow;
    @BindView(R.id.row_course_recycler_view)
    RecyclerView row_course_recycler_view;
    private RowCourseAdapter rowCourseAdapter;
    /**
     * One entry per course section, in the order the detail response lists them. It is handed to
     * RowCourseAdapter; confirm overwrites each entry's scheduleDate and then calls
     * notifyDataSetChanged.
     */
    private List<Scheduling> clist = new ArrayList<>();
    /**
     * Weekdays ticked in the popup, numbered 1 for Monday to 7 for Sunday. They are collected in
     * that ascending order because the Period list is built Monday first.
     */
    private ArrayList<Integer> slist = new ArrayList<>();
    private RowCoursePresenter mRowCoursePresenter;
    /**
     * Raw string extra; only the exact value "true" switches the detail callbacks into showing an
     * existing schedule.
     */
    private String isScheduled;
    /**
     * Caller's list position, sent back as result code pos + 1 after a successful scheduling.
     */
    private int pos;
    /**
     * Suggested and maximum sessions per week from the detail response. Both stay 0 until a detail
     * callback runs, and showPop treats min 0 as "no estimate".
     */
    private int min;
    private int max;
    /**
     * Request payload rebuilt on every confirm and sent unchanged by the commit button.
     */
    private List<SchedulingBody> schedulingBody = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_row_course;
    }

    /**
     * Reads the course tier, id, scheduled flag and position from the intent, then asks the
     * presenter for the detail kind that matches the tier.
     */
    @Override
    protected void initViewsAndEvents() {
        String courseTier = getIntent().getStringExtra("KEY_COURSE_TIER");
        String courseId = getIntent().getStringExtra("KEY_COURSE_ID");

        isScheduled = getIntent().getStringExtra("KEY_IS_SCHEDULED");
        pos = getIntent().getIntExtra("KEY_POS", 0);
        TLog.e("aaaaaaaaaaaa", courseTier + "           " + isScheduled);

        mRowCoursePresenter = new RowCoursePresenterImpl(this, this);
        // Tier "1" maps to CourseDetails, "2" to CourseDetails1 and "3" to CourseDetails2. Any
        // other value sends no request, so clist stays empty and rowCourseAdapter stays null.
        if (courseTier.equals("1")) {
            mRowCoursePresenter.CourseDetails(courseId);
        } else if (courseTier.equals("2")) {
            mRowCoursePresenter.CourseDetails1(courseId);
        } else if (courseTier.equals("3")) {
            mRowCoursePresenter.CourseDetails2(courseId);
        }
    }


    /**
     * Back closes the screen; the time row opens the weekday popup.
     */
    @OnClick({R.id.back, R.id.my_course_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.my_course_time:
                showPop();
                break;
        }
    }

    /**
     * Builds a fresh full-screen popup each time, so weekday ticks from an earlier opening are not
     * kept. It also attaches the listeners for the re-pick and commit buttons, which are set only
     * here.
     */
    public void showPop() {
        mPopupWindow = new PopupWindow(findViewById(R.id.content), LinearLayout.LayoutParams
                .MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        LayoutInflater inflaters = LayoutInflater.from(this);
        View popviews = inflaters.inflate(
                R.layout.row_course_popup, null);
        // ARGB value with a partial alpha, giving a translucent black backdrop behind the popup
        // content.
        ColorDrawable dws = new ColorDrawable(0xB0000000);
// 设置弹出窗体的背景
        mPopupWindow.setBackgroundDrawable(dws);
        mPopupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setContentView(popviews);
        mPopupWindow.showAtLocation((View) findViewById(R.id.content), Gravity.BOTTOM, 0, 0);

        //预计上课周数
        int predict;
        // Weeks needed at the suggested pace, rounded up: clist.size() divided by min plus one for
        // any remainder. For example, 10 sections at min 3 give 3 remainder 1, so 4. The min == 0
        // branch avoids division by zero before details arrive.
        if (min == 0) {
            predict = 0;
        } else {
            predict = clist.size() / min;
            if (clist.size() % min > 0) {
                predict = predict + 1;
            }
        }

        // Seven weekday choices, Monday first, with week numbers 1 to 7. Confirm reads isshow back
        // from these same objects after handing them to the popup adapter.
        ArrayList<Period> list = new ArrayList<>();
        Period p1 = new Period("每周一", false, 1, 0, 0);
        Period p2 = new Period("每周二", false, 2, 0, 0);
        Period p3 = new Period("每周三", false, 3, 0, 0);
        Period p4 = new Period("每周四", false, 4, 0, 0);
        Period p5 = new Period("每周五", false, 5, 0, 0);
        Period p6 = new Period("每周六", false, 6, 0, 0);
        Period p7 = new Period("每周日", false, 7, 0, 0);
        list.add(p1);
        list.add(p2);
        list.add(p3);
        list.add(p4);
        list.add(p5);
        list.add(p6);
        list.add(p7);
        RecyclerView row_popup_recycler_view = (RecyclerView) popviews.findViewById(R.id.row_popup_recycler_view);
        // Passes max to the popup adapter alongside the weekday list.
        RowCoursePopupAdapter rowCoursePopupAdapter = new RowCoursePopupAdapter(this, list, max);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal layout puts the seven weekdays in one scrollable row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        row_popup_recycler_view.setLayoutManager(linearLayoutManager);
        row_popup_recycler_view.setAdapter(rowCoursePopupAdapter);

        TextView row_course_popup_title = (TextView) popviews.findViewById(R.id.row_course_popup_title);

        SpannableStringBuilder style = new SpannableStringBuilder("此课程建议每周" + min + "次，每周最多" + max + "次。预计" + predict + "周学完。");
        // Colours characters 19 to 20, the predicted week count, when min, max and predict are
        // each one digit. Counting from 0, the 7-character prefix puts min at 7 and max at 14, and
        // predict lands at 19. Any multi-digit number shifts the coloured character.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gold)), 19, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        row_course_popup_title.setText(style);
        TextView dismiss = (TextView) popviews.findViewById(R.id.dismiss);
        // Cancelling only closes the window; clist and schedulingBody keep whatever the last
        // confirm produced.
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        TextView confirm = (TextView) popviews.findViewById(R.id.confirm);
        // Confirm turns the ticked weekdays into dates for all sections, fills schedulingBody,
        // refreshes the list and swaps the time row for the re-pick and commit buttons.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SimpleDateFormat sdf = new SimpleDateFormat("MM"); //设置时间格式
                String month = sdf.format(new Date());
                Log.e("month", month + "             aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
                SimpleDateFormat sdf1 = new SimpleDateFormat("dd"); //设置时间格式
                String day = sdf1.format(new Date());
                int cmonth = Integer.parseInt(day) + 1;
                int cmonth1 = Integer.parseInt(day) + 2;
                int cmonth2 = Integer.parseInt(day) + 3;
                int cmonth3 = Integer.parseInt(day) + 4;
                int cmonth4 = Integer.parseInt(day) + 5;
                int cmonth5 = Integer.parseInt(day) + 6;
                int cmonth6 = Integer.parseInt(day) + 7;
                // Calendar.DAY_OF_WEEK runs 1 for Sunday to 7 for Saturday. This maps it onto the
                // popup numbering, 1 for Monday to 7 for Sunday. Sunday "1" becomes 7; Wednesday 4
                // becomes 3.
                Calendar c = Calendar.getInstance();
                String mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
                int way;
                if (mWay.equals("1")) {
                    way = 7;

                } else {
                    way = Integer.parseInt(mWay) - 1;
                }
                // Cleared so ticks from a previous confirm in this activity do not carry over.
                slist.clear();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isshow) {
                        Log.e("mWay", list.get(i).week + "             aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
                        slist.add(list.get(i).week);
                    }

                }
                // Candidate dates as yyyy-MM-dd strings; several chosen weekdays produce more
                // dates than sections.
                ArrayList<String> mlist = new ArrayList<>();
                String newDate;
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                // slist.size() ranges from 0 to 7. With nothing ticked, no branch runs and mlist
                // stays empty, so the confirm stops before the assignment loop below whenever
                // clist is non-empty. Sizes 2 to 7 repeat the one-day case once for each chosen
                // weekday.
                if (slist.size() == 1) {
                    int cday1;
                    // Days from today to the next chosen weekday, from 0 to 6. With today Friday
                    // (5) and Monday (1) chosen, 1 + 7 - 5 = 3. With today Monday and Wednesday
                    // (3) chosen, 3 - 1 = 2. A chosen weekday equal to today gives 0, so today is
                    // included.
                    if (way > slist.get(0)) {
                        cday1 = slist.get(0) + 7 - way;
                    } else {
                        cday1 = slist.get(0) - way;
                    }
                    // One date per section, each a week later than the one before. With offset 3
                    // and three sections, the dates are today +3, +10 and +17 days.
                    for (int i = 0; i < clist.size(); i++) {
                        // A fresh Calendar at the current time for each date, so the offset is
                        // always measured from today and earlier additions do not accumulate.
                        Calendar ca = Calendar.getInstance();
                        ca.add(Calendar.DATE, cday1);
                        Date d = ca.getTime();
                        newDate = format.format(d);
                        mlist.add(newDate);
                        cday1 = cday1 + 7;
                        Log.e("newDate", mlist.get(i) + "                 aaaaaaaaaaaaaaaaaaaaaaaaaaa");

                    }
                } else if (slist.size() == 2) {
                    int cday1;
                    int cday2;
                    if (way > slist.get(0)) {
                        cday1 = slist.get(0) + 7 - way;
                    } else {
                        cday1 = slist.get(0) - way;
                    }
                    if (way > slist.get(1)) {
                        cday2 = slist.get(1) + 7 - way;
                    } else {
                        cday2 = slist.get(1) - way;
                    }
                    // Each pass adds one date per chosen weekday, so after this loop mlist holds
                    // clist.size() * slist.size() entries. Within one pass the dates follow slist
                    // order, which runs Monday first rather than by calendar; mlist is sorted
                    // below, and its first clist.size() dates are read.
                    for (int i = 0; i < clist.size(); i++) {
                        Calendar ca = Calendar.getInstance();
                        ca.add(Calendar.DATE, cday1);
                        Date d = ca.getTime();
                        newDate = format.format(d);
                        mlist.add(newDate + "");

                        Calendar ca1 = Calendar.getInstance();
                        ca1.add(Calendar.DATE, cday2);
                        Date d1 = ca1.getTime();
                        String newDate1 = format.format(d1);
                        mlist.add( newDate1 + "");

                        cday1 = cday1 + 7;
                        cday2 = cday2 + 7;

                    }
                } else if (slist.size() == 3) {
                    int cday1;
                    int cday2;
                    int cday3;
                    if (way > slist.get(0)) {
                        cday1 = slist.get(0) + 7 - way;
                    } else {
                        cday1 = slist.get(0) - way;
                    }
                    if (way > slist.get(1)) {
                        cday2 = slist.get(1) + 7 - way;
                    } else {
                        cday2 = slist.get(1) - way;
                    }
                    if (way > slist.get(2)) {
                        cday3 = slist.get(2) + 7 - way;
                    } else {
                        cday3 = slist.get(2) - way;
                    }
                    // With today Wednesday (3) and Monday, Wednesday and Friday chosen, the
                    // offsets are 4, 0 and 2. The first pass adds +4, +0 and +2, which sorting
                    // puts in order as +0, +2, +4.
                    for (int i = 0; i < clist.size(); i++) {
                        Calendar ca = Calendar.getInstance();
                        ca.add(Calendar.DATE, cday1);
                        Date d = ca.getTime();
                        newDate = format.format(d);
                        mlist.add( newDate + "");

                        Calendar ca1 = Calendar.getInstance();
                        ca1.add(Calendar.DATE, cday2);
                        Date d1 = ca1.getTime();
                        String newDate1 = format.format(d1);
                        mlist.add( newDate1 + "");

                        Calendar ca2 = Calendar.getInstance();
                        ca2.add(Calendar.DATE, cday3);
                        Date d2 = ca2.getTime();
                        String newDate2 = format.format(d2);
                        mlist.add( newDate2 + "");


                        cday1 = cday1 + 7;
                        cday2 = cday2 + 7;
                        cday3 = cday3 + 7;


                    }
                } else if (slist.size() == 4) {

                    int cday1;
                    int cday2;
                    int cday3;
                    int cday4;
                    if (way > slist.get(0)) {
                        cday1 = slist.get(0) + 7 - way;
                    } else {
                        cday1 = slist.get(0) - way;
                    }
                    if (way > slist.get(1)) {
                        cday2 = slist.get(1) + 7 - way;
                    } else {
                        cday2 = slist.get(1) - way;
                    }
                    if (way > slist.get(2)) {
                        cday3 = slist.get(2) + 7 - way;
                    } else {
                        cday3 = slist.get(2) - way;
                    }
                    if (way > slist.get(3)) {
                        cday4 = slist.get(3) + 7 - way;
                    } else {
                        cday4 = slist.get(3) - way;
                    }
                    for (int i = 0; i < clist.size(); i++) {
                        Calendar ca = Calendar.getInstance();
                        ca.add(Calendar.DATE, cday1);
                        Date d = ca.getTime();
                        newDate = format.format(d);
                        mlist.add( newDate + "");

                        Calendar ca1 = Calendar.getInstance();
                        ca1.add(Calendar.DATE, cday2);
                        Date d1 = ca1.getTime();
                        String newDate1 = format.format(d1);
                        mlist.add( newDate1 + "");

                        Calendar ca2 = Calendar.getInstance();
                        ca2.add(Calendar.DATE, cday3);
                        Date d2 = ca2.getTime();
                        String newDate2 = format.format(d2);
                        mlist.add( newDate2 + "");

                        Calendar ca3 = Calendar.getInstance();
                        ca3.add(Calendar.DATE, cday4);
                        Date d3 = ca3.getTime();
                        String newDate3 = format.format(d3);
                        mlist.add( newDate3 + "");

                        cday1 = cday1 + 7;
                        cday2 = cday2 + 7;
                        cday3 = cday3 + 7;
                        cday4 = cday4 + 7;
                    }
                } else if (slist.size() == 5) {
                    int cday1;
                    int cday2;
                    int cday3;
                    int cday4;
                    int cday5;
                    if (way > slist.get(0)) {
                        cday1 = slist.get(0) + 7 - way;
                    } else {
                        cday1 = slist.get(0) - way;
                    }
                    if (way > slist.get(1)) {
                        cday2 = slist.get(1) + 7 - way;
                    } else {
                        cday2 = slist.get(1) - way;
                    }
                    if (way > slist.get(2)) {
                        cday3 = slist.get(2) + 7 - way;
                    } else {
                        cday3 = slist.get(2) - way;
                    }
                    if (way > slist.get(3)) {
                        cday4 = slist.get(3) + 7 - way;
                    } else {
                        cday4 = slist.get(3) - way;
                    }
                    if (way > slist.get(4)) {
                        cday5 = slist.get(4) + 7 - way;
                    } else {
                        cday5 = slist.get(4) - way;
                    }
                    for (int i = 0; i < clist.size(); i++) {
                        Calendar ca = Calendar.getInstance();
                        ca.add(Calendar.DATE, cday1);
                        Date d = ca.getTime();
                        newDate = format.format(d);
                        mlist.add( newDate + "");

                        Calendar ca1 = Calendar.getInstance();
                        ca1.add(Calendar.DATE, cday2);
                        Date d1 = ca1.getTime();
                        String newDate1 = format.format(d1);
                        mlist.add( newDate1 + "");

                        Calendar ca2 = Calendar.getInstance();
                        ca2.add(Calendar.DATE, cday3);
                        Date d2 = ca2.getTime();
                        String newDate2 = format.format(d2);
                        mlist.add( newDate2 + "");

                        Calendar ca3 = Calendar.getInstance();
                        ca3.add(Calendar.DATE, cday4);
                        Date d3 = ca3.getTime();
                        String newDate3 = format.format(d3);
                        mlist.add( newDate3 + "");

                        Calendar ca4 = Calendar.getInstance();
                        ca4.add(Calendar.DATE, cday5);
                        Date d4 = ca4.getTime();
                        String newDate4 = format.format(d4);
                        mlist.add( newDate4 + "");

                        cday1 = cday1 + 7;
                        cday2 = cday2 + 7;
                        cday3 = cday3 + 7;
                        cday4 = cday4 + 7;
                        cday5 = cday5 + 7;
                    }
                } else if (slist.size() == 6) {
                    int cday1;
                    int cday2;
                    int cday3;
                    int cday4;
                    int cday5;
                    int cday6;
                    if (way > slist.get(0)) {
                        cday1 = slist.get(0) + 7 - way;
                    } else {
                        cday1 = slist.get(0) - way;
                    }
                    if (way > slist.get(1)) {
                        cday2 = slist.get(1) + 7 - way;
                    } else {
                        cday2 = slist.get(1) - way;
                    }
                    if (way > slist.get(2)) {
                        cday3 = slist.get(2) + 7 - way;
                    } else {
                        cday3 = slist.get(2) - way;
                    }
                    if (way > slist.get(3)) {
                        cday4 = slist.get(3) + 7 - way;
                    } else {
                        cday4 = slist.get(3) - way;
                    }
                    if (way > slist.get(4)) {
                        cday5 = slist.get(4) + 7 - way;
                    } else {
                        cday5 = slist.get(4) - way;
                    }
                    if (way > slist.get(5)) {
                        cday6 = slist.get(5) + 7 - way;
                    } else {
                        cday6 = slist.get(5) - way;
                    }
                    for (int i = 0; i < clist.size(); i++) {
                        Calendar ca = Calendar.getInstance();
                        ca.add(Calendar.DATE, cday1);
                        Date d = ca.getTime();
                        newDate = format.format(d);
                        mlist.add( newDate + "");

                        Calendar ca1 = Calendar.getInstance();
                        ca1.add(Calendar.DATE, cday2);
                        Date d1 = ca1.getTime();
                        String newDate1 = format.format(d1);
                        mlist.add( newDate1 + "");

                        Calendar ca2 = Calendar.getInstance();
                        ca2.add(Calendar.DATE, cday3);
                        Date d2 = ca2.getTime();
                        String newDate2 = format.format(d2);
                        mlist.add( newDate2 + "");

                        Calendar ca3 = Calendar.getInstance();
                        ca3.add(Calendar.DATE, cday4);
                        Date d3 = ca3.getTime();
                        String newDate3 = format.format(d3);
                        mlist.add( newDate3 + "");

                        Calendar ca4 = Calendar.getInstance();
                        ca4.add(Calendar.DATE, cday5);
                        Date d4 = ca4.getTime();
                        String newDate4 = format.format(d4);
                        mlist.add( newDate4 + "");

                        Calendar ca5 = Calendar.getInstance();
                        ca5.add(Calendar.DATE, cday6);
                        Date d5 = ca5.getTime();
                        String newDate5 = format.format(d5);
                        mlist.add( newDate5 + "");

                        cday1 = cday1 + 7;
                        cday2 = cday2 + 7;
                        cday3 = cday3 + 7;
                        cday4 = cday4 + 7;
                        cday5 = cday5 + 7;
                        cday6 = cday6 + 7;
                    }
                } else if (slist.size() == 7) {
                    int cday1;
                    int cday2;
                    int cday3;
                    int cday4;
                    int cday5;
                    int cday6;
                    int cday7;
                    if (way > slist.get(0)) {
                        cday1 = slist.get(0) + 7 - way;
                    } else {
                        cday1 = slist.get(0) - way;
                    }
                    if (way > slist.get(1)) {
                        cday2 = slist.get(1) + 7 - way;
                    } else {
                        cday2 = slist.get(1) - way;
                    }
                    if (way > slist.get(2)) {
                        cday3 = slist.get(2) + 7 - way;
                    } else {
                        cday3 = slist.get(2) - way;
                    }
                    if (way > slist.get(3)) {
                        cday4 = slist.get(3) + 7 - way;
                    } else {
                        cday4 = slist.get(3) - way;
                    }
                    if (way > slist.get(4)) {
                        cday5 = slist.get(4) + 7 - way;
                    } else {
                        cday5 = slist.get(4) - way;
                    }
                    if (way > slist.get(5)) {
                        cday6 = slist.get(5) + 7 - way;
                    } else {
                        cday6 = slist.get(5) - way;
                    }
                    if (way > slist.get(6)) {
                        cday7 = slist.get(6) + 7 - way;
                    } else {
                        cday7 = slist.get(6) - way;
                    }
                    for (int i = 0; i < clist.size(); i++) {
                        Calendar ca = Calendar.getInstance();
                        ca.add(Calendar.DATE, cday1);
                        Date d = ca.getTime();
                        newDate = format.format(d);
                        mlist.add( newDate + "");

                        Calendar ca1 = Calendar.getInstance();
                        ca1.add(Calendar.DATE, cday2);
                        Date d1 = ca1.getTime();
                        String newDate1 = format.format(d1);
                        mlist.add( newDate1 + "");

                        Calendar ca2 = Calendar.getInstance();
                        ca2.add(Calendar.DATE, cday3);
                        Date d2 = ca2.getTime();
                        String newDate2 = format.format(d2);
                        mlist.add( newDate2 + "");

                        Calendar ca3 = Calendar.getInstance();
                        ca3.add(Calendar.DATE, cday4);
                        Date d3 = ca3.getTime();
                        String newDate3 = format.format(d3);
                        mlist.add( newDate3 + "");

                        Calendar ca4 = Calendar.getInstance();
                        ca4.add(Calendar.DATE, cday5);
                        Date d4 = ca4.getTime();
                        String newDate4 = format.format(d4);
                        mlist.add( newDate4 + "");

                        Calendar ca5 = Calendar.getInstance();
                        ca5.add(Calendar.DATE, cday6);
                        Date d5 = ca5.getTime();
                        String newDate5 = format.format(d5);
                        mlist.add( newDate5 + "");

                        Calendar ca6 = Calendar.getInstance();
                        ca6.add(Calendar.DATE, cday7);
                        Date d6 = ca6.getTime();
                        String newDate6 = format.format(d6);
                        mlist.add( newDate6 + "");

                        cday1 = cday1 + 7;
                        cday2 = cday2 + 7;
                        cday3 = cday3 + 7;
                        cday4 = cday4 + 7;
                        cday5 = cday5 + 7;
                        cday6 = cday6 + 7;
                        cday7 = cday7 + 7;
                    }
                }
                // The zero-padded yyyy-MM-dd strings sort in date order, so a plain string sort
                // gives chronological order. Offsets of distinct weekdays differ by 1 to 6 days
                // plus whole weeks, so no date repeats.
                Collections.sort(mlist);
                // Used only to parse scheduleDate values for the comparison pass below.
                SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
                // When clist is also empty, both sizes are 0 and confirm goes on to show the
                // commit button with an empty schedulingBody.
                if (mlist.size() < clist.size()) {
                    return;
                }
                for (int i = 0; i < clist.size(); i++) {
                    // Assigns the i-th generated date to the i-th section. An adjacent-swap pass
                    // over the sections assigned so far then moves earlier dates toward the front. sectionId is
                    // never swapped, so sections keep their order while the dates move between
                    // them.
                    clist.get(i).scheduleDate = mlist.get(i);
                    // j + 1 never exceeds i, so only sections already given a date are compared. A
                    // date that fails to parse is printed and its pair left unswapped.
                    for (int j = 0; j < i; j++) {
                        try {
                            if (s.parse(clist.get(j).scheduleDate).getTime() > s.parse(clist.get(j + 1).scheduleDate).getTime()) {
                                String cscheduleDate = clist.get(j).scheduleDate;
                                clist.get(j).scheduleDate = clist.get(j + 1).scheduleDate;
                                clist.get(j + 1).scheduleDate = cscheduleDate;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    Log.e("clist", clist.get(i) + "               aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
                }
                // The adapter is created only in initCourseDetails*, so it stays null if no course
                // details have arrived. The setIsshow call a few lines below is guarded the same
                // way.
                if (rowCourseAdapter != null) {
                    rowCourseAdapter.notifyDataSetChanged();
                }
                // Cleared first so confirming again after a re-pick replaces the payload instead
                // of appending a second set of sections.
                schedulingBody.clear();
                for (int j = 0; j < clist.size(); j++) {
                    SchedulingBody sb = new SchedulingBody(clist.get(j).sectionId, clist.get(j).scheduleDate);
                    schedulingBody.add(sb);
                    TLog.e(TAG, clist.get(j).sectionId + "     " + clist.get(j).scheduleDate);
                }


                if (rowCourseAdapter != null) {
                    rowCourseAdapter.setIsshow(true);
                    rowCourseAdapter.notifyDataSetChanged();
                }

                // After a confirm the user can either re-pick weekdays or commit. The time row is
                // hidden so the popup is reached only through the re-pick button.
                afresh_row_course.setVisibility(View.VISIBLE);
                commit_row_course.setVisibility(View.VISIBLE);
                my_course_time.setVisibility(View.GONE);
                mPopupWindow.dismiss();
            }
        });
        afresh_row_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the pre-confirm buttons and reopens a fresh popup; the earlier dates
                // stay in clist until the next confirm overwrites them.
                afresh_row_course.setVisibility(View.GONE);
                commit_row_course.setVisibility(View.GONE);
                my_course_time.setVisibility(View.VISIBLE);
                showPop();
            }
        });

        commit_row_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading overlay shown here is cleared by initScheduling on success or
                // onSchedulingFailure on error.
                my_course_time.setVisibility(View.GONE);
                showFullScreenLoading();
                mRowCoursePresenter.Scheduling(schedulingBody);
            }
        });


    }

    @Override
    public void initCourseDetails(CourseDetailsEntity response) {
        if (response != null) {

            min = response.getMinFrequency();
            max = response.getMaxFrequency();
            for (int i = 0; i < response.getResourceData().getModules().size(); i++) {
                for (int j = 0; j < response.getResourceData().getModules().get(i).getModuleSection().size(); j++) {
                    int sectionId = response.getResourceData().getModules().get(i).getModuleSection().get(j).getStudentSectionId();
                    // Concatenation turns a null date into the string "null". Parsing that in the
                    // scheduled branch throws ParseException, which is caught and leaves the time
                    // at 0.
                    String scheduleDate = response.getResourceData().getModules().get(i).getModuleSection().get(j).getScheduleDate() + "";
                    Boolean isScheduling = false;
                    String name = response.getResourceData().getModules().get(i).getModuleSection().get(j).getName();
                    Scheduling scheduling = new Scheduling(sectionId, scheduleDate, isScheduling, name);
                    clist.add(scheduling);
                }
            }

            rowCourseAdapter = new RowCourseAdapter(this, clist);

            row_course_recycler_view.setLayoutManager(new LinearLayoutManager(this));

            row_course_recycler_view.setAdapter(rowCourseAdapter);

            // Already scheduled: the dates come from the server, so the list shows them and the
            // screen shows a weeks estimate instead of the scheduling entry.
            if (isScheduled.equals("true")) {
                rowCourseAdapter.setIsshow(true);
                rowCourseAdapter.notifyDataSetChanged();

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                long startTime = 0;
                long endTime = 0;
                try {
                    // Reads the first and last section dates as the span of the course, which
                    // needs at least one section. This matches the ascending order that confirm
                    // writes.
                    startTime = simpleDateFormat.parse(clist.get(0).scheduleDate).getTime();
                    endTime = simpleDateFormat.parse(clist.get(clist.size() - 1).scheduleDate).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Inclusive span in whole weeks, rounded up: one day is added so both end dates
                // count. Dates 13 days apart give 14 days, which is 2 weeks with no remainder.
                // Dates 8 days apart give 9 days, so 1 week plus a remainder, which rounds to 2.
                // Equal dates give 1 day, so 0 plus 1 week. The seven-day millisecond constant
                // fits in an int.
                long week = (endTime - startTime + 24 * 60 * 60 * 1000) / 1000 / 60 / 60 / 24 / 7;
                if ((endTime - startTime + 24 * 60 * 60 * 1000) % (24 * 60 * 60 * 1000 * 7) > 0) {
                    week = week + 1;
                }

                SpannableStringBuilder style = new SpannableStringBuilder("已排课\n你已排课成功，本课程预计" + week + "周学完。");
                // Colours index 16, the first digit of the week count. The prefix is 16 characters
                // counting the newline.
                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gold)), 16, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                my_course_scheduling.setText(style);
                my_course_scheduling.setVisibility(View.VISIBLE);
                // Hiding the time row leaves no way to open the weekday popup for an already
                // scheduled course.
                my_course_time.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initCourseDetails1(CourseDetails1Entity response) {
        if (response != null) {

            min = response.getMinFrequency();
            max = response.getMaxFrequency();
            for (int j = 0; j < response.getResourceData().getModuleSection().size(); j++) {
                int sectionId = response.getResourceData().getModuleSection().get(j).getStudentSectionId();
                String scheduleDate = response.getResourceData().getModuleSection().get(j).getScheduleDate() + "";
                Boolean isScheduling = false;
                String name = response.getResourceData().getModuleSection().get(j).getName();
                Scheduling scheduling = new Scheduling(sectionId, scheduleDate, isScheduling, name);
                clist.add(scheduling);
            }

            rowCourseAdapter = new RowCourseAdapter(this, clist);
            row_course_recycler_view.setLayoutManager(new LinearLayoutManager(this));

            row_course_recycler_view.setAdapter(rowCourseAdapter);
            if (isScheduled.equals("true")) {
                rowCourseAdapter.setIsshow(true);
                rowCourseAdapter.notifyDataSetChanged();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                long startTime = 0;
                long endTime = 0;
                try {
                    startTime = simpleDateFormat.parse(clist.get(0).scheduleDate).getTime();
                    endTime = simpleDateFormat.parse(clist.get(clist.size() - 1).scheduleDate).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long week = (endTime - startTime + 24 * 60 * 60 * 1000) / 1000 / 60 / 60 / 24 / 7;
                if ((endTime - startTime + 24 * 60 * 60 * 1000) % (24 * 60 * 60 * 1000 * 7) > 0) {
                    week = week + 1;
                }


                SpannableStringBuilder style = new SpannableStringBuilder("已排课\n你已排课成功，本课程预计" + week + "周学完。");
                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gold)), 16, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                my_course_scheduling.setText(style);
                my_course_scheduling.setVisibility(View.VISIBLE);
                my_course_time.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void initCourseDetails2(CourseDetails2Entity response) {
        if (response != null) {

            min = response.getMinFrequency();
            max = response.getMaxFrequency();
            for (int i = 0; i < response.getResourceData().getModules().size(); i++) {
                for (int j = 0; j < response.getResourceData().getModules().get(i).getModuleSection().size(); j++) {
                    int sectionId = response.getResourceData().getModules().get(i).getModuleSection().get(j).getStudentSectionId();
                    String scheduleDate = response.getResourceData().getModules().get(i).getModuleSection().get(j).getScheduleDate() + "";
                    TLog.d(TAG, "课程开始时间: " + scheduleDate);
                    Boolean isScheduling = false;
                    String name = response.getResourceData().getModules().get(i).getModuleSection().get(j).getName();
                    Scheduling scheduling = new Scheduling(sectionId, scheduleDate, isScheduling, name);
                    clist.add(scheduling);
                }
            }


            rowCourseAdapter = new RowCourseAdapter(this, clist);
            row_course_recycler_view.setLayoutManager(new LinearLayoutManager(this));

            row_course_recycler_view.setAdapter(rowCourseAdapter);
            if (isScheduled.equals("true")) {
                rowCourseAdapter.setIsshow(true);
                rowCourseAdapter.notifyDataSetChanged();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                long startTime = 0;
                long endTime = 0;
                try {
                    startTime = simpleDateFormat.parse(clist.get(0).scheduleDate).getTime();
                    endTime = simpleDateFormat.parse(clist.get(clist.size() - 1).scheduleDate).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long week = (endTime - startTime + 24 * 60 * 60 * 1000) / 1000 / 60 / 60 / 24 / 7;
                if ((endTime - startTime + 24 * 60 * 60 * 1000) % (24 * 60 * 60 * 1000 * 7) > 0) {
                    week = week + 1;
                }


                SpannableStringBuilder style = new SpannableStringBuilder("已排课\n你已排课成功，本课程预计" + week + "周学完。");
                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gold)), 16, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                my_course_scheduling.setText(style);
                my_course_scheduling.setVisibility(View.VISIBLE);
                my_course_time.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onSchedulingFailure(int code, String message) {
        hideFullScreenLoading();
    }

    @Override
    public void initScheduling(String response) {
        TLog.e(TAG, response + "");
        mPopupWindow.dismiss();
        rowCourseAdapter.setIsshow(true);
        rowCourseAdapter.notifyDataSetChanged();
        my_course_scheduling.setVisibility(View.VISIBLE);
        afresh_row_course.setVisibility(View.GONE);
        commit_row_course.setVisibility(View.GONE);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        long startTime = 0;
        long endTime = 0;
        try {
            startTime = simpleDateFormat.parse(clist.get(0).scheduleDate).getTime();
            endTime = simpleDateFormat.parse(clist.get(clist.size() - 1).scheduleDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long week = (endTime - startTime + 24 * 60 * 60 * 1000) / 1000 / 60 / 60 / 24 / 7;
        if ((endTime - startTime + 24 * 60 * 60 * 1000) % (24 * 60 * 60 * 1000 * 7) > 0) {
            week = week + 1;
        }

        SpannableStringBuilder style = new SpannableStringBuilder("已排课\n你已排课成功，本课程预计" + week + "周学完。");
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gold)), 16, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        my_course_scheduling.setText(style);
        // Result code pos + 1 is at least 1 for any non-negative position, so it never equals
        // RESULT_CANCELED (0). The caller can recover the position by subtracting 1.
        setResult(pos + 1, getIntent());

        hideFullScreenLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRowCoursePresenter != null) {
            mRowCoursePresenter.onViewDestory();
        }
    }

    /**
     * One row of the course list: a section id, its date string in yyyy-MM-dd once confirm has
     * run, and its display name. Confirm mutates scheduleDate in place.
     */
    public class Scheduling {


        public int sectionId;  //章id
        public String scheduleDate; //开课时间
        public Boolean isScheduling; //是否开课
        public String name;

        public Scheduling(int sectionId, String scheduleDate, Boolean isScheduling, String name) {
            super();
            this.sectionId = sectionId;
            this.scheduleDate = scheduleDate;
            this.isScheduling = isScheduling;
            this.name = name;
        }
    }


    /**
     * One weekday choice in the popup. week is 1 for Monday to 7 for Sunday, and isshow marks it
     * as ticked, which confirm reads to build slist.
     */
    public class Period {
        public String name;
        public Boolean isshow;
        public int week;
        public int month;
        public int day;

        public Period(String name, Boolean isshow, int week, int month, int day) {
            super();
            this.name = name;
            this.isshow = isshow;
            this.week = week;
            this.month = month;
            this.day = day;
        }

    }
}
