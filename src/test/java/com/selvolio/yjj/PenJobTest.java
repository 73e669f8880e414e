/*
 * Robolectric tests of the smart-pen flow: pairing on CoolPenConnectActivity, answering a paper in
 * WebActivity with pen strokes, and the drawing board that publishes strokes over MQTT. Before
 * each test the Bluetooth, location, wake-lock and storage permissions are granted, xiaoming is
 * logged in and the default Bluetooth adapter is enabled. Strokes are fed as three NotePoints
 * straight into DrawingboardAPI. The running-task list is replaced with a single task, so the app
 * routes each stroke by the screen it believes is on top. Assertions read the JavaScript last
 * evaluated in the page's WebView, values stored in Hawk, App's connected address and the MQTT
 * records of StandInServer.
 */
package com.selvolio.yjj;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.e_eduspace.sellib.Ticked;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.newchinese.coolpensdk.entity.NotePoint;
import com.newchinese.coolpensdk.manager.BluetoothLe;
import com.newchinese.coolpensdk.manager.DrawingboardAPI;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.orhanobut.hawk.Hawk;
import com.selvolio.yjj.constant.App;
import com.selvolio.yjj.coolpen.ui.CoolOpenActivity;
import com.selvolio.yjj.coolpen.ui.CoolPenConnectActivity;
import com.selvolio.yjj.coolpen.ui.DrawingBoardActivity;
import com.selvolio.yjj.utils.HawkPaperDAO;
import com.selvolio.yjj.view.activity.MainActivity;
import com.selvolio.yjj.view.activity.WebActivity;
import com.selvolio.yjj.view.inf.AndroidInterface;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import standin.StandInServer;
import standin.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Connect the pen and answer a paper with it, the drawing board streaming strokes over MQTT. */
public class PenJobTest extends AppTest {
    /**
     * A paper for s1001 with pid P77 and examCode E1, opened by paper().
     */
    private static final String PAPER = "http://h5.example/h5/paper?openId=s1001&pid=P77&examCode=E1&submitType=4";
    /**
     * Question 1 has two boxes on page 1, A at x 10–20 and B at x 30–40, both at y 10–20; question
     * 2 has C at x 10–20, y 40–50. A stroke from (33,12) to (35,14) falls in B, and one from
     * (12,42) to (14,44) falls in C.
     */
    private static final String BOXES = "[{\"title\":\"1\",\"pageIndex\":1,\"boxes\":[{\"answer\":\"A\",\"left\":10,\"top\":10,\"right\":20,\"bottom\":20},"
            + "{\"answer\":\"B\",\"left\":30,\"top\":10,\"right\":40,\"bottom\":20}]},"
            + "{\"title\":\"2\",\"pageIndex\":1,\"boxes\":[{\"answer\":\"C\",\"left\":10,\"top\":40,\"right\":20,\"bottom\":50}]}]";

    private Activity main;

    @Before
    public void mainWithBluetooth() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WAKE_LOCK,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = loggedIn("xiaoming");
        assertTrue(main instanceof MainActivity);
        BluetoothAdapter.getDefaultAdapter().enable();
    }

    /** Main's "+" → pen → pairing screen. */
    private Activity penButton() throws Exception {
        ((View) field(main, "actionButton")).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((FloatingActionMenu) field(main, "mCircleMenu")).getSubActionItems().get(3).view.performClick();
        return next(main);
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so the field must be declared
        // there and not in a superclass.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Step 2 lists the pen; tapping its row connects it. */
    private static void connect(Activity pairing) throws Exception {
        // Tapping the listed pen's row connects it; the wait ends when the row shows the connected
        // label.
        tapText(pairing, "连接");
        waitFor(() -> texts(pairing).contains("已连接"));
    }

    private static List<String> texts(Activity screen) {
        return StartApp.visibleTexts(screen.getWindow().getDecorView());
    }

    private static void top(Class<?> cls) {
        // Replaces the task list with one task whose top activity is cls, which is what the app
        // reads when it decides where a stroke goes.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), cls);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    private static void stroke(int page, float x, float y) {
        DrawingboardAPI api = DrawingboardAPI.getInstance();
        // The three points share the page, step the second argument through 1, 2 and 3, move one
        // unit diagonally each time and are 10 ms apart; the drawing-board test expects these
        // values back in order.
        api.feedPoint(new NotePoint(page, 1, x, y, 1000, 5, 6));
        api.feedPoint(new NotePoint(page, 2, x + 1, y + 1, 1010, 5, 7));
        api.feedPoint(new NotePoint(page, 3, x + 2, y + 2, 1020, 5, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static WebView webView(View view) {
        // Searches depth-first and keeps the last WebView it finds, because later matches
        // overwrite earlier ones; returns null when there is none.
        if (view instanceof WebView) return (WebView) view;
        WebView found = null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) view).getChildAt(i));
            if (w != null) found = w;
        }
        return found;
    }

    private static Activity paper() {
        return Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("web_url", PAPER)).setup().get();
    }

    private static void dialogButton(String message, int button) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Checks that the latest dialog is showing the expected message before clicking;
        // performClick returns true only when a click listener ran.
        assertTrue(dialog.isShowing());
        assertEquals(message, ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        assertTrue(dialog.findViewById(button).performClick());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String button(Activity pairing) {
        return ((TextView) pairing.findViewById(R.id.coolpen_conn_bt_next)).getText().toString();
    }

    @Test
    public void connectThePenThenAnswerAPaperWithIt() throws Exception {
        Activity pairing = penButton();
        assertTrue(pairing instanceof CoolPenConnectActivity);
        assertTrue(texts(pairing).contains("配对"));
        // The first tap moves to step 2, where the pen is listed.
        click(pairing, R.id.coolpen_conn_bt_next);
        connect(pairing);
        // Connecting records the pen's address in App and stores a non-empty writePenKey in Hawk.
        assertEquals(BluetoothLe.PEN_ADDRESS, App.getInstance().getCoolpenConnectedAddress());
        assertFalse(Hawk.get("writePenKey", "").isEmpty());
        // Once connected, the button closes the pairing screen.
        assertEquals("关闭", button(pairing));
        click(pairing, R.id.coolpen_conn_bt_next);
        assertTrue(pairing.isFinishing());

        Activity web = paper();
        WebView page = webView(web.getWindow().getDecorView());
        // With the pen connected, the page is told penState("1") after it loads, and opening the
        // paper stores a time for s1001 and P77.
        waitFor(() -> "penState(\"1\")".equals(shadowOf(page).getLastEvaluatedJavascript()));
        assertFalse(HawkPaperDAO.queryTimeBy("s1001", "P77").isEmpty());

        // With WebActivity on top, the first stroke tells the page that answering started and
        // opens CoolOpenActivity; that stroke comes before loadPaper, so it marks no answer.
        top(WebActivity.class);
        stroke(1, 50, 50);
        assertEquals("penState(\"answerStart\")", shadowOf(page).getLastEvaluatedJavascript());
        Activity answering = next(web);
        assertTrue(answering instanceof CoolOpenActivity);
        assertTrue(texts(answering).contains("已连接"));

        Ticked.loadPaper("P77", BOXES);
        stroke(1, 33, 12);
        stroke(1, 12, 42);
        String js = shadowOf(page).getLastEvaluatedJavascript();
        // The call is smartPenSubmit("…"): substring(16, length - 2) drops the 16-character prefix
        // and the closing quote and bracket, and unescaping the quotes leaves the answer JSON, B
        // for question 1 and C for question 2.
        assertTrue(js, js.startsWith("smartPenSubmit(\""));
        assertEquals(new JsonParser().parse("[{\"title\":\"1\",\"answerList\":[\"B\"]},{\"title\":\"2\",\"answerList\":[\"C\"]}]"),
                new JsonParser().parse(js.substring(16, js.length() - 2).replace("\\\"", "\"")));

        ((AndroidInterface) shadowOf(page).getJavascriptInterface("android")).goToBluepenResultPage(1, "http://h5.example/h5/paperResult?pid=P77");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(answering.isFinishing());
        assertEquals("http://h5.example/h5/paperResult?pid=P77", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void drawingBoardStreamsEachStrokeToTheBroker() throws Exception {
        // closeStatu 2 makes the final step offer the drawing board instead of closing.
        Activity pairing = Robolectric.buildActivity(CoolPenConnectActivity.class,
                new Intent().putExtra("closeStatu", 2)).setup().get();
        click(pairing, R.id.coolpen_conn_bt_next);
        connect(pairing);
        assertEquals("去画板", button(pairing));
        top(DrawingBoardActivity.class);
        click(pairing, R.id.coolpen_conn_bt_next);
        assertTrue(next(pairing) instanceof DrawingBoardActivity);
        // Once open, the board subscribes for s1001 on "edusky".
        waitFor(() -> StandInServer.mqttSubscribed("s1001", "edusky"));

        // While main is on top the page-2 stroke is not published; only the page-3 stroke made
        // with the board on top is, so exactly one message arrives.
        top(MainActivity.class);
        stroke(2, 10, 20);
        top(DrawingBoardActivity.class);
        stroke(3, 10, 20);
        waitFor(() -> !StandInServer.mqttMessages().isEmpty());
        assertEquals(1, StandInServer.mqttMessages().size());
        JsonObject sent = new JsonParser().parse(StandInServer.mqttMessages().get(0)).getAsJsonObject();
        assertEquals("s1001", sent.get("joinCode").getAsString());
        assertEquals("3", sent.get("page").getAsString());
        // Each point is sent as five strings: x and y as floats, the time, then the last two
        // NotePoint arguments.
        assertEquals(new JsonParser().parse("[[\"10.0\",\"20.0\",\"1000\",\"5\",\"6\"],[\"11.0\",\"21.0\",\"1010\",\"5\",\"7\"],"
                + "[\"12.0\",\"22.0\",\"1020\",\"5\",\"0\"]]"), sent.get("d"));
    }

    @Test
    public void pairingNeedsBluetoothAndDisconnectForgetsThePen() throws Exception {
        // With Bluetooth off, the next button shows a warning dialog and the screen stays on its
        // first step.
        BluetoothAdapter.getDefaultAdapter().disable();
        Activity pairing = penButton();
        click(pairing, R.id.coolpen_conn_bt_next);
        dialogButton("手机蓝牙为关闭状态，将不能使用酷神笔。您可以在设置→蓝牙→设置为“开启蓝牙”。", R.id.tv_confirm);
        assertEquals("下一步", button(pairing));

        BluetoothAdapter.getDefaultAdapter().enable();
        // After Bluetooth is enabled, two taps reach the pen list without finishing the screen.
        click(pairing, R.id.coolpen_conn_bt_next);
        click(pairing, R.id.coolpen_conn_bt_next);
        assertFalse(pairing.isFinishing());
        connect(pairing);
        // Tapping the connected row asks whether to disconnect, and confirming shows the
        // disconnected toast.
        tapText(pairing, "已连接");
        dialogButton("已经连接酷神笔，是否断开连接？", R.id.tv_confirm);
        waitForToast("连接断开");
        // Hawk returns the "kept" default only when the key has no value, so an empty string shows
        // the key was overwritten with "" rather than deleted.
        assertEquals("", Hawk.get("writePenKey", "kept"));
        assertEquals("", App.getInstance().getCoolpenConnectedAddress());
        assertTrue(texts(pairing).contains("连接"));
        assertFalse(texts(pairing).contains("已连接"));
    }

    @Test
    public void paperAsksForThePenFirstAndALostPenEndsTheAnswer() throws Exception {
        Activity web = paper();
        WebView page = webView(web.getWindow().getDecorView());
        // No pen is connected, so the page is told penState("0").
        waitFor(() -> "penState(\"0\")".equals(shadowOf(page).getLastEvaluatedJavascript()));
        AndroidInterface bridge = (AndroidInterface) shadowOf(page).getJavascriptInterface("android");
        bridge.connectBluePen("");
        Activity pairing = next(web);
        assertTrue(pairing instanceof CoolPenConnectActivity);
        // Back asks whether to leave pen answering; cancelling keeps the pairing screen open.
        pairing.onBackPressed();
        dialogButton("是否直接退出神笔答题？", R.id.tv_cancle);
        click(pairing, R.id.coolpen_conn_bt_next);
        connect(pairing);
        // Pairing that was started from a paper offers to go and answer; tapping it opens
        // CoolOpenActivity and finishes pairing.
        assertEquals("去做题", button(pairing));
        click(pairing, R.id.coolpen_conn_bt_next);
        assertTrue(next(pairing) instanceof CoolOpenActivity);
        assertTrue(pairing.isFinishing());

        // With the pen now connected, the bridge opens the answering screen directly.
        bridge.connectBluePen("");
        Activity answering = next(web);
        assertTrue(answering instanceof CoolOpenActivity);
        // Losing the connection shows the disconnected label and a dialog; cancelling finishes
        // both the answering screen and the paper.
        BluetoothLe.getDefault().disconnectBleDevice();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(texts(answering).contains("已断开"));
        dialogButton("连接已断开请重新连接", R.id.tv_cancle);
        assertTrue(answering.isFinishing());
        assertTrue(web.isFinishing());
    }
}
