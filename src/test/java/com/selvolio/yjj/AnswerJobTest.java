/*
 * Drives the question-and-answer screens through the UI against StandInServer, then checks both
 * what the screens show and what the server's tables hold. Each test logs in from the launcher,
 * moves between screens with next, and polls with waitFor, because server replies are handled on
 * the main looper. Several tests edit rows from table(...) before a screen opens, so that screen's
 * first load sees the change. AppTest resets the server before every test, so these edits do not
 * carry into later tests.
 */
package com.selvolio.yjj;

import com.selvolio.yjj.view.activity.SendAnswerActivity;

import com.selvolio.yjj.constant.UserManager;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selvolio.yjj.view.activity.*;
import com.selvolio.yjj.zxing.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandInServer.table;
import static standin.StartApp.visibleTexts;

/** Quota, redeem a code, ask, my questions, an answered question, question packages. */
public class AnswerJobTest extends AppTest {

    /** Logs xiaoming in from the launcher and opens the tab 私教答疑. */
    private static Activity answerTab() throws Exception {
        // launch(false) skips the guide pages, so the first screen that opens is the login screen
        // typed into below.
        Activity login = next(launch(false));
        type(login, R.id.login_name_input, "xiaoming");
        type(login, R.id.login_pass_input, "123456");
        click(login, R.id.login_btn);
        // The tab is switched on the main screen itself, so callers keep using this same activity,
        // and the package test reads its texts directly.
        Activity main = next(login);
        click(main, R.id.btn_Answer);
        return main;
    }

    /** The tab's 拍照提问: AnswerActivity with the quota, 我的答疑 and 我要提问. */
    private static Activity ask(Activity tab) throws Exception {
        // Each call opens a new AnswerActivity from the same tab; the quota test relies on this to
        // see each edit of the account row on a freshly loaded screen.
        click(tab, R.id.answer_camera);
        Activity ask = next(tab);
        assertTrue(ask instanceof AnswerActivity);
        return ask;
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Tests that read a neighbouring label by index, such as indexOf(time) - 1, depend on the
     * order that visibleTexts returns.
     */
    private static List<String> texts(Activity a) {
        return visibleTexts(a.getWindow().getDecorView());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void waitForText(Activity a, String text) throws InterruptedException {
        waitFor(() -> texts(a).contains(text));
    }

    /**
     * Returns the qaAccounts row whose openId is s1001, or null once that row has been removed.
     * Tests edit the returned row in place and expect the next screen to reflect the change.
     */
    private static JsonObject qa() {
        for (JsonElement a : table("qaAccounts")) if (a.getAsJsonObject().get("openId").getAsString().equals("s1001")) return a.getAsJsonObject();
        return null;
    }

    /**
     * Takes the first URL in the array under key, keeps only what follows its last '/', and
     * fetches the bytes StandInServer stored under that name. For example, ".../x/abc" looks up
     * "abc".
     */
    private static byte[] uploaded(JsonObject question, String key) {
        String url = question.getAsJsonArray(key).get(0).getAsString();
        return StandInServer.uploadedFile(url.substring(url.lastIndexOf('/') + 1));
    }

    /**
     * Returns null while no dialog exists or after the latest one closes, so waitFor can poll
     * before the dialog appears; otherwise returns the text of its tv_message view.
     */
    private static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : ((TextView) d.findViewById(R.id.tv_message)).getText().toString();
    }

    /**
     * Sends a single event at x 50 and the given y, with both times 0 and no meta state; a
     * negative y lies above the view.
     */
    private static void touch(View v, int action, int y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50, y, 0));
    }

    /**
     * Presses at y 400, moves to 300 and then 0, and lifts, which makes a 400-pixel upward drag.
     * The tests apply it to refresh layouts and then expect the all-loaded toast.
     */
    private static void swipeUp(View v) {
        touch(v, MotionEvent.ACTION_DOWN, 400);
        touch(v, MotionEvent.ACTION_MOVE, 300);
        touch(v, MotionEvent.ACTION_MOVE, 0);
        touch(v, MotionEvent.ACTION_UP, 0);
    }

    @Test
    public void quotaShowsTheCountOrTheVipExpiry() throws Exception {
        Activity tab = answerTab();
        Activity main = ask(tab);
        // The seed account starts with 3 questions; answer_number1 and answer_number3 hold the
        // label and the unit around that count.
        waitFor(() -> "3".equals(text(main, R.id.answer_number2)));
        assertEquals("剩余答疑次数", text(main, R.id.answer_number1));
        assertEquals("次", text(main, R.id.answer_number3));
        // a VIP not expired shows its expiry, an expired one the count
        qa().addProperty("vipAccount", "2099-01-01 08:00:00");
        Activity vip = ask(tab);
        waitFor(() -> "有效期至2099-01-01 08:00:00".equals(text(vip, R.id.answer_number1)));
        assertEquals("", text(vip, R.id.answer_number2));
        qa().addProperty("vipAccount", "2020-01-01 00:00:00");
        Activity expired = ask(tab);
        waitFor(() -> "3".equals(text(expired, R.id.answer_number2)));
        // no account: the invite text; asking offers the trial
        table("qaAccounts").remove(qa());
        Activity none = ask(tab);
        waitFor(() -> "仅向邀请用户开放体验".equals(text(none, R.id.answer_number1)));
        assertEquals("我有邀请码", text(none, R.id.answer_number2));
        click(none, R.id.send_answer);
        waitFor(() -> "你的体验次数已经用完，点击体验按钮在去兑换~~".equals(dialogMessage()));
        // Confirming the dialog must open AnswerExperienceActivity, the same screen that the
        // invite text opens in the redeem test.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(next(none) instanceof AnswerExperienceActivity);
    }

    @Test
    public void redeemACodeTypedOrScanned() throws Exception {
        // With no account row, answer_number2 shows the invite link, and that link is the way into
        // redeeming.
        table("qaAccounts").remove(qa());
        // Marks the redeemCodes row at index 1 as used; the code typed below is expected to be
        // refused in a dialog because of this.
        table("redeemCodes").get(1).getAsJsonObject().addProperty("used", true);
        Activity main = ask(answerTab());
        waitFor(() -> "我有邀请码".equals(text(main, R.id.answer_number2)));
        click(main, R.id.answer_number2);
        Activity redeem = next(main);
        assertTrue(redeem instanceof AnswerExperienceActivity);
        click(redeem, R.id.answer_experience_btn);
        // An empty input is reported by a toast, while a refused code is reported in a dialog.
        waitForToast("兑换码不能为空");
        type(redeem, R.id.answer_experience_input, "VIP30"); // used before
        click(redeem, R.id.answer_experience_btn);
        waitFor(() -> "此码为无效码或已被使用，请检查后重试".equals(dialogMessage()));
        ShadowDialog.getLatestDialog().dismiss();
        // The permissions are granted before tapping scan, so that the screen can start
        // CaptureActivity for a result.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(redeem, R.id.answer_experience_scan);
        Intent scan = shadowOf(redeem).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // Returns the capture result with the code in the extra answerCode. The redeem button is
        // pressed next without typing, so the screen must have copied the code into its input.
        shadowOf(redeem).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("answerCode", "DY2026"));
        click(redeem, R.id.answer_experience_btn);
        waitForToast("开通成功");
        // The account row removed at the start is back, holding the 5 questions that DY2026
        // grants.
        assertEquals(5, qa().get("account").getAsInt());
    }

    @Test
    public void askAQuestionWithPhotoAndVoice() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        Activity main = ask(answerTab());
        click(main, R.id.send_answer);
        Activity take = next(main);
        click(take, R.id.take_phote_camera);
        // The camera path is checked only for an output location in EXTRA_OUTPUT; the album path
        // is the one whose result the test can supply.
        assertNotNull(shadowOf(take).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        click(take, R.id.take_phote_album);
        File photo = new File(app().getCacheDir(), "q.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        // Answers the album pick with a file URI to four known bytes, so the upload can be
        // compared byte for byte further down.
        shadowOf(take).receiveResult(shadowOf(take).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        Activity send = next(take);
        // Empties the queue of started activities, so that no leftover intent from the take screen
        // is picked up by later lookups.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // the gallery's pick request, answered above
        }
        type(send, R.id.send_answer_input, "这道几何题怎么做？");
        click(send, R.id.send_answer_btn);
        // Sending before a subject has been chosen is refused with a toast.
        waitForToast("学科不能为空");
        RecyclerView subjects = send.findViewById(R.id.send_answer_recycler_view);
        // Four subject rows are expected. The test picks the one at index 1, and the stored
        // subjectCode "02" is checked against that choice.
        waitFor(() -> subjects.getChildCount() == 4);
        subjects.getChildAt(1).findViewById(R.id.send_answer_item).performClick(); // 数学
        // hold to talk; the microphone's bytes land in the recording
        View speak = send.findViewById(R.id.answer_speak);
        // External storage is set as mounted before the press; the press must then have created a
        // file under voiceRecord, which the next line lists.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        touch(speak, MotionEvent.ACTION_DOWN, 5);
        File[] rec = new File(Environment.getExternalStorageDirectory(), "voiceRecord").listFiles();
        // Overwrites the new recording with three known bytes before the release, so that the
        // uploaded audio can be matched exactly.
        Files.write(rec[0].toPath(), new byte[]{9, 8, 7});
        touch(speak, MotionEvent.ACTION_UP, 5);
        click(send, R.id.send_answer_btn);
        Activity list = next(send);
        assertTrue(list instanceof AnswerListActivity);
        // The new question is the row at index 2, after the two rows that the list tests rely on.
        JsonObject q = table("solutions").get(2).getAsJsonObject();
        assertEquals("02", q.get("subjectCode").getAsString());
        assertEquals("这道几何题怎么做？", q.get("description").getAsString());
        assertArrayEquals(new byte[]{1, 2, 3, 4}, uploaded(q, "images"));
        assertArrayEquals(new byte[]{9, 8, 7}, uploaded(q, "audios"));
        // The quota falls from 3 to 2 after one question is sent.
        assertEquals(2, qa().get("account").getAsInt());
        // listed
        String time = q.get("createTime").getAsString();
        // The list shows the question's createTime, and the text just before it is the question's
        // grade-and-subject title.
        waitForText(list, time);
        assertEquals("七年级数学", texts(list).get(texts(list).indexOf(time) - 1));
    }

    @Test
    public void aRecordingSlidUpAndLetGoIsNotSent() throws Exception {
        // Only RECORD_AUDIO is needed here, because the send screen is built directly from an
        // intent that carries the photo path.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        loggedIn("xiaoming");
        File photo = new File(app().getCacheDir(), "q.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        Activity send = Robolectric.buildActivity(SendAnswerActivity.class,
                new Intent(app(), SendAnswerActivity.class).putExtra("fileName", photo.getPath())).setup().get();
        type(send, R.id.send_answer_input, "这道几何题怎么做？");
        RecyclerView subjects = send.findViewById(R.id.send_answer_recycler_view);
        waitFor(() -> subjects.getChildCount() == 4);
        subjects.getChildAt(1).findViewById(R.id.send_answer_item).performClick();
        View speak = send.findViewById(R.id.answer_speak);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The button is pressed, then the finger slides to y -50 above it and lifts there. That
        // recording must not be sent, so the stored question carries an empty audio entry.
        touch(speak, MotionEvent.ACTION_DOWN, 5);
        touch(speak, MotionEvent.ACTION_MOVE, -50);
        touch(speak, MotionEvent.ACTION_UP, -50);
        click(send, R.id.send_answer_btn);
        // next waits for the screen that follows sending, so the table is read only after the send
        // has finished.
        next(send);
        assertEquals("", table("solutions").get(2).getAsJsonObject().getAsJsonArray("audios").get(0).getAsString());
    }

    @Test
    public void parentAskingForTheChildKeepsTheChildrenList() throws Exception {
        loggedIn("wangmama");
        // An empty fileName opens the send screen with no photo, which is enough to make it load
        // its subjects.
        Activity send = Robolectric.buildActivity(SendAnswerActivity.class,
                new Intent(app(), SendAnswerActivity.class).putExtra("fileName", "")).setup().get();
        RecyclerView subjects = send.findViewById(R.id.send_answer_recycler_view);
        waitFor(() -> subjects.getChildCount() == 4);
        // After the send screen loads, the parent's children list in UserManager must still start
        // with s1001.
        assertEquals("s1001", UserManager.getInstance().getChildren().get(0).getOpenId());
    }

    @Test
    public void myQuestionsByStateAndDate() throws Exception {
        Activity main = ask(answerTab());
        click(main, R.id.answer_list);
        Activity list = next(main);
        assertTrue(list instanceof AnswerListActivity);
        View[] tabs = new View[3]; // 全部, 未解决, 已解决
        // The list's three fragments are taken by index 0 to 2 in the tab order noted above.
        for (int k = 0; k < 3; k++) tabs[k] = ((FragmentActivity) list).getSupportFragmentManager().getFragments().get(k).getView();
        // Waits until all three tabs have loaded. The first tab must show both questions with
        // their dates of yesterday and two days ago; the second shows only 七年级英语 and the third
        // only 七年级数学.
        waitFor(() -> visibleTexts(tabs[0]).containsAll(Arrays.asList("七年级英语", "七年级数学", LocalDate.now().minusDays(1).toString(),
                LocalDate.now().minusDays(2).toString())) && visibleTexts(tabs[1]).contains("七年级英语") && visibleTexts(tabs[2]).contains("七年级数学"));
        // Each question must appear in only one of the two state tabs.
        assertFalse(visibleTexts(tabs[1]).contains("七年级数学") || visibleTexts(tabs[2]).contains("七年级英语"));
        assertTrue(visibleTexts(tabs[2]).containsAll(Arrays.asList("张老师", "一元一次方程", "时长2分钟")));
        swipeUp(tabs[0].findViewById(R.id.coupon_refresh));
        waitForToast("已经加载全部~");
    }

    @Test
    public void answeredAndRefusedQuestions() throws Exception {
        // Adds an audio URL to the first solution before the list loads; the details screen opened
        // below must then show video_layout and video_l.
        table("solutions").get(0).getAsJsonObject().getAsJsonArray("audios").add("http://127.0.0.1:7090/media/q1.mp3");
        Activity main = ask(answerTab());
        click(main, R.id.answer_list);
        Activity list = next(main);
        View solved = ((FragmentActivity) list).getSupportFragmentManager().getFragments().get(2).getView();
        waitFor(() -> visibleTexts(solved).contains("张老师"));
        // The solved tab nests lists. The first row of the outer list holds an inner list with the
        // same id, and the first row of that inner list is tapped.
        RecyclerView days = solved.findViewById(R.id.all_answer_recycler_view);
        ((RecyclerView) days.getChildAt(0).findViewById(R.id.all_answer_recycler_view)).getChildAt(0).findViewById(R.id.content).performClick();
        Activity details = next(list);
        assertTrue(details instanceof AnswerDetailsActivity);
        waitForText(details, "这道方程题怎么解？");
        String received = table("solutions").get(0).getAsJsonObject().get("receiveTime").getAsString();
        assertTrue(texts(details).containsAll(Arrays.asList("张老师", received, "一元一次方程")));
        assertEquals(View.VISIBLE, details.findViewById(R.id.video_layout).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.video_l).getVisibility());
        // the tutor's side refuses it
        HttpURLConnection c = (HttpURLConnection) new URL(list.getString(R.string.api_base_url) + "solution/solve").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write("{\"solutionId\":\"2\",\"flowStatus\":4,\"description\":\"题目图片不清楚\"}".getBytes(StandardCharsets.UTF_8));
        assertTrue(new java.util.Scanner(c.getInputStream(), "UTF-8").nextLine().contains("\"code\":200"));
        // The details screen is built directly for solution 2 through KEY_ANSWER_DETAILS, so its
        // first load already sees the refusal.
        Activity refused = Robolectric.buildActivity(AnswerDetailsActivity.class,
                new Intent(list, AnswerDetailsActivity.class).putExtra("KEY_ANSWER_DETAILS", "2")).setup().get();
        waitForText(refused, "题目图片不清楚");
        assertTrue(texts(refused).contains("老师拒接此单，再次答疑请重新发起..."));
        // A refused question hides video_l, unlike the answered one above.
        assertEquals(View.GONE, refused.findViewById(R.id.video_l).getVisibility());
    }

    @Test
    public void questionPackagesBoughtAndForSale() throws Exception {
        table("orders").get(1).getAsJsonObject().addProperty("status", 1); // w4 paid
        Activity host = answerTab();
        assertTrue(texts(host).containsAll(Arrays.asList("拍照提问", "开通服务", "更多")));
        // Waits until each of the tab's two package lists holds exactly one row.
        waitFor(() -> ((RecyclerView) host.findViewById(R.id.main_answer_list1)).getChildCount() == 1
                && ((RecyclerView) host.findViewById(R.id.main_answer_list2)).getChildCount() == 1);
        assertTrue(texts(host).containsAll(Arrays.asList("答疑题包10次", "¥2900")));
        click(host, R.id.list2_more);
        Activity bags = next(host);
        waitForText(bags, "答疑题包10次");
        swipeUp(bags.findViewById(R.id.more_answer_bag_refresh));
        waitForToast("已经加载全部~");
        ((RecyclerView) bags.findViewById(R.id.more_answer_bag_list)).getChildAt(0).findViewById(R.id.content).performClick();
        // The detail URL carries the student's openId, s1001, and the package id, w4.
        Activity web = next(bags);
        assertEquals("http://h5.example/h5/questionPackage/detail?openId=s1001&id=w4", web.getIntent().getStringExtra("web_url"));
        // its 开通服务 redeems a code as the redeem screen does
        click(host, R.id.main_answer_btn);
        Activity service = next(host);
        type(service, R.id.open_service_input, "DY2026");
        click(service, R.id.open_service_btn);
        waitForToast("开通成功");
        // DY2026 adds 5 to the seed count of 3, so the account now holds 8.
        assertEquals(8, qa().get("account").getAsInt());
    }
}
