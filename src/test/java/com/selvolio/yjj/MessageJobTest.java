/*
 * Robolectric tests that drive the message centre and the screens near it from end to end. Each
 * test logs in through AppTest helpers and sends JPush-style broadcasts into the application. It
 * then starts the activities those broadcasts or taps launch, and checks visible text, view
 * visibility and the rows StandInServer keeps in its tables. The private helpers read a view's
 * text or visibility, fetch a stored message, send a broadcast and drain the main looper, turn a
 * recorded start intent into a live activity, and simulate a pull-up gesture. Several tests rely
 * on the seeded "messages", "msgSettings" and "versions" rows and on the order in which start
 * intents were recorded.
 */
package com.selvolio.yjj;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selvolio.yjj.utils.RxBus;
import com.selvolio.yjj.view.activity.AlertActivity;
import com.selvolio.yjj.view.activity.FeedBackActivity;
import com.selvolio.yjj.view.activity.MainActivity;
import com.selvolio.yjj.view.activity.MessageCenterActivity;
import com.selvolio.yjj.view.activity.MessageDetailsActivity;
import com.selvolio.yjj.view.activity.MessageListActivity;
import com.selvolio.yjj.view.activity.MessageSetActivity;
import com.selvolio.yjj.view.activity.SettingActivity;
import com.selvolio.yjj.view.activity.WebActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import standin.StandInServer;
import standin.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Message centre and the push receiver, notification settings, pushed paper, update, feedback, settings. */
public class MessageJobTest extends AppTest {

    /**
     * Casts the found view to TextView, so the id must name a TextView or a subclass; an id absent
     * from the layout gives null and a NullPointerException rather than an empty string.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Only VISIBLE counts, so both INVISIBLE and GONE give false.
     */
    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Message ids are read as 1-based positions in the "messages" table, so id 1 is element 0;
     * this holds only while the rows stay in seed order and no earlier row has been removed.
     */
    private static JsonObject message(int msgId) {
        return StandInServer.table("messages").get(msgId - 1).getAsJsonObject();
    }

    /** Android delivers a JPush broadcast to the receiver the manifest declares. */
    private static void broadcast(String action, String extra) {
        // The payload travels under the JPush extra key; idling the main looper afterwards runs
        // the receiver and anything it posts before the caller asserts.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).putExtra("cn.jpush.android.EXTRA", extra));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Loads the class the intent names by reflection and builds it through Robolectric's setup(),
     * so the returned activity is created and resumed; an intent naming a non-activity class fails
     * the asSubclass cast.
     */
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Robolectric consumes the most recently started intent, so repeated calls walk backwards
     * through the starts and return null once none remain.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A finger drags the list up past its end (load more). */
    private static void pullUp(View v) {
        // Every event gets the same down time t, so the four events form one gesture.
        long t = SystemClock.uptimeMillis();
        float d = v.getResources().getDisplayMetrics().density;
        // The action constant is stored as a float and cast back; x stays at 10 while y drops by
        // 20 px to begin the drag, then to 400 - 150 * density, e.g. 250 px at density 1 or 100 px
        // at density 2, so the drag covers 150 dp on any screen.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 380}, {MotionEvent.ACTION_MOVE, 400 - 150 * d}, {MotionEvent.ACTION_UP, 400 - 150 * d}}) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 10, e[1], 0));
        }
        // Lets load-more callbacks posted by the refresh view run before the caller checks for the
        // toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The settings screen, reached through the drawer of the main screen. */
    private static Activity settings(String account) throws Exception {
        MainActivity main = (MainActivity) loggedIn(account);
        // The settings entry lives in the drawer, so the drawer is opened before the label is
        // tapped.
        main.menuToggle();
        tapText(main, "设置");
        return next(main);
    }

    @Test
    public void tappedNotificationOpensTheCentreThenAMessage() throws Exception {
        assertTrue(loggedIn("xiaoming") instanceof MainActivity);
        // An opened notification with an empty JSON payload is expected to start both the main
        // screen and the centre.
        broadcast("cn.jpush.android.intent.NOTIFICATION_OPENED", "{}");
        // the latest start first: the centre on top of the main screen
        Activity centre = start(started());
        assertTrue(centre instanceof MessageCenterActivity);
        // The second pop returns the earlier start, which shows that main was started before the
        // centre.
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        // Rows load asynchronously, so the test waits for the first item before it checks the
        // second.
        waitFor(() -> text(centre, R.id.item1_msg_content).equals("今晚19:00英语直播课，请准时参加"));
        assertEquals("欢迎使用学习平台", text(centre, R.id.item2_msg_content));

        click(centre, R.id.message_course);
        Activity list = next(centre);
        assertTrue(list instanceof MessageListActivity);
        assertEquals("课程提醒", text(list, R.id.message_list_title));
        waitFor(() -> StartApp.visibleTexts(list.getWindow().getDecorView()).contains("今晚19:00英语直播课，请准时参加"));
        // The course list already holds every course message, so pulling up for more ends in the
        // all-loaded toast.
        pullUp(list.findViewById(R.id.msg_refresh));
        waitForToast("已经加载全部~");
        tapText(list, "今晚19:00英语直播课，请准时参加");
        Activity details = next(list);
        assertTrue(details instanceof MessageDetailsActivity);
        assertEquals("今晚19:00英语直播课，请准时参加", text(details, R.id.message_details_content));
        assertEquals("课程提醒", text(details, R.id.msgs_details_title));
        // Opening the details screen sets isRead on message 1 in the stored row.
        assertEquals(1, message(1).get("isRead").getAsInt());
    }

    @Test
    public void unreadDotsFollowTheStoredReadFlags() throws Exception {
        loggedIn("xiaoming");
        broadcast("cn.jpush.android.intent.NOTIFICATION_OPENED", "{}");
        Activity centre = start(started());
        // seed: course and in-site messages unread, the system one read
        waitFor(() -> !shown(centre, R.id.recordround2));
        assertTrue(shown(centre, R.id.recordround1) && shown(centre, R.id.recordround3));
        // Marking everything read hides both remaining dots and updates the stored flag of message
        // 3.
        click(centre, R.id.all_read);
        waitFor(() -> !shown(centre, R.id.recordround1) && !shown(centre, R.id.recordround3));
        assertEquals(1, message(3).get("isRead").getAsInt());

        // a type with no messages at all
        StandInServer.table("messages").remove(message(3));
        // The list screen is started directly with type "3" instead of through the centre, and it
        // should show its empty layout and hint.
        Activity none = start(new Intent(centre, MessageListActivity.class).putExtra("KEY_MSGS_TYPE", "3"));
        waitFor(() -> shown(none, R.id.layout_noData));
        assertEquals("主人，没有消息", text(none, R.id.tv_hint));
    }

    @Test
    public void receivedNotificationsRefreshCountsAndBindings() throws Exception {
        loggedIn("wangmama");
        List<String> events = new ArrayList<>();
        // Records the code of every RxBus event posted while the broadcasts run; disposing in
        // finally keeps the subscription from outliving the test even if a broadcast throws.
        Disposable d = RxBus.get().toFlowable(RxBus.RxEvent.class).subscribe(e -> events.add(e.code));
        try {
            broadcast("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"contentType\":\"4\"}");
            broadcast("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"contentType\":\"1\"}");
            broadcast("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "not json");
            broadcast("cn.jpush.android.intent.MESSAGE_RECEIVED", "{}");
        } finally {
            d.dispose();
        }
        // Four broadcasts produce exactly three events in this order, so one of them posts
        // nothing, and the unparsable payload must not throw out of the receiver.
        assertEquals(java.util.Arrays.asList("UNBIND_SUCCESS", "MSG_COUNT", "MSG_COUNT"), events);
    }

    @Test
    public void parentSwitchesNotificationsAndTheScreenReloadsThem() throws Exception {
        // Seeds a settings row for p2001 with overall sending off (isSend 0) and the course and
        // station flags on.
        StandInServer.table("msgSettings").add(new JsonParser().parse("{\"openId\":\"p2001\",\"isTeacher\":2,"
                + "\"isSend\":0,\"isSendCourse\":1,\"isSendSystem\":0,\"isSendStation\":1}"));
        Activity setting = settings("wangmama");
        assertTrue(setting instanceof SettingActivity);
        tapText(setting, "消息设置");
        Activity set = next(setting);
        assertTrue(set instanceof MessageSetActivity);
        // With isSend at 0 the screen hides the block of per-type switches.
        waitFor(() -> !shown(set, R.id.linear_bottom));

        // The main switch turns sending on; the stored row keeps its openId and isTeacher and only
        // isSend changes, giving [1, 1, 0, 1].
        set.findViewById(R.id.slidebutton).performClick();
        waitFor(() -> shown(set, R.id.linear_bottom));
        JsonObject stored = StandInServer.table("msgSettings").get(0).getAsJsonObject();
        assertEquals("p2001", stored.get("openId").getAsString());
        assertEquals(2, stored.get("isTeacher").getAsInt());
        assertEquals("[1, 1, 0, 1]", flags(stored));

        // The first per-type switch clears isSendCourse, so the stored flags become [1, 0, 0, 1].
        set.findViewById(R.id.slidebutton1).performClick();
        waitFor(() -> flags(StandInServer.table("msgSettings").get(0).getAsJsonObject()).equals("[1, 0, 0, 1]"));
    }

    /**
     * Reads the four flags in a fixed order into a list string such as "[1, 0, 0, 1]"; a missing
     * key throws a NullPointerException.
     */
    private static String flags(JsonObject set) {
        List<Integer> l = new ArrayList<>();
        for (String k : new String[]{"isSend", "isSendCourse", "isSendSystem", "isSendStation"}) l.add(set.get(k).getAsInt());
        return l.toString();
    }

    @Test
    public void teacherPushedPaperIsOfferedAndOpened() throws Exception {
        MainActivity main = (MainActivity) loggedIn("xiaoming");
        // Pushing is only attempted once s1001's push socket is open; push returns true when the
        // payload was delivered.
        waitFor(() -> StandInServer.pushConnected("s1001"));
        assertTrue(StandInServer.push("s1001", "{\"paperCode\":\"PC001\",\"examCode\":\"EX9\"}"));
        // A paper push makes the main screen start AlertActivity offering the test paper.
        Activity alert = next(main);
        assertTrue(alert instanceof AlertActivity);
        assertEquals("收到测试卷，是否去做？", text(alert, R.id.tv_message));
        click(alert, R.id.tv_confirm);
        Activity web = next(alert);
        assertTrue(web instanceof WebActivity);
        // The paper URL is built from the account's openId, paperCode as pid, examCode and
        // submitType=4.
        assertEquals("http://h5.example/h5/paper?openId=s1001&pid=PC001&examCode=EX9&submitType=4", web.getIntent().getStringExtra("web_url"));
        assertTrue(alert.isFinishing());

        assertTrue(StandInServer.push("s1001", "{\"paperCode\":\"PC002\",\"examCode\":\"EX10\"}"));
        Activity second = next(main);
        // Cancelling closes the second offer without starting any screen.
        click(second, R.id.tv_cancle);
        assertTrue(second.isFinishing());
        assertNull(shadowOf(second).getNextStartedActivity());

        // the launcher closes the socket before it logs in again
        launch(false);
        waitFor(() -> !StandInServer.pushConnected("s1001"));
    }

    /**
     * Waits until the latest dialog is a showing support-library AlertDialog and returns it.
     */
    private static Dialog updateDialog() throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Appends a "versions" row with versionCode 2, which these tests treat as newer than the
     * installed build; force 1 sets isRenewalForce.
     */
    private static void newVersion(int force) {
        JsonObject v = new JsonParser().parse("{\"appType\":\"1\",\"version\":\"1.1.0\",\"versionCode\":2,"
                + "\"downUrl\":\"http://127.0.0.1:7090/media/app-1.1.0.apk\",\"verRemark\":\"修复若干问题\",\"isRenewalForce\":" + force + "}").getAsJsonObject();
        StandInServer.table("versions").add(v);
    }

    @Test
    public void newerVersionOffersTheUpdateAndDownloadsIt() throws Exception {
        newVersion(0);
        Activity main = loggedIn("xiaoming");
        AlertDialog dialog = (AlertDialog) updateDialog();
        // The dialog's message is the row's verRemark.
        assertEquals("修复若干问题", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // A non-forced update can be dismissed.
        assertTrue(shadowOf(dialog).isCancelable());

        // Storage is mounted and write permission granted before the tap, so the download path
        // runs instead of stopping for either.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The download shows a ProgressDialog; once it closes, max and progress both equal the 64
        // KiB file size, so the whole file was read.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        assertEquals(64 * 1024, progress.getMax());
        assertEquals(64 * 1024, progress.getProgress());
        // the stand-in's file is not signed like the installed app: it is refused and removed
        assertFalse(new java.io.File(Environment.getExternalStorageDirectory(), "E-students_Android_Release_1.1.0.apk").exists());
        // No install screen is started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void sameVersionShowsNothingAndAForcedUpdateCanOnlyExit() throws Exception {
        Activity main = loggedIn("xiaoming");
        // Runs 1.5 s of looper time and then 1.5 s of real time, so a version check scheduled on
        // either clock can finish; the final idle delivers any posted result.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        newVersion(1);
        // Relaunching through launch(false) leads to a fresh MainActivity that makes the check
        // against the forced row.
        Activity forced = next(launch(false));
        assertTrue(forced instanceof MainActivity);
        AlertDialog dialog = (AlertDialog) updateDialog();
        // A forced update cannot be dismissed, and its negative button finishes the main screen.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(forced.isFinishing());
    }

    @Test
    public void feedbackSwapsThePhoneHintAndKeepsAnEmptyReport() throws Exception {
        Activity setting = settings("xiaoming");
        tapText(setting, "意见反馈");
        Activity feedback = next(setting);
        assertTrue(feedback instanceof FeedBackActivity);
        EditText phone = feedback.findViewById(R.id.feed_back_phone);
        // Focusing the phone field clears its hint, and moving focus away restores it.
        phone.requestFocus();
        assertEquals("", phone.getHint().toString());
        feedback.findViewById(R.id.feed_back_input).requestFocus();
        assertEquals("请留下您的手机号，方便我们联系您", phone.getHint().toString());
        // Submitting with both fields empty leaves the screen open.
        click(feedback, R.id.feed_back_submit);
        assertFalse(feedback.isFinishing());
    }
}
