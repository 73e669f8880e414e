/*
 * Exercises the course screens through the UI against StandInServer: my courses, weekday
 * scheduling, the month timetable, a lesson with its videos and homework, the download queue, unit
 * papers and evaluations. Before logging in, tests write scheduleDate values onto the first
 * course's sections with schedule or lesson, so the screens load those dates. Views are located by
 * their visible text with find, which polls through waitFor, and tap clicks the nearest clickable
 * ancestor. The Config qualifier gives a 2000dp-tall screen, so long lists lay out more rows at
 * once.
 */
package com.selvolio.yjj;

import android.app.*;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.selvolio.yjj.retrofit_rx_down.Entitiy.TaskFileInfo;
import com.selvolio.yjj.retrofit_rx_down.download.DownloadManager;
import com.selvolio.yjj.view.activity.*;
import com.selvolio.yjj.view.inf.AndroidInterface;
import com.selvolio.yjj.view.widgets.SuperTextView.SuperTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.*;
import java.util.function.Predicate;

import standin.StandInServer;
import standin.StartApp;

import static java.time.DayOfWeek.*;
import static org.junit.Assert.*;
import static com.selvolio.yjj.retrofit_rx_down.Entitiy.TaskState.*;
import static org.robolectric.Shadows.shadowOf;

/** My courses, scheduling, timetable, lesson, downloads, unit papers, evaluations. */
@Config(qualifiers = "+h2000dp")
public class CourseJobTest extends AppTest {
    /**
     * These are the exact URLs of two lesson videos; the download tests find queue entries by
     * matching these strings.
     */
    private static final String V111 = "http://127.0.0.1:7090/media/v111.mp4", V112 = V111.replace("111", "112");
    /**
     * Every date expectation in the tests is built from this one value.
     */
    private static final LocalDate TODAY = LocalDate.now();
    /**
     * The text of my_course_scheduling for a scheduled course, with its title and message on two
     * lines.
     */
    private static final String PLAN = "已排课\n你已排课成功，本课程预计2周学完。";
    /**
     * Holds the main screen of the most recent login, so later drawer calls can start from it
     * after other screens have opened.
     */
    private static Activity home;

    private static Activity main(String account) throws Exception {
        Activity login = next(launch(false));
        type(login, R.id.login_name_input, account);
        type(login, R.id.login_pass_input, "123456");
        click(login, R.id.login_btn);
        return home = next(login);
    }

    /**
     * Toggles the menu only when it is not already shown, because a second toggle would close it.
     * It then expands group 0 and climbs from the entry's text to its SuperTextView row, which is
     * the view that takes the click.
     */
    private static Activity drawer(Activity main, String entry) throws Exception {
        if (!main.findViewById(R.id.menuList).isShown()) ((MainActivity) main).menuToggle();
        ((ExpandableListView) main.findViewById(R.id.menuList)).expandGroup(0);
        View row = find(main, entry);
        while (!(row instanceof SuperTextView)) row = (View) row.getParent();
        click(row);
        return next(main);
    }

    private static View root(Object in) {
        return in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in;
    }

    /**
     * Searches depth-first, parent before children. A view that is not VISIBLE is skipped together
     * with its whole subtree, so views on hidden pages never match.
     */
    private static View first(View v, Predicate<View> p) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (p.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = first(((ViewGroup) v).getChildAt(i), p);
            if (f != null) return f;
        }
        return null;
    }

    /**
     * Polls for up to 10 seconds until a visible TextView shows exactly this text. The one-element
     * array carries the match out of the lambda, because the lambda cannot assign a local
     * variable.
     */
    private static View find(Object in, String text) throws InterruptedException {
        View[] f = new View[1];
        waitFor(() -> (f[0] = first(root(in), v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()))) != null);
        return f[0];
    }

    private static void tap(Object in, String text) throws InterruptedException {
        // Climbs from the text to its first clickable ancestor, since a label inside a row is
        // often not clickable itself.
        View v = find(in, text);
        while (!v.isClickable()) v = (View) v.getParent();
        click(v);
    }

    /**
     * Clicks a view that has already been found, unlike AppTest's id-based click, and idles the
     * looper only after the click.
     */
    private static void click(View v) {
        assertTrue(v.performClick());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static List<String> texts(Object in) {
        return StartApp.visibleTexts(root(in));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String webUrl(Activity web) {
        return web.getIntent().getStringExtra("web_url");
    }

    @Test
    public void myCoursesShowEachCourseWithItsState() throws Exception {
        Activity courses = drawer(main("xiaoming"), "我的课程");
        find(courses, "七年级英语直播课");
        List<String> t = texts(courses);
        // Texts are read by position in the list: the first course's state and kind at indexes 1
        // and 2, the second's at 5 and 6, and its progress at 9. Any change to the row layout
        // shifts these indexes.
        assertEquals(Arrays.asList("未排课", "录播", "已排课", "直播", "50%"), Arrays.asList(t.get(1), t.get(2), t.get(5), t.get(6), t.get(9)));
        tap(courses, "七年级英语直播课");
        Activity row = next(courses);
        waitFor(() -> row.findViewById(R.id.my_course_scheduling).isShown() && PLAN.equals(text(row, R.id.my_course_scheduling)));
    }

    @Test
    public void schedulingPicksWeekdaysUpToTheMaximumAndStoresTheDates() throws Exception {
        Activity courses = drawer(main("xiaoming"), "我的课程");
        tap(courses, "七年级数学同步课");
        Activity row = next(courses);
        find(row, "多项式");
        click(row, R.id.my_course_time);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The picker's title reports the course's suggested number of lessons a week, its maximum,
        // and the expected number of weeks.
        assertEquals("此课程建议每周2次，每周最多3次。预计2周学完。", ((TextView) pop.findViewById(R.id.row_course_popup_title)).getText().toString());
        for (String day : new String[]{"每周一", "每周四", "每周六", "每周日"}) tap(pop, day);   // at most 3: Sunday stays off
        tap(pop, "确定");
        // the first four Mondays, Thursdays and Saturdays from today
        List<LocalDate> want = new ArrayList<>();
        // Worked example: if today is a Wednesday, the four dates are Thursday, Saturday, the next
        // Monday and the next Thursday. Today itself counts when it is one of the chosen days.
        for (LocalDate d = TODAY; want.size() < 4; d = d.plusDays(1)) {
            if (EnumSet.of(MONDAY, THURSDAY, SATURDAY).contains(d.getDayOfWeek())) want.add(d);
        }
        List<String> t = texts(row);
        // Each section's date is the text that directly follows its name in visible order.
        for (String n : new String[]{"正数和负数", "数轴", "单项式", "多项式"}) assertEquals(want.remove(0).toString(), t.get(t.indexOf(n) + 1));
        click(row, R.id.commit_row_course);
        waitFor(() -> PLAN.equals(text(row, R.id.my_course_scheduling)));
        // Index 3 in the flattened section list is 多项式; its stored scheduleDate must match the
        // date shown for it.
        assertEquals(t.get(t.indexOf("多项式") + 1), section(3).get("scheduleDate").getAsString());
        // my courses reloads on the result
        row.finish();
        // Hands the row screen's result code and intent to my courses; the 未排课 state must then
        // disappear after the reload.
        shadowOf(courses).receiveResult(row.getIntent(), shadowOf(row).getResultCode(), shadowOf(row).getResultIntent());
        waitFor(() -> !texts(courses).contains("未排课"));
    }

    @Test
    public void reschedulingReplacesTheEarlierDates() throws Exception {
        Activity courses = drawer(main("xiaoming"), "我的课程");
        tap(courses, "七年级数学同步课");
        Activity row = next(courses);
        find(row, "多项式");
        // Schedules Monday, Thursday and Saturday first, then reschedules with only Tuesday.
        pick(row, R.id.my_course_time, "每周一", "每周四", "每周六");
        pick(row, R.id.afresh_row_course, "每周二");
        // one section a Tuesday from today, none of the first plan's dates left
        LocalDate tuesday = TODAY;
        while (tuesday.getDayOfWeek() != TUESDAY) tuesday = tuesday.plusDays(1);
        List<String> t = texts(row);
        // With one lesson a week, each expected date lies exactly one week after the one before
        // it.
        for (String n : new String[]{"正数和负数", "数轴", "单项式", "多项式"}) {
            assertEquals(tuesday.toString(), t.get(t.indexOf(n) + 1));
            tuesday = tuesday.plusWeeks(1);
        }
    }

    /** Opens the weekday picker with this button and confirms these days. */
    private static void pick(Activity row, int button, String... days) throws InterruptedException {
        click(row, button);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (String day : days) tap(pop, day);
        tap(pop, "确定");
    }

    /**
     * Flattens the moduleSection arrays of every module of the first course in order, so k counts
     * sections across module boundaries; k = 2 is the third section overall.
     */
    private static JsonObject section(int k) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonElement m : StandInServer.table("courses").get(0).getAsJsonObject().getAsJsonArray("modules")) {
            for (JsonElement s : m.getAsJsonObject().getAsJsonArray("moduleSection")) l.add(s);
        }
        return l.get(k).getAsJsonObject();
    }

    /**
     * Removes the courses row at index 1, then gives the first four sections of the remaining
     * first course the first four dates in order; fewer than four dates fails with an index error.
     */
    private static void schedule(LocalDate... dates) {
        StandInServer.table("courses").remove(1);
        for (int k = 0; k < 4; k++) section(k).addProperty("scheduleDate", dates[k].toString());
    }

    /**
     * Keeps only the timetable texts that match 第…讲, which drops dates and other labels.
     */
    private static List<String> sections(Activity main) {
        List<String> l = new ArrayList<>();
        for (String t : texts(main.findViewById(R.id.syllabus_listview))) if (t.matches("第.+讲")) l.add(t);
        return l;
    }

    /**
     * Looks for the pager page whose left edge equals the pager's scroll offset, which is the page
     * on screen. Inside that page it takes the cell at the offset (weekday of the 1st, Monday 1 to
     * Sunday 7, mod 7) plus the day minus 1. For a month that starts on a Wednesday, the 10th is
     * child 3 + 10 - 1 = 12. Returns null when no page lines up.
     */
    private static TextView cell(Activity main, LocalDate d) {
        ViewPager pager = main.findViewById(R.id.syllabus_calendar_dateView);
        for (int i = 0; i < pager.getChildCount(); i++) {
            ViewGroup page = (ViewGroup) pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) return (TextView) page.getChildAt(d.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + d.getDayOfMonth() - 1);
        }
        return null;
    }

    /**
     * A cell counts as marked when its background came from one of the three _yes selectors; a
     * null cell gets id 0 and so counts as unmarked.
     */
    private static boolean marked(TextView cell) {
        int id = cell == null ? 0 : shadowOf(cell.getBackground()).getCreatedFromResId();
        return id == R.drawable.selector_calendar_old_yes || id == R.drawable.selector_calendar_today_yes || id == R.drawable.selector_calendar_future_yes;
    }

    @Test
    public void timetableKeepsToTheMonthShownAcrossItsBoundaries() throws Exception {
        LocalDate first = TODAY.withDayOfMonth(1), last = first.plusMonths(1).minusDays(1);
        // Puts one date on each side of both month edges: the last day of the previous month, the
        // 1st, the last day, and the 1st of the next month.
        schedule(first.minusDays(1), first, last, last.plusDays(1));
        Activity main = main("xiaoming");
        click(main, R.id.btn_Syllabus);
        // Only the two sections dated inside the month shown appear in the list.
        waitFor(() -> sections(main).equals(Arrays.asList("第二讲", "第三讲")));
        waitFor(() -> marked(cell(main, last)));
        assertTrue(marked(cell(main, first)));
        // the next month, swiped to and tapped
        ViewPager pager = main.findViewById(R.id.syllabus_calendar_dateView);
        // Jumps to the next page without smooth scrolling, so that cell can find the new page by
        // its scroll offset right away.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        waitFor(() -> marked(cell(main, last.plusDays(1))));
        click(cell(main, last.plusDays(1)));
        // Tapping the 1st of the next month lists only the section dated on that day.
        waitFor(() -> sections(main).equals(Collections.singletonList("第四讲")));
    }

    /**
     * The days are offsets from today for the four sections in order; for example, -1, 0, 1, 2
     * puts the second section on today. The method climbs from 今日 to the ListView's direct child
     * and clicks that row by its position and id.
     */
    private static Activity lesson(String account, int... days) throws Exception {
        schedule(TODAY.plusDays(days[0]), TODAY.plusDays(days[1]), TODAY.plusDays(days[2]), TODAY.plusDays(days[3]));
        Activity main = main(account);
        click(main, R.id.btn_Syllabus);
        ListView list = main.findViewById(R.id.syllabus_listview);
        // The 今日 label lies inside the row, so the loop below climbs until the parent is the list
        // itself.
        View v = find(list, "今日");
        while (v.getParent() != list) v = (View) v.getParent();
        int pos = list.getPositionForView(v);
        list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        Activity detail = next(main);
        find(detail, "第一讲\t正数和负数");
        return detail;
    }

    /**
     * If a dialog is showing after the tap, confirms it; otherwise the tap alone starts playback.
     */
    private static void play(Activity detail) throws Exception {
        tap(detail, "课程播放");
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) click(d.findViewById(R.id.tv_confirm));
    }

    @Test
    public void lessonPlaysItsVideosAndOpensTheHomework() throws Exception {
        Activity detail = lesson("xiaoming", -1, 0, 1, 2);
        // With offsets -1, 0, 1, 2 the detail opens on today's section; after play, the header and
        // the video both belong to the first section.
        assertEquals("第二讲\t数轴", text(detail, R.id.head_course_title));
        play(detail);
        VideoView video = (VideoView) ((ViewGroup) detail.findViewById(R.id.ijk_video_view)).getChildAt(0);
        assertEquals(V111, shadowOf(video).getVideoPath());
        assertEquals("第一讲\t正数和负数", text(detail, R.id.head_course_title));
        tap(detail, "作业");
        assertEquals("https://h5.edu.example/h5/paper?openId=s1001&pid=P111&submitType=1&studentSectionId=111", webUrl(next(detail)));
        tap(detail, "第三讲\t单项式");
        // 第三讲 is dated tomorrow, so tapping it gives the not-started toast.
        waitForToast("课程未开始!");
    }

    /**
     * Scans DownloadManager's queue for this URL; returns null when no entry exists, as is the
     * case after a deletion.
     */
    private static TaskFileInfo task(String url) {
        for (TaskFileInfo t : DownloadManager.getInstance().queryAll()) if (t.getUrl().equals(url)) return t;
        return null;
    }

    @Test
    public void lessonVideoDownloadsIntoTheCacheWhereItCanBeDeleted() throws Exception {
        Activity detail = lesson("xiaoming", -1, 0, 1, 2);
        play(detail);
        tap(detail, "下载");
        waitForToast("已加入下载队列！");
        waitFor(() -> task(V111) != null && task(V111).getState() == FINISH);
        File file = new File(task(V111).getSavePath());
        // The file served for V111 is 64 × 1024 = 65536 bytes long.
        assertEquals(64 * 1024, file.length());
        Activity units = drawer(home, "课程缓存");
        find(units, "共1个视频");
        tap(units, "第一讲\t七年级数学同步课");
        Activity tasks = next(units);
        find(tasks, "已完成");
        click(tasks, R.id.app_title_action);
        tap(tasks, "已完成");
        // The steps title action, 已完成, then bottom_right_tv remove both the finished task and its
        // file.
        click(tasks, R.id.bottom_right_tv);
        assertNull(task(V111));
        assertFalse(file.exists());
        click(tasks, R.id.app_title_action);
        // With the queue now empty, the title action only shows the no-data toast.
        waitForToast("没有可操作数据！");
    }

    @Test
    public void stoppedDownloadResumesFromTheBytesItHas() throws Exception {
        Activity main = main("xiaoming");
        // A task for V112 is recorded as stopped with 1000 of its 65536 bytes, and it is stored
        // under the Hawk key TaskFileList before the cache screens read the queue.
        TaskFileInfo half = new TaskFileInfo(V112, "七年级数学同步课", "第一单元 有理数", "", "数轴", 2, "数轴");
        half.setState(STOP);
        half.setDownedLength(1000);
        half.setTotalLength(64 * 1024);
        Hawk.put("TaskFileList", new ArrayList<>(Collections.singletonList(half)));
        File file = new File(half.getSavePath());
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[1000]);   // the first run's part, zeros to tell it apart
        Activity units = drawer(main, "课程缓存");
        tap(units, "第二讲\t七年级数学同步课");
        Activity tasks = next(units);
        find(tasks, "继续");
        tap(tasks, "全部开始");
        waitFor(() -> task(V112).getState() == FINISH);
        // the rest was asked for by range and written after the part kept
        byte[] got = Files.readAllBytes(file.toPath());
        // The resumed file is the full 65536 bytes, and the task's total matches that length.
        assertEquals(64 * 1024, got.length);
        assertEquals(got.length, task(V112).getTotalLength());
        assertArrayEquals(new byte[1000], Arrays.copyOf(got, 1000));
        // Bytes after the first 1000 came from the server, and checking two of them distinguishes
        // that part from the all-zero prefix.
        assertTrue(got[1001] != 0 || got[1002] != 0);
    }

    /**
     * Reads each unit's lock state three texts after its name, and both units must match the given
     * states.
     */
    private static Activity papers(Activity detail, String unit1, String unit2) throws Exception {
        click(detail, R.id.app_title_action);
        Activity papers = next(detail);
        find(papers, "第二单元");
        List<String> t = texts(papers);
        assertEquals(Arrays.asList(unit1, unit2), Arrays.asList(t.get(t.indexOf("第一单元") + 3), t.get(t.indexOf("第二单元") + 3)));
        return papers;
    }

    @Test
    public void passingAUnitPaperUnlocksTheNextUnit() throws Exception {
        // Sections three and four are dated 8 and 9 days ahead; after the pass, section index 2
        // must be moved to today.
        Activity detail = lesson("xiaoming", 0, 1, 8, 9);
        Activity papers = papers(detail, "已解锁", "未解锁");
        tap(papers, "第二单元");
        waitForToast("请先完成已解锁单元试卷！");
        tap(papers, "第一单元");
        Activity web = next(papers);
        assertEquals("http://paper.example/h5/paper?openId=s1001&pid=P11&submitType=1&unlock=1&studentUnitId=11", webUrl(web));
        // the paper reports the pass through the JS bridge
        WebView page = (WebView) first(root(web), v -> v instanceof WebView);
        ((AndroidInterface) shadowOf(page).getJavascriptInterface("android")).unlockUnit(true);
        // Calls unlockUnit(true) on the page's android bridge, as the paper does when it is
        // passed; the papers screen must then finish.
        waitFor(papers::isFinishing);
        assertEquals(TODAY.toString(), section(2).get("scheduleDate").getAsString());
        // the course detail, shown again, loads anew
        Activity again = Robolectric.buildActivity(CourseDetailActivity.class, detail.getIntent()).setup().get();
        find(again, "第一讲\t正数和负数");
        papers(again, "已通过", "已解锁");
    }

    @Test
    public void evaluationsOpenTheResultOrThePaper() throws Exception {
        Activity list = drawer(main("xiaoming"), "我的测评");
        find(list, "七年级英语入学测评");
        // The five texts after the first one are the English paper's state, followed by the maths
        // paper's title, subject, edition and state.
        assertEquals(Arrays.asList("已测评", "七年级数学入学测评", "七年级数学", "人教版", "未测评"), texts(list).subList(1, 6));
        tap(list, "七年级数学入学测评");
        assertEquals("http://h5.example/h5/paperResult?openId=s1001&paperId=1&subjectCode=02&gradeCode=201", webUrl(next(list)));
        tap(list, "七年级英语入学测评");
        assertEquals("http://h5.example/h5/paper?openId=s1001&pid=PC002&submitType=0&answerid=2", webUrl(next(list)));
    }

    @Test
    public void parentSeesResultsOnlyAndNoCourseSaysSo() throws Exception {
        // The parent's menu lists 学生测评, where an untaken paper refuses with a toast and a taken
        // one opens its result with sopenId added.
        Activity list = drawer(main("wangmama"), "学生测评");
        tap(list, "七年级英语入学测评");
        waitForToast("你不能去测评");
        tap(list, "七年级数学入学测评");
        assertEquals("http://h5.example/h5/paperResult?openId=p2001&paperId=1&subjectCode=02&gradeCode=201&sopenId=s1001", webUrl(next(list)));
        // Index 1 is removed before index 0 so the first removal does not shift the second;
        // afterwards the course table is empty.
        StandInServer.table("courses").remove(1);
        StandInServer.table("courses").remove(0);
        find(drawer(home, "学生课程"), "主人，没有课程");
    }
}
