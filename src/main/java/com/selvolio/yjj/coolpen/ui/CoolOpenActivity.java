/*
 * Screen shown while answering with a pen: it displays connection status and elapsed time,
 * collects the pen's points into strokes and passes each finished stroke to a Ticked instance. Pen
 * events arrive through mPointListener. A down point starts a new stroke and point list in shared
 * fields, moves append to that list, and an up attaches the list and hands the stroke to mTicked.
 * Ticked reports back through onTicked, onError and onCompleted, and onCompleted reduces the
 * parsed tags to title and answerList pairs that it posts on RxBus. The page closes in response to
 * RxBus events, and a disconnect event offers a reconnect.
 */
package com.selvolio.yjj.coolpen.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.e_eduspace.sellib.Ticked;
import com.e_eduspace.sellib.entity.Question;
import com.e_eduspace.sellib.entity.TickedPoint;
import com.e_eduspace.sellib.entity.TickedStroke;
import com.e_eduspace.sellib.entity.TickedTag;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.newchinese.coolpensdk.entity.NotePoint;
import com.newchinese.coolpensdk.entity.NoteStroke;
import com.newchinese.coolpensdk.listener.OnPointListener;
import com.newchinese.coolpensdk.manager.BluetoothLe;
import com.newchinese.coolpensdk.manager.DrawingboardAPI;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.App;
import com.selvolio.yjj.coolpen.entity.PointBean;
import com.selvolio.yjj.coolpen.entity.StrokeBean;
import com.selvolio.yjj.utils.RxBus;
import com.selvolio.yjj.view.base.BaseActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoolOpenActivity extends BaseActivity  implements Ticked.OnTickedListener{

    /**
     * Filled by CoolOpenActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.cool_open_page_2)  View cool_open_page_2;
    @BindView(R.id.cp_page2_bluetooth_ivstatus) TextView cp_page2_bluetooth_ivstatus;
    @BindView(R.id.cp_page2_status_des)   TextView cp_page2_status_des;
    @BindView(R.id.cp_page2_time)   TextView cp_page2_time;
    @BindView(R.id.cp_page2_btcamcle)   Button cp_page2_btcamcle;

    /**
     * Created with bounds by createDrawable, because setCompoundDrawables draws nothing for a
     * drawable whose bounds were never set.
     */
    Drawable drawable_status_blue_connected;
    Drawable drawable_status_blue_disconnected;

    /**
     * Single-thread executor created in onPostCreate and shut down in onDestroy.
     */
    private ExecutorService mExecutor;
    /**
     * Written by onPointDown and read by onPointMove and onPointUp, so a new down replaces any
     * stroke that never received its up.
     */
    private TickedStroke currentStroke;//当前画笔
    private List<TickedPoint> currentPoints;//当前画笔包含的传输点

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_cool_open;
    }

    @Override
    protected void initViewsAndEvents() {
        // Runs before the bus subscriptions, so both status drawables already exist by the time a
        // disconnect event uses one.
        initSomeData();
        initRxBus();

    }

    private void initSomeData() {

        drawable_status_blue_connected = createDrawable(R.drawable.cp_bluetooth_connected);
        drawable_status_blue_disconnected = createDrawable(R.drawable.cp_bluetooth_disconnected);

        // Preset because interval emits its first value, 0, only after the first one-second delay.
        cp_page2_time.setText("00:00:00");
        // Emits 0, 1, 2 and so on once a second on the main thread, so calculateTime can set the
        // text directly.
        addDisposable(Flowable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(this::calculateTime));

        // The cancel button goes through onBackPressed, so it shows the same exit confirmation as
        // the back key.
        cp_page2_btcamcle.setOnClickListener(v ->{
            onBackPressed();

        });

    }

    /**
     * Reads the connection flag kept by App instead of waiting for a bus event, so the icon is
     * correct after the screen resumes.
     */
    private void refreshBlueIcon(){
        boolean connected = App.getInstance().isCoolpenConnected();
        cp_page2_bluetooth_ivstatus.setCompoundDrawables(null,
                connected ? drawable_status_blue_connected:drawable_status_blue_disconnected,
                null,null);
        cp_page2_bluetooth_ivstatus.setText(connected?"已连接":"已断开");
    }

    private void initRxBus(){

        addDisposable(
                RxBus.get().toFlowable(RxBus.RxEvent.class)
                        .subscribe(s -> {
                            // Either code closes this page, which lets other parts of the app
                            // close it through the bus.
                            if ("COOLPEN_FINISH_PAGE".equals(s.code)
                                    || "COOLPEN_TEST_SUCCESS".equals(s.code)){
                                finish();
                            }
                        })
        );


        // Separate subscription for plain string events: a connect success is ignored, while a
        // disconnect updates the icon and asks whether to reconnect.
        addDisposable(
                RxBus.get().toFlowable(String.class).subscribe(s -> {

                    //连接状态反馈，
                    if("COOLPEN_CONNSTATUS_SUCCESS".equals(s)){  //连接成功
                    } else if ("COOLPEN_DIS_CONNSTATUS_SUCCESS".equals(s)){ //连接断开
                        if (drawable_status_blue_disconnected != null && cp_page2_bluetooth_ivstatus != null) {
                            cp_page2_bluetooth_ivstatus.setCompoundDrawables(null,
                                    drawable_status_blue_disconnected,
                                    null, null);
                            cp_page2_bluetooth_ivstatus.setText("已断开");
                            showMessageCenterCustomDialog("连接已断开请重新连接", "重新连接", "退出", false, (view1)->{
                                // Reconnect enables Bluetooth and opens CoolPenConnectActivity
                                // with closeStatu false; nothing here finishes this page.
                                BluetoothLe.getDefault().enableBluetooth();

                                Intent intent = new Intent(mContext, CoolPenConnectActivity.class);
                                intent.putExtra("closeStatu",false);
                                customDialog.dismiss();
                                startActivity(intent);
                            }, (view12)->{
                                // Exit is requested through the bus rather than by calling
                                // finish(), the same route onBackPressed takes.
                                RxBus.get().post("COOLPEN_FINISH_PAGE","");
                                customDialog.dismiss();
                            });
                        }
                    }
                })
        );

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshed on each resume, for example after returning from the connect screen.
        refreshBlueIcon();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Runs after super.onPostCreate; the executor is created right after the pen API is set
        // up.
        initCoolAPI();
        this.mExecutor = Executors.newSingleThreadExecutor();
    }


    /**
     * Shared pen API singleton; the listener installed on it is removed in onDestroy.
     */
    DrawingboardAPI mAPI;
    private Ticked mTicked;
    /**
     * True from a down point until the next up; an up with no down before it is ignored.
     */
    private boolean mDown;
    private void initCoolAPI() {
        mAPI = DrawingboardAPI.getInstance();
        mAPI.init(this, "");
        mAPI.setBookSize(155.0f, 210.0f);
        // The listener is attached before permission is requested, so points can arrive while
        // mTicked is still null, and onPointUp then skips parsing.
        mAPI.setOnPointListener(mPointListener);

        addDisposable(new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted ->{
                    // mTicked is built only if both storage permissions are granted; otherwise it
                    // stays null and no stroke is ever parsed.
                    if (granted) {
                        Log.d("COOLPEN", "initCoolAPI: sdcard 权限通过");
                        mTicked = new Ticked.Builder()
                                .addSalt(strings -> new GsonBuilder()
                                        .serializeNulls()
                                        .create()
                                        .fromJson(strings[1], new TypeToken<List<Question>>() {
                                        }.getType())
                                ).build();
                        mTicked.setOnTickedLisener(CoolOpenActivity.this);
                    } else {
                        showToast("请在设置中打开相关权限，否则某些功能可能无法实现！");
                    }
                }));
    }
    protected OnPointListener mPointListener = new OnPointListener() {

        @Override
        public void onStrokeCached(int eventType, NoteStroke strokestatus) {
            Log.e("COOLPEN","onStrokeCached:"+strokestatus.toString());
        }
        @Override
        public void onPointCatched(int eventType, NotePoint point) {
            Log.e("COOLPEN","onPointCatched:"+point.toString());
            // Point type 1 starts a stroke, 2 extends it and 3 ends it; any other type is ignored.
            if (point.getPointType() == 1) {
                onPointDown(point);
                mDown = true;
            } else if (point.getPointType() == 2) {
                onPointMove(point);
            } else if (mDown && point.getPointType() == 3) {//当mDown为true才会触发
                onPointUp(point);//抬笔以后状态
                mDown = false;
            }
        }
        @Override
        public void onPageIndexChanged(int PageIndex, NotePoint point) {
            Log.e("COOLPEN", "onPageIndexChanged:" + point.getPageIndex());
        }

    };

    protected void onPointDown(NotePoint point) {
        mExecutor.submit(()->null);
        // Each down starts a new StrokeBean tagged with the point's page index, replacing any
        // stroke left open.
        currentStroke = new StrokeBean();
        currentStroke.setPageIndex(point.getPageIndex());
        currentPoints = new ArrayList<>();
        // The down point becomes the first entry of the new list.
        currentPoints.add(PointBean.getTickedPoint(point));
    }

    protected void onPointMove(NotePoint point) {
        mExecutor.submit(()->null);
        // A move arriving before any down finds currentPoints null and is ignored.
        if (currentPoints == null) {
            return;
        }
        currentPoints.add(PointBean.getTickedPoint(point));
    }

    protected void onPointUp(NotePoint point) {
        mExecutor.submit(()->null);
        // setPointList is called only here, so the stroke holds its points only from the lift on.
        currentStroke.setPointList(currentPoints);
        // Without storage permission mTicked is null and the finished stroke is dropped.
        if (mTicked != null){
            mTicked.dispose(currentStroke);
        }
    }

    @Override
    public void onTicked(TickedTag tickedTag) {
//        TickedTag转换为json字符串
        String s = new GsonBuilder().serializeNulls().create().toJson(tickedTag);
        Log.e("COOLPEN",s);
    }

    @Override
    public void onError(String s) {
        Log.e("COOLPEN",s);
    }

    @Override
    public void onCompleted(List<TickedTag> tickedTags, long l) {
//        将解析到的所有笔数据数据转换为json字符串
        String s = new GsonBuilder().serializeNulls().create().toJson(tickedTags);
//        打印json字符串
        Log.e("COOLPEN",s);
        Log.d("COOLPEN", "onTicked: 提交试卷，解析传递过来的json");
        try {
            JSONArray jsonArray = new JSONArray(s);
            JSONArray stringJSONArray =new JSONArray();
            // If any element lacks answerList or title, getJSONArray or getString throws, the
            // catch below prints the error and nothing is posted.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                JSONArray answerList = jsonObject.getJSONArray("answerList");
                String title = jsonObject.getString("title");
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("answerList",answerList);
                jsonObject1.put("title",title);
                stringJSONArray.put(jsonObject1);
            }
            // Posted on the UI thread under COOLPEN_H5_JS as a JSON array string shaped like
            // [{"answerList":[...],"title":"..."}].
            runOnUiThread(() -> RxBus.get().post("COOLPEN_H5_JS",stringJSONArray.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the listener stops the shared DrawingboardAPI from calling into this destroyed
        // activity through mPointListener.
        if (mAPI != null) {
            Log.d("COOLPEN", "取消神笔笔迹监听，清除缓存");
            mAPI.clearCache();
            mAPI.setOnPointListener(null);
        }
        if (mExecutor != null) {
            // shutdown lets tasks already submitted finish but accepts no new ones.
            mExecutor.shutdown();
        }
    }

    @Override
    public void onBackPressed() {
        // Back only opens a confirmation: cancelling keeps the page open, and confirming posts
        // COOLPEN_FINISH_PAGE instead of finishing directly.
        showCustomDialog("注意", "是否直接退出神笔答题？", "确认", "取消", (view)->{
            customDialog.dismiss();

            RxBus.get().post("COOLPEN_FINISH_PAGE","");

        });
    }






    private void showMessageCenterCustomDialog(String message,String ok, String cancle, boolean cancleable, View.OnClickListener okListener, View.OnClickListener cancleListener){

        // tv_message is looked up in what the base showCustomDialog returns and centred for this
        // message-only dialog.
        TextView tv_message = (TextView) showCustomDialog(null, message, ok, cancle, cancleable,0,0, okListener,cancleListener).findViewById(R.id.tv_message);
        tv_message.setGravity(Gravity.CENTER);
    }

    private void showCustomDialog(String title, String message, String btOK, String btCancle, View.OnClickListener listener){
        // Supplies fixed extra arguments to the seven-argument base overload.
        showCustomDialog(title, message, btOK, btCancle, 0, 250, listener);
    }


    private Drawable createDrawable(int iconId){
        Drawable drawable = ContextCompat.getDrawable(mContext, iconId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * Example: 3725 seconds gives h = 1, m = 2, s = 5, which is shown as "01:02:05".
     */
    private void calculateTime(Long number){
        int h = (int) ((number / 60) / 60);
        int m = (int) ((number / 60) % 60);
        int s = (int) (number % 60);
        cp_page2_time.setText(fillZero(h) + ":" + fillZero(m) + ":" + fillZero(s));
    }

    /**
     * Pads single digits only: 7 becomes "07", 12 stays "12", and 100 hours stays "100".
     */
    public String fillZero(int mun) {
        String mString;
        if (mun < 10) {
            mString = "0" + mun;
        } else {
            mString = "" + mun;
        }
        return mString;
    }
}
