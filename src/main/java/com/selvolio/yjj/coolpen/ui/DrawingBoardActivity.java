/*
 * Shows a full-screen board that mirrors pen input. DrawingboardAPI's OnPointListener receives
 * points, strokes and page changes and reposts them on EventBus only while this activity is at the
 * top of the task. This instance's own @Subscribe handlers then draw each point and clear the
 * canvas on a page change; strokes are also sent through MqttUtil, which initData prepares by
 * calling App.initMqtt. EventBus registration in onCreate is paired with unregistration in
 * onDestroy, which also detaches the SDK listener.
 */
package com.selvolio.yjj.coolpen.ui;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.newchinese.coolpensdk.entity.NotePoint;
import com.newchinese.coolpensdk.entity.NoteStroke;
import com.newchinese.coolpensdk.listener.OnPointListener;
import com.newchinese.coolpensdk.manager.DrawingBoardView;
import com.newchinese.coolpensdk.manager.DrawingboardAPI;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.App;
import com.selvolio.yjj.eventbus.OnPageIndexChangedEvent;
import com.selvolio.yjj.eventbus.OnPointCatchedEvent;
import com.selvolio.yjj.eventbus.OnStrokeCatchedEvent;
import com.selvolio.yjj.utils.MqttUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//做题纸 - 做题工作台
public class DrawingBoardActivity extends AppCompatActivity {

    @BindView(R.id.page_draw_board_view)
    DrawingBoardView pageDrawBoardView;
    //判断当前栈顶activity是否是本activity
    private String topName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawing_board);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        topName = getTopAct();
        ButterKnife.bind(this);
        initState();
        initData();
        initPenListener();
        // Clears the canvas once more on a later pass of the main message loop, after onCreate has
        // returned.
        new Handler().post(() -> pageDrawBoardView.clearCanvars());
    }

    private void initState() {
        //注册eventbus
        EventBus.getDefault().register(this);
    }

    private void initData() {
        pageDrawBoardView.clearCanvars();
        DrawingboardAPI.getInstance().setBookSize(133, 183);
        App.getInstance().initMqtt();
    }

    //接收画笔传来的画笔坐标,按fromType来判断是通过哪里来的
    @Subscribe
    public void onEvent(OnPointCatchedEvent event) {
        NotePoint notePoint = event.getNotePoint();
        int fromType = event.getFromType();
        switch (fromType) {
            default:
                pageDrawBoardView.drawLine(notePoint);
                break;
        }
    }

    @Subscribe
    public void onEvent(OnStrokeCatchedEvent event) {
        NoteStroke noteStroke = event.getNoteStroke();
        int fromType = event.getFromType();

        switch (fromType) {
            default:
                break;
        }
    }

    @Subscribe
    public void onEvent(OnPageIndexChangedEvent event) {
        NotePoint notePoint = event.getNotePoint();
        int fromType = event.getFromType();
        // Clearing is moved onto the UI thread, and the null check covers a view that is no longer
        // bound.
        runOnUiThread(() -> {
            if (pageDrawBoardView != null) {
                pageDrawBoardView.clearCanvars();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the SDK cache and detaching the listener stop pen data from being handled after
        // the board closes.
        DrawingboardAPI.getInstance().clearCache();
        DrawingboardAPI.getInstance().setOnPointListener(null);
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    private void initPenListener() {
        DrawingboardAPI.getInstance().setOnPointListener(new OnPointListener() {
            @Override
            public void onStrokeCached(int fromType, NoteStroke noteStroke) {
                Log.e("test_draw", "onStrokeCached:" + noteStroke.toString());
                topName = getTopAct();
                /**
                 * 判断当前展示的Activity
                 */
                if (DrawingBoardActivity.class.getName().equals(getTopAct())) {
                    EventBus.getDefault().post(new OnStrokeCatchedEvent(fromType, noteStroke));
                    MqttUtil.getInstance().sendPointMessage(noteStroke);
                }

            }

            @Override
            public void onPointCatched(int fromType, NotePoint notePoint) {
                Log.e("test_draw", "onPointCatched:" + notePoint.toString());
                if (DrawingBoardActivity.class.getName().equals(topName)) {
                    EventBus.getDefault().post(new OnPointCatchedEvent(fromType, notePoint));
                }


            }

            @Override
            public void onPageIndexChanged(int fromType, NotePoint notePoint) {
                Log.e("test_draw", "onPageIndexChanged:" + notePoint.getPageIndex());
                topName = getTopAct();
                /**
                 * 判断当前展示的Activity
                 */
                if (DrawingBoardActivity.class.getName().equals(topName)) {
                    EventBus.getDefault().post(new OnPageIndexChangedEvent(fromType, notePoint));
                }
            }
        });


    }

    public String getTopAct() {
        ActivityManager manager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        // Takes the first entry of the running-task list and returns the fully qualified class
        // name of its top activity, which is what the comparisons with Class.getName expect.
        ActivityManager.RunningTaskInfo runningTaskInfo = manager.getRunningTasks(1).get(0);
        ComponentName cn = runningTaskInfo.topActivity;
        String shortClassName = cn.getClassName();
        return shortClassName;
    }


}
