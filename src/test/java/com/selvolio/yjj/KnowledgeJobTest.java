/*
 * Drives the knowledge-map, wrong-question record, weak-point, course and evaluation lists,
 * settings pages and page bridge under Robolectric. Each test checks the URL a WebView was given
 * and the screens that open. Static helpers find the last WebView in a view tree and read the URL
 * its shadow recorded. They also fetch the JavaScript object registered under "android", which
 * tests call directly in place of page script. Other helpers open drawer entries, tap labelled
 * views and popup rows, send swipe and back-key events, and read pager pages. Tests add rows
 * through StandInServer.table before acting and lean on AppTest's loggedIn, next, tapText and
 * waitFor.
 */
package com.selvolio.yjj;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.selvolio.yjj.view.activity.ExpectActivity;
import com.selvolio.yjj.view.activity.MainActivity;
import com.selvolio.yjj.view.inf.AndroidInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import standin.StartApp;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: knowledge and web jobs. */
public class KnowledgeJobTest extends AppTest {
    /**
     * TAB is built from MAP by swapping only the host, so both carry the same query (openId=s1001,
     * gradeCode=201, empty subjectCode, regionCode=110000). The tab URL and the drawer URL can
     * therefore differ in host alone.
     */
    private static final String MAP = "http://h5.example/h5/knowledge/map?openId=s1001&gradeCode=201&subjectCode=&regionCode=110000",
            TAB = MAP.replace("h5.example", "learning-portal.example");

    private static String text(Activity screen, int id) {
        // Casts unchecked, so id must name a TextView in the screen's current hierarchy.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The WebView added last (the one shown). */
    private static WebView web(View root) {
        // Depth-first walk in which the root counts first, then each child's result overwrites it.
        // The WebView latest in child order wins, even one nested deep in a later child. The
        // result is null when the tree holds none.
        WebView last = root instanceof WebView ? (WebView) root : null;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            WebView w = web(((ViewGroup) root).getChildAt(i));
            if (w != null) last = w;
        }
        return last;
    }

    private static String url(View root) {
        // Reads the URL the WebView shadow recorded for the last load call, not a page actually
        // fetched.
        return shadowOf(web(root)).getLastLoadedUrl();
    }

    private static String url(Activity page) {
        // Screens opened from the drawer hold their WebView inside the layout_web container.
        return url(page.findViewById(R.id.layout_web));
    }

    private static AndroidInterface bridge(View root) {
        // Returns what was added with addJavascriptInterface under the name "android", cast to
        // AndroidInterface. Tests then invoke its methods exactly as the loaded page would.
        return (AndroidInterface) shadowOf(web(root)).getJavascriptInterface("android");
    }

    private static Activity drawer(Activity main, String group, String entry) throws Exception {
        ((MainActivity) main).menuToggle();
        // A null group is for top-level entries such as settings, which need no group to be
        // expanded first.
        if (group != null) tapText(main, group);
        tapText(main, entry);
        return next(main);
    }

    private static JsonObject json(String s) {
        return new JsonParser().parse(s).getAsJsonObject();
    }

    private static List<String> texts(View v) {
        // A null view yields an empty list, so waitFor conditions can poll a pager page that has
        // not been built yet without throwing.
        return v == null ? new ArrayList<>() : StartApp.visibleTexts(v);
    }

    private static View find(View root, String label) {
        View found = root instanceof TextView && label.equals(((TextView) root).getText().toString()) ? root : null;
        // Stops at the first TextView, in depth-first order, whose text equals label exactly; null
        // when none matches.
        for (int i = 0; found == null && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) found = find(((ViewGroup) root).getChildAt(i), label);
        return found;
    }

    /** Taps {@code label} in the latest popup, or the row around it. */
    private static void tapPopup(Activity screen, String label) {
        View v = find(shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView(), label);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // performClick returns true only when a listener actually ran.
        assertTrue(v.performClick());
    }

    private static void swipeUp(View v) {
        long t = SystemClock.uptimeMillis();
        // Each row holds an action and a y position: down at 400, moves to 300 and 0, then up at
        // 0. The finger travels 400 px upward at x=50, enough to pull a list's load-more footer.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}};
        // All four events share one timestamp t as both down time and event time.
        for (int[] m : moves) v.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], 50, m[1], 0));
    }

    private static void back(Activity screen) {
        // Sends a full press, down then up, so handlers that act on either half see it.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) screen.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
    }

    /** A page of the pager as it is now (each subject answer rebuilds the pages), or null. */
    private static View page(Activity screen, int pager, int index) {
        ViewPager vp = screen.findViewById(pager);
        // Returns null while the adapter is unset or has too few pages, so waitFor can keep
        // polling while pages are rebuilt.
        if (vp.getAdapter() == null || vp.getAdapter().getCount() <= index) return null;
        // Selecting the page first makes the pager create its fragment. The adapter's getPage can
        // still return null, and a fragment's view is null before it is created.
        vp.setCurrentItem(index);
        Fragment f = ((FragmentStatePagerItemAdapter) vp.getAdapter()).getPage(index);
        return f == null ? null : f.getView();
    }

    private static Activity record() throws Exception {
        Activity record = drawer(loggedIn("xiaoming"), "学习中心", "错题记录");
        // Pages are built only after subjects arrive, so this waits until page 0 of vp_content
        // holds a WebView.
        waitFor(() -> web(page(record, R.id.vp_content, 0)) != null);
        return record;
    }

    @Test
    public void knowledgeMapTabAndDrawerLoadTheStudentsMap() throws Exception {
        Activity main = loggedIn("xiaoming");
        click(main, R.id.btn_KonwledgeMap);
        // The map tab's WebView lives in web_layout on the main screen, not in a separate
        // activity.
        View map = main.findViewById(R.id.web_layout);
        assertEquals(TAB, url(map));
        assertTrue(bridge(map) != null);

        // The drawer entry under the learning-centre group opens its own titled screen, which
        // loads MAP rather than TAB.
        Activity page = drawer(main, "学习中心", "知识图谱");
        assertEquals("知识图谱", text(page, R.id.tv_title));
        assertEquals(MAP, url(page));
    }

    @Test
    public void wrongQuestionRecordShowsASubjectPageAndOpensAQuestion() throws Exception {
        // Adds solution 9, whose images array holds a JSON string. Its stem is padded with spaces
        // and its knowledges field joins two names with "@". Later asserts expect the stem trimmed
        // and the knowledges shown as two separate rows.
        StandInServer.table("solutions").add(json("{\"id\":\"9\",\"images\":[\"{\\\"stem\\\":\\\" 解方程 2x+3=7 \\\",\\\"knowledges\\\":\\\"一元一次方程@移项\\\"}\"]}"));
        Activity record = record();
        // Page 1 of the subject pager carries the maths title.
        assertEquals("数学", ((ViewPager) record.findViewById(R.id.vp_content)).getAdapter().getPageTitle(1));
        View first = page(record, R.id.vp_content, 0);
        // a district of a municipality: its own editions come too
        assertEquals("http://webapp.example/h5/mistakeRecord?openId=s1001&subjectCode=01&gradeCode=201&bookTypeCode=rj,bjdc", url(first));
        // The page passes a relative path, and the opened screen's URL prefixes it with the
        // h5.example host.
        bridge(first).checkWrongTopicDetail("mistake/detail?id=77");
        assertEquals("http://h5.example/mistake/detail?id=77", url(next(record)));

        // The solutionId 9 in this JSON matches the row added at the start of the test.
        bridge(first).checkTestDetail("{\"solutionId\":\"9\"}");
        Activity topic = next(record);
        waitFor(() -> "解方程 2x+3=7".equals(text(topic, R.id.topic_details_name)));
        assertTrue(texts(topic.findViewById(R.id.topic_list_recycler_view)).containsAll(asList("一元一次方程", "移项")));
    }

    @Test
    public void weakPointsListTheStudentsWrongKnowledgeAndPlayItsVideo() throws Exception {
        Activity record = record();
        record.findViewById(R.id.radio_weak_points).performClick();
        // The weak-points radio shows a second pager, vp_content1. Its page 0 has no knowledge
        // points and shows the empty hint, while page 1 lists two.
        waitFor(() -> texts(page(record, R.id.vp_content1, 0)).contains("主人，没有知识点"));
        waitFor(() -> texts(page(record, R.id.vp_content1, 1)).containsAll(asList("一元一次方程", "有理数的加减")));
        View maths = page(record, R.id.vp_content1, 1);
        // Pulling up the list's refresh layout asks for more rows. Every row is already shown, so
        // the "all loaded" toast appears.
        swipeUp(maths.findViewById(R.id.knowledge_refresh));
        waitForToast("已经加载全部~");

        StandInServer.table("knowledgeVideos").remove(1); // 有理数的加减 has no video
        tapText(record, "有理数的加减");
        Activity none = next(record);
        // Checked once right after the screen starts and again after its content arrives, so the
        // button stays hidden in both states.
        assertFalse(none.findViewById(R.id.knowledge_details_btn).isShown());
        waitFor(() -> "有理数的加减".equals(text(none, R.id.knowledge_details_content)));
        assertFalse(none.findViewById(R.id.knowledge_details_btn).isShown() || none.findViewById(R.id.video_layout).isShown());
        tapText(record, "一元一次方程");
        Activity details = next(record);
        waitFor(() -> "一元一次方程".equals(text(details, R.id.knowledge_details_content)));
        VideoView video = details.findViewById(R.id.videoView);
        // The video path points at the local server on port 7090 with video id rv1.
        waitFor(() -> "http://127.0.0.1:7090/media/rv1.mp4".equals(shadowOf(video).getVideoPath()));
        click(details, R.id.knowledge_details_btn);
        // The details button opens the accord page for video rv1, with subjectCode 02, gradeCode
        // 201 and bookTypeCode rj.
        assertEquals("http://h5.example/h5/paper/video/accord?openId=s1001&videoIds=rv1&subjectCode=02&gradeCode=201&bookTypeCode=rj",
                url(next(details)));
    }

    @Test
    public void coursesAndEvaluationsAreListedSearchedAndOpened() throws Exception {
        Activity main = loggedIn("xiaoming");
        click(main, R.id.btn_KonwledgeMap);
        // Calling the bridge with no argument opens the course list. The call with 3 further down
        // opens the evaluation list instead.
        bridge(main.findViewById(R.id.web_layout)).startMoreCourse();
        Activity more = next(main);
        View rows = more.findViewById(R.id.more_course_recycler_view);
        // Each row shows a title, a price, a grade and an edition name.
        waitFor(() -> texts(rows).containsAll(asList("七年级数学同步课", "¥199.00", "七年级英语直播课", "¥299.00", "七年级数学", "人教版")));
        swipeUp(more.findViewById(R.id.more_course_refresh));
        waitForToast("已经加载全部~");
        tapText(more, "七年级数学同步课");
        // Tapping a row opens its details with isPurchase=1 for course w1. The evaluation w3
        // further down opens with isPurchase=0.
        assertEquals("http://h5.example/h5/course/details?id=w1&isPurchase=1", url(next(more)));

        click(more, R.id.more_course_input);
        Activity search = next(more);
        type(search, R.id.seek_input, "英语");
        click(search, R.id.search);
        waitFor(() -> texts(search.findViewById(R.id.search_recycler_view)).contains("七年级英语直播课"));
        // The search keeps only titles matching the keyword.
        assertFalse(texts(search.findViewById(R.id.search_recycler_view)).contains("七年级数学同步课"));
        // kept as history for the next search
        click(more, R.id.more_course_input);
        Activity again = next(more);
        assertTrue(texts(again.findViewById(R.id.flowlayout)).contains("英语"));
        type(again, R.id.seek_input, "物理");
        click(again, R.id.search);
        // The no-course hint may sit outside the recycler view, so the whole decor view is
        // searched.
        waitFor(() -> texts(again.getWindow().getDecorView()).contains("主人，没有课程"));
        // The select_course button opens a popup of categories. After choosing the recommended
        // one, a "七年级" search is expected to return the maths course but not the English course.
        click(again, R.id.select_course);
        tapPopup(again, "推荐课程");
        type(again, R.id.seek_input, "七年级");
        click(again, R.id.search);
        waitFor(() -> texts(again.findViewById(R.id.search_recycler_view)).contains("七年级数学同步课"));
        assertFalse(texts(again.findViewById(R.id.search_recycler_view)).contains("七年级英语直播课"));
        bridge(main.findViewById(R.id.web_layout)).startMoreCourse(3);
        Activity tests = next(main);
        waitFor(() -> texts(tests.findViewById(R.id.more_course_recycler_view)).containsAll(asList("七年级数学入学测评", "¥0.00")));
        tapText(tests, "七年级数学入学测评");
        assertEquals("http://h5.example/h5/evaluationDetail?id=w3&isPurchase=0", url(next(tests)));
    }

    @Test
    public void parentSeesTheChildsMapAndMayNotOpenAnEvaluation() throws Exception {
        // Binds the parent account p2001 to a second student, s1002, so the parent has two
        // children to switch between.
        StandInServer.table("binds").add(json("{parentsId:p2001,studentId:s1002,studentStatus:2}"));
        Activity parent = loggedIn("wangmama");
        click(parent, R.id.btn_KonwledgeMap);
        assertEquals(TAB, url(parent.findViewById(R.id.web_layout)));
        Activity map = drawer(parent, "学习中心", "知识图谱");
        assertEquals(MAP, url(map));
        // The title's right side shows the selected child's name.
        assertEquals("xiaoming", text(map, R.id.tv_title_right));
        bridge(map.findViewById(R.id.layout_web)).startMoreCourse(3);
        Activity forChild = next(map);
        waitFor(() -> texts(forChild.findViewById(R.id.more_course_recycler_view)).contains("七年级数学入学测评"));
        tapText(forChild, "七年级数学入学测评");
        assertEquals("家长不能替学生答题！", ShadowToast.getTextOfLatestToast());
        // A parent's tap on an evaluation only shows the toast and starts no screen.
        assertNull(shadowOf(forChild).getNextStartedActivity());
        // switching the child reloads the map for that child
        click(parent, R.id.tv_title_right);
        // Runs the main looper's pending work so the child popup exists before tapPopup reads the
        // latest popup window.
        shadowOf(Looper.getMainLooper()).idle();
        tapPopup(parent, "xiaohong");
        // replaceAll cuts TAB from "s1001" to the end, giving
        // "...openId=s1002&gradeCode=&subjectCode=&regionCode=0" for the second child.
        assertEquals(TAB.replaceAll("s1001.*", "s1002&gradeCode=&subjectCode=&regionCode=0"), url(parent.findViewById(R.id.web_layout)));
    }

    @Test
    public void settingsOpenAddressesAndAboutUsAndAFailedPageShowsItsHint() throws Exception {
        Activity setting = drawer(loggedIn("xiaoming"), null, "设置");
        tapText(setting, "地址管理");
        Activity addresses = next(setting);
        // The address list opens in manage mode with the fixed query address=-1, time=2, payway=2.
        assertEquals("http://web.example/h5/course/addressList?address=-1&time=2&payway=2&manage=true", url(addresses));
        tapText(setting, "关于我们");
        Activity about = next(setting);
        WebView view = web(about.findViewById(R.id.layout_web));
        assertEquals("http://web.example/h5/aboutUs", shadowOf(view).getLastLoadedUrl());
        // Reports a connection failure and then a finished load of 100, after which the error hint
        // is expected in the container.
        shadowOf(view).getWebViewClient().onReceivedError(view, WebViewClient.ERROR_CONNECT, "refused", "");
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        assertTrue(texts(about.findViewById(R.id.layout_web)).contains("主人，出错了"));
        // with no page to answer it, the back key leaves the screen
        back(about);
        assertTrue(about.isFinishing());
    }

    @Test
    public void comingSoonPageOpensWithoutATitle() throws Exception {
        // For the parent account, the difficulties entry under the learning centre opens the
        // coming-soon screen.
        Activity expect = drawer(loggedIn("wangmama"), "学习中心", "学生难点");
        assertTrue(expect instanceof ExpectActivity);
        assertEquals(View.GONE, expect.findViewById(R.id.title_layout).getVisibility());
        assertTrue(StartApp.visibleTexts(expect.getWindow().getDecorView()).contains("敬请期待"));
        expect.onBackPressed();
        assertTrue(expect.isFinishing());
    }

    @Test
    public void pageBridgeAnswersAndActsForThePage() throws Exception {
        Activity page = drawer(loggedIn("wangmama"), "学习中心", "知识图谱");
        WebView view = web(page.findViewById(R.id.layout_web));
        AndroidInterface js = bridge(view);
        // getUserInfo reports the logged-in parent, while getSelectedStudentInfo reports the
        // selected child s1001.
        assertEquals("p2001", json(js.getUserInfo()).get("openId").getAsString());
        assertEquals("s1001", json(js.getSelectedStudentInfo()).get("openId").getAsString());
        js.setAnswerPaper(true);
        // A value set through setAnswerPaper comes back in the next getUserInfo result.
        assertTrue(json(js.getUserInfo()).get("answerPaper").getAsBoolean());
        assertFalse(js.getWXStatus());

        js.jsShowToast("已保存");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());

        js.startWebActivity("http://h5.example/h5/course/details?id=w1");
        assertEquals("http://h5.example/h5/course/details?id=w1", url(next(page)));
        js.startCourseActivity("{\"studentCourseId\":1}");
        // The JSON string is handed on as the COURSE_DETAIL_EXTRA extra without change.
        assertEquals("{\"studentCourseId\":1}", shadowOf(page).getNextStartedActivity().getStringExtra("COURSE_DETAIL_EXTRA"));
        js.goToMain();
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // the back key goes to the page, which may close the screen
        back(page);
        // Back is forwarded to the page as the script "back()" instead of closing the screen. The
        // page's goBackEvent call is what finishes it.
        assertEquals("back()", shadowOf(view).getLastEvaluatedJavascript());
        assertFalse(page.isFinishing());
        js.goBackEvent();
        assertTrue(page.isFinishing());
    }
}
