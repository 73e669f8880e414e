/*
 * Drives the app's student-binding screens under Robolectric and checks both what the screens show
 * and what StandInServer stores. Each test logs a parent or student in, walks through the screens
 * with the view helpers, then reads the "binds", "messages" and user tables back. row and
 * bindState read those tables, bound writes a bind row directly, and requestBind posts one over
 * HTTP as another device would. In these tests the stored bind state is 1 after a request, 2 after
 * the student agrees or when seeded by bound, 3 after a refusal, and bindState gives 0 when no row
 * exists.
 */
package com.selvolio.yjj;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.view.activity.BindStudentActivity;
import com.selvolio.yjj.view.activity.LoginActivity;
import com.selvolio.yjj.view.activity.MainActivity;
import com.selvolio.yjj.view.activity.MessageCenterActivity;
import com.selvolio.yjj.view.activity.MessageListActivity;
import com.selvolio.yjj.view.activity.MineInfoActivity;
import com.selvolio.yjj.view.activity.MyCourseActivity;
import com.selvolio.yjj.view.activity.ReminderActivity;
import com.selvolio.yjj.view.activity.SearchStudentActivity;
import com.selvolio.yjj.view.activity.StudentManagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.StandInServer;
import standin.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bind a student, create one, manage and unbind, switch the child, answer a bind request. */
public class StudentJobTest extends AppTest {

    /** The first stored row of a table whose fields hold the given values, or null. */
    private static JsonObject row(String table, String... kv) {
        // kv holds name/value pairs, so its length must be even. A mismatch on any pair jumps with
        // continue next to the following row, so the return runs only when every pair matches. For
        // example, row("binds", "parentsId", "p2001", "studentId", "s1001") returns the first bind
        // row holding both values. Each named field is read with getAsString, so every row scanned
        // must carry it.
        next:
        for (JsonElement e : StandInServer.table(table)) {
            for (int i = 0; i < kv.length; i += 2) if (!kv[i + 1].equals(e.getAsJsonObject().get(kv[i]).getAsString())) continue next;
            return e.getAsJsonObject();
        }
        return null;
    }

    /** The bind state stored between a parent and a student, 0 when none. */
    private static int bindState(String parentsId, String studentId) {
        JsonObject b = row("binds", "parentsId", parentsId, "studentId", studentId);
        // A missing row maps to 0, which is how the tests see an unbind that removed the row.
        return b == null ? 0 : b.get("studentStatus").getAsInt();
    }

    private static void bound(String parentsId, String studentId) {
        // The JSON is built by concatenation with unquoted ids, and Gson's lenient JsonParser
        // reads them as strings. Status 2 equals what an agreed request stores, so the seeded
        // child counts as bound without going through the request flow.
        StandInServer.table("binds").add(new JsonParser().parse("{parentsId:" + parentsId + ",studentId:" + studentId + ",studentStatus:2}"));
    }

    /** The parent's bind request as another device sends it. */
    private static void requestBind(String parentsId, String studentId) throws Exception {
        // Turning on output makes HttpURLConnection send a POST to the local server's bindstudent
        // endpoint.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:7090/user/bindstudent").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"parentsId\":\"" + parentsId + "\",\"studentId\":\"" + studentId + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and waits for the reply, so the row check below sees
        // the server's write; callers then start from a pending request (state 1).
        assertEquals(200, c.getResponseCode());
        assertEquals(1, bindState(parentsId, studentId));
    }

    private static void tapInDialog(String label) {
        // The label must be on a view inside the most recently shown dialog.
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label));
    }

    /** Clicks the nearest clickable view around {@code view}. */
    private static void tap(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        // performClick returns false when no view up the chain has a listener, which fails the
        // test. Idling the main looper then runs whatever the click posted, such as starting an
        // activity or showing a dialog.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in on the login screen, as after switching the user. */
    private static Activity logIn(String account) throws Exception {
        // A fresh LoginActivity is built each time, and the same password is typed for every
        // account these tests use.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_name_input, account);
        type(login, R.id.login_pass_input, "123456");
        click(login, R.id.login_btn);
        return next(login);
    }

    /**
     * Depth-first search for the first TextView whose whole text equals label exactly; gives null
     * when none matches.
     */
    private static View withText(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean shows(Activity screen, String text) {
        return StartApp.visibleTexts(screen.getWindow().getDecorView()).contains(text);
    }

    /** Logs a parent in and opens an entry of the drawer's 学习中心. */
    private static Activity fromDrawer(String parent, String entry) throws Exception {
        // The drawer is opened in code; tapping 学习中心 first makes the entry's text present so the
        // second tap can find it.
        MainActivity main = (MainActivity) loggedIn(parent);
        main.menuToggle();
        tapText(main, "学习中心");
        tapText(main, entry);
        return next(main);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void parentBindsAnExistingStudent() throws Exception {
        // limama (p2002) has no bound child, so logging in lands on the bind screen instead of the
        // main screen.
        Activity bind = loggedIn("limama");
        assertTrue(bind instanceof BindStudentActivity);
        click(bind, R.id.layout_add_student);
        Activity search = next(bind);
        assertTrue(search instanceof SearchStudentActivity);
        type(search, R.id.tv_search_name, "xiaoming");
        click(search, R.id.btn_search);
        Activity add = next(search);
        assertTrue(shows(add, "xiaoming"));
        assertTrue(shows(add, "初中 七年级"));
        assertTrue(shows(add, "年级") && shows(add, "地区") && !shows(add, "已发送绑定请求"));
        click(add, R.id.btn_add);
        // The button text changing to 关闭 marks that the app has handled the server's reply, so the
        // stored row can be checked after it.
        waitFor(() -> "关闭".equals(text(add, R.id.btn_add)));
        assertTrue(shows(add, "已发送绑定请求") && !shows(add, "地区"));
        assertEquals(1, bindState("p2002", "s1001"));
        // the student gets a system notice with 同意/拒绝
        assertTrue(row("messages", "openId", "s1001", "msgType", "2", "msgContentType", "2", "msgCondition", "p2002") != null);
        // still pending: no child to show, so 关闭 just closes
        click(add, R.id.btn_add);
        waitFor(add::isFinishing);
    }

    @Test
    public void searchAndBindRefuseWrongInput() throws Exception {
        Activity bind = loggedIn("wangmama");
        // The search screen is built directly with the parent's id as the extra, instead of
        // reaching it through the bind screen.
        Intent intent = new Intent(bind, SearchStudentActivity.class).putExtra("KEY_INTENT_DEFAULT", "p2001");
        Activity search = Robolectric.buildActivity(SearchStudentActivity.class, intent).setup().get();
        // An empty name is refused before any search runs.
        click(search, R.id.btn_search);
        waitForToast("用户名不能为空");
        type(search, R.id.tv_search_name, "nobody");
        click(search, R.id.btn_search);
        waitForToast("没找到该学生");
        // a student already bound to this parent
        type(search, R.id.tv_search_name, "xiaoming");
        click(search, R.id.btn_search);
        Activity add = next(search);
        // xiaoming is already bound to p2001 (state 2). The request is refused, the button keeps
        // its 添加 text, and the state is not lowered to 1.
        click(add, R.id.btn_add);
        waitForToast("该学生已绑定");
        assertEquals("添加", text(add, R.id.btn_add));
        assertEquals(2, bindState("p2001", "s1001"));
    }

    @Test
    public void parentCreatesAStudentWhoThenLogsIn() throws Exception {
        Activity manager = fromDrawer("wangmama", "学生管理");
        click(manager, R.id.btnAdd);
        Activity bind = next(manager);
        click(bind, R.id.layout_create_student);
        Activity create = next(bind);
        type(create, R.id.tv_login_name, "xiaogang");
        type(create, R.id.tv_pwd1, "654321");
        type(create, R.id.tv_pwd2, "654320");
        click(create, R.id.btn_next);
        waitForToast("您输入的两次密码不一致");
        type(create, R.id.tv_login_name, "xiaoming");
        type(create, R.id.tv_pwd2, "654321");
        click(create, R.id.btn_next);
        waitForToast("创建学生失败！");
        assertEquals(null, StandInServer.user("xiaogang"));
        type(create, R.id.tv_login_name, "xiaogang");
        click(create, R.id.btn_next);
        Activity info = next(create);
        assertTrue(info instanceof MineInfoActivity);
        String child = StandInServer.user("xiaogang").get("openId").getAsString();
        // The server stores exactly this fixed string, not the typed 654321.
        assertEquals("c3a5d5e3db1f84500ea96e43e1d80fe1", StandInServer.user("xiaogang").get("password").getAsString());
        // A created student is bound straight away with state 2, with no request step.
        assertEquals(2, bindState("p2001", child));

        // the child's profile: area, grade and birthday with the pickers' first choices
        RecyclerView rows = info.findViewById(R.id.recycler_view);
        // Rows 0, 1 and 4 are the area, grade and birthday pickers. The dialog count is taken
        // before each click so waitFor sees a new dialog appear before its 确定 is tapped.
        for (int row : new int[]{0, 1, 4}) {
            long shown = ShadowDialog.getShownDialogs().size();
            rows.findViewHolderForAdapterPosition(row).itemView.performClick();
            waitFor(() -> ShadowDialog.getShownDialogs().size() > shown);
            tapInDialog("确定");
        }
        tapText(info, "保存");
        tapInDialog("确定");
        Activity reminder = next(info);
        assertTrue(reminder instanceof ReminderActivity);
        assertTrue(shows(reminder, "xiaogang"));
        assertTrue(shows(reminder, "654321"));
        // The new child got a grade and an area from the pickers, while s1001's grade stays "201",
        // so saving touched only the new child.
        assertFalse(StandInServer.user(child).get("gradeCode").getAsString().isEmpty());
        assertTrue(StandInServer.user(child).get("areaCode").getAsInt() != 0);
        assertEquals("201", StandInServer.user("s1001").get("gradeCode").getAsString());

        // btn_change switches the session to the new child, so UserManager's open id becomes that
        // child's.
        click(reminder, R.id.btn_change);
        assertTrue(next(reminder) instanceof MainActivity);
        assertEquals(child, UserManager.getInstance().getOpenId());
    }

    @Test
    public void parentUnbindsAStudentButKeepsTheLast() throws Exception {
        // A second child is seeded so the list holds two rows and one can be removed while another
        // stays.
        bound("p2001", "s1002");
        Activity manager = fromDrawer("wangmama", "学生管理");
        assertTrue(manager instanceof StudentManagerActivity);
        RecyclerView list = manager.findViewById(R.id.cut_user_recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(shows(manager, "xiaohong"));
        click(manager, R.id.tv_title_right);
        // The row view's performClick is called directly, so the looper is idled by hand, as tap
        // would do.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapText(manager, "删除");
        assertTrue(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您确定删除xiaohong吗？") != null);
        tapInDialog("确定");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Unbinding removes the bind row rather than changing its state, so bindState gives 0.
        assertEquals(0, bindState("p2001", "s1002"));
        assertEquals(1, UserManager.getInstance().getChildren().size());

        // The last remaining child is refused with a toast and no dialog, and its bind stays at 2.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapText(manager, "删除");
        waitForToast("至少需绑定一名学生");
        assertEquals(2, bindState("p2001", "s1001"));
    }

    @Test
    public void parentSwitchesTheSelectedChild() throws Exception {
        bound("p2001", "s1002");
        MainActivity main = (MainActivity) loggedIn("wangmama");
        main.menuToggle();
        tapText(main, "学习中心");
        tapText(main, "学生课程");
        Activity courses = next(main);
        assertTrue(courses instanceof MyCourseActivity);
        RecyclerView list = courses.findViewById(R.id.my_course_recycler_view);
        // The adapter may be set later, so the wait checks it for null before counting xiaoming's
        // two courses.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("xiaoming", text(courses, R.id.tv_title_right));
        click(courses, R.id.tv_title_right);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView children = popup.getContentView().findViewById(R.id.pop_recycler_view);
        // Idling lets the popup's list lay out its rows before withText searches them.
        shadowOf(Looper.getMainLooper()).idle();
        tap(withText(children, "xiaohong"));
        assertEquals("s1002", UserManager.getInstance().getSelectedChildOpenId());
        assertEquals("xiaohong", text(courses, R.id.tv_title_right));
        // xiaohong has no courses, so the list empties and shows the empty-list text.
        waitFor(() -> list.getAdapter().getItemCount() == 0 && shows(courses, "主人，没有课程"));
        // the main screen's timetable follows the switch
        assertEquals("xiaohong", text(main, R.id.syllabus_title_right));
    }

    /**
     * The screen logIn returns is not used. The message center is built directly, and the wait for
     * 同意 needs a pending request notice, so callers run requestBind first.
     */
    private static MessageListActivity systemNotices(String student) throws Exception {
        logIn(student);
        Activity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        click(center, R.id.message_system);
        MessageListActivity notices = (MessageListActivity) next(center);
        assertEquals("系统通知", text(notices, R.id.message_list_title));
        waitFor(() -> shows(notices, "同意"));
        return notices;
    }

    @Test
    public void studentAgreesToABindRequest() throws Exception {
        requestBind("p2002", "s1001");
        MessageListActivity notices = systemNotices("xiaoming");
        tapText(notices, "同意");
        // Once answered, the notice drops both buttons; the server sets the bind to 2 and marks
        // the notice read.
        waitFor(() -> !shows(notices, "同意") && !shows(notices, "拒绝"));
        assertEquals(2, bindState("p2002", "s1001"));
        assertEquals(1, row("messages", "openId", "s1001", "msgContentType", "2").get("isRead").getAsInt());
        // the parent now has the child
        assertTrue(logIn("limama") instanceof MainActivity);
        assertEquals("s1001", UserManager.getInstance().getSelectedChildOpenId());
    }

    @Test
    public void studentRefusesABindRequest() throws Exception {
        requestBind("p2002", "s1001");
        MessageListActivity notices = systemNotices("xiaoming");
        tapText(notices, "拒绝");
        waitFor(() -> !shows(notices, "拒绝"));
        // A refusal stores state 3, and limama still has no child, so login leads to the bind
        // screen again.
        assertEquals(3, bindState("p2002", "s1001"));
        assertTrue(logIn("limama") instanceof BindStudentActivity);
    }
}
