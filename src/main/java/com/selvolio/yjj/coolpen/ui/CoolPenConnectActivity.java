/*
 * Runs a two-step pairing screen for the pen. Step 1 cycles instruction images until the bottom
 * button is pressed. Step 2 lists devices that the BluetoothLe scanner finds and lets the user
 * connect to one or disconnect it. Scan results come in through OnBleScanListener and are added to
 * coolpenDatas, the list behind the adapter. Connection outcomes come back as strings on RxBus;
 * they hide the loading overlay, record the connected address in App and recolor the bottom
 * button. curOperateStep decides the visible layout, the bottom-button and back behaviour, and
 * whether the carousel advances, while closeStatu from the intent picks where a connected user
 * goes next.
 */
package com.selvolio.yjj.coolpen.ui;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.newchinese.coolpensdk.listener.OnBleScanListener;
import com.newchinese.coolpensdk.listener.OnReadRssiListener;
import com.newchinese.coolpensdk.manager.BluetoothLe;
import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.App;
import com.selvolio.yjj.utils.RxBus;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.widgets.NoScrollViewPager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CoolPenConnectActivity extends BaseActivity {
    @BindView(R.id.app_title_layout)
    View app_title_layout;
    @BindView(R.id.app_title_back)
    View app_title_back;
    @BindView(R.id.app_title_text)
    TextView app_title_text;
    @BindView(R.id.coolpen_conn_bt_next)
    Button coolpen_conn_bt_next;
    // 步骤
    @BindView(R.id.coolpen_conn_viewpager_step)
    NoScrollViewPager coolpen_conn_viewpager_step;
    @BindView(R.id.coolpen_conn_layout_step)
    View coolpen_conn_layout_step;
    // STEP2
    @BindView(R.id.coolpen_conn_tv_des)
    TextView coolpen_conn_tv_des;
    @BindView(R.id.coolpen_conn_layout_refresh)
    TextView layout_refresh;
    @BindView(R.id.coolpen_conn_layout_recycleview)
    RecyclerView layout_recycleview;

    /**
     * 1 means the instruction carousel; refreshByStep and the button handler treat any other value
     * as the device-list step.
     */
    private int curOperateStep = 1;
    /**
     * Address of the row most recently tapped to connect; it is copied into App only when the
     * success event arrives, and reset to "" on disconnect.
     */
    private String toConnectedAddress = "";
    /**
     * Three carousel images; the timer in initViewPager picks pages with modulo 3, so changing the
     * number of images needs both places updated.
     */
    int[] stepDrawableIds = {R.drawable.coolpen_conn_step_1, R.drawable.coolpen_conn_step_2, R.drawable.coolpen_conn_step_3};
    private List<BluetoothDevice> coolpenDatas;
    private BaseQuickAdapter<BluetoothDevice, BaseViewHolder> adapter;
    private String des_string_1 = "1.长按库神笔上方按钮，直至指示灯持续闪烁。\n2.在设备列表中选择库神笔的ID名称，进行连接。";
    private String des_string_2 = "注：如未找到库神笔设备，请检查是否打开手机蓝牙或正确开启库神笔蓝牙。";
    private String des_string_3 = "手机蓝牙为关闭状态，将不能使用酷神笔。您可以在设置→蓝牙→设置为“开启蓝牙”。";
    /**
     * 0 closes the page, 1 opens CoolOpenActivity and 2 opens DrawingBoardActivity once a pen is
     * connected; any other value leaves the button text unchanged and makes the connected tap do
     * nothing.
     */
    private int closeStatu;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_coolpen_connect;
    }

    @Override
    protected void initViewsAndEvents() {
        // Defaults to 0 (close) when the extra is absent; it must be read before initCenterLayout,
        // whose refreshByStep call uses it for the button text.
        closeStatu = getIntent().getIntExtra("closeStatu", 0);//0 - 关闭,1-去做题,2-去画板
        Log.d("COOLPEN", "神笔连接成功时底部按钮功能状态 " + closeStatu);
        requestPermissions();
        initAppTitleBar();
        initViewPager();
        initRxBus();
        // The listener uses coolpenDatas and adapter, which initCenterLayout creates a few lines
        // later; this works because no scan starts until after that call.
        BluetoothLe.getDefault().setOnBleScanListener(new OnBleScanListener() {
            @Override
            public void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
                Log.i("COOLPEN", device.getAddress());
                // BluetoothDevice equality compares addresses, so repeated advertisements from one
                // pen produce a single row.
                if (!coolpenDatas.contains(device)) {
                    coolpenDatas.add(device);
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onScanCompleted() {
                Log.i("controll", "监听停止扫描");
            }
        });
        initCenterLayout();

        // Only the row's connect button is registered for child clicks. Scanning stops first; if
        // any pen is already connected, the tapped row only offers a disconnect, otherwise that
        // row's device is connected.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            stopscan();
            boolean coolpenConnected = App.getInstance().isCoolpenConnected();
            if (coolpenConnected) {
                showCustomDialog(null, "已经连接酷神笔，是否断开连接？", "确认", "取消", v -> {
                    toConnectedAddress = "";
                    // App's address is cleared at once, before the disconnect event arrives, so
                    // the rows redraw as unconnected right away.
                    App.getInstance().setCoolpenConnectedAddress(toConnectedAddress);
                    coolpen_conn_bt_next.setBackgroundResource(R.drawable.coolpen_conn_bt_next_gray);
                    adapter.notifyDataSetChanged();
                    customDialog.dismiss();
                    disconnect();
                });
            } else {
                showFullScreenLoading();
                BluetoothDevice bluetoothDevice = coolpenDatas.get(position);
                App.getInstance().setDevice(bluetoothDevice);
                toConnectedAddress = bluetoothDevice.getAddress();
                // The loading overlay shown above is hidden by a success, failure or disconnect
                // string on RxBus, or by connect itself when Bluetooth is off.
                connect(toConnectedAddress);
            }
        });

        // On step 1 the list opens and scanning begins only if Bluetooth is on; on step 2 a tap
        // does nothing until a pen is connected, matching the gray button.
        coolpen_conn_bt_next.setOnClickListener(v -> {
            if (curOperateStep == 1) {// 下一步到扫描页面
                if (BluetoothLe.getDefault().isBluetoothOpen()) {
                    curOperateStep = 2;
                    refreshByStep(curOperateStep);
                    scan();
                } else {
                    showCustomDialog(null, des_string_3, "好", v1 -> customDialog.dismiss());
                }
            } else {// 已经连接酷神笔需要有效动作
                boolean coolpenConnected = App.getInstance().isCoolpenConnected();
                if (coolpenConnected) {
                    if (closeStatu == 0) {//关闭
                        finish();
                    } else if (closeStatu == 1) {//去做题
                        readyGoThenKill(CoolOpenActivity.class);
                    } else if (closeStatu == 2) {//去画板
                        readyGoThenKill(DrawingBoardActivity.class);
                    }
                }
            }
        });
        // 关闭终端页面当前页面的请情况处理
        addDisposable(RxBus.get().toFlowable(RxBus.RxEvent.class).subscribe(s -> {
            if ("COOLPEN_FINISH_PAGE".equals(s.code)) {
                finish();
            }
        }));
        // Reaches 2 here only when initCenterLayout found a pen already connected, so the page
        // reopens straight into a scanning list.
        if (curOperateStep == 2) scan();
    }

    private void initRxBus() {
        // Success stores the pending address in App and brightens the button; a disconnect event
        // clears the local address and grays the button; a failure only removes the overlay,
        // leaving toConnectedAddress set until the next tap.
        addDisposable(RxBus.get().toFlowable(String.class).subscribe(s -> {
            if ("COOLPEN_CONNSTATUS_SUCCESS".equals(s)) {
                hideFullScreenLoading();
                App.getInstance().setCoolpenConnectedAddress(toConnectedAddress);
                coolpen_conn_bt_next.setBackgroundResource(R.drawable.coolpen_conn_bt_next);
                adapter.notifyDataSetChanged();
            } else if ("COOLPEN_DIS_CONNSTATUS_SUCCESS".equals(s)) {
                hideFullScreenLoading();
                toConnectedAddress = "";
                coolpen_conn_bt_next.setBackgroundResource(R.drawable.coolpen_conn_bt_next_gray);
                adapter.notifyDataSetChanged();
            } else if ("COOLPEN_CONNSTATUS_FAILD".equals(s)) {
                hideFullScreenLoading();
            }
        }));
    }

    public void scan() {
        Log.i("controll", "点击扫描");
        boolean coolpenConnected = App.getInstance().isCoolpenConnected();
        // Adds App's stored device to the list so the connected pen has a row to show as
        // connected, even after the refresh button has cleared the list.
        if (coolpenConnected) adapter.addData(App.getInstance().getDevice());
        BluetoothLe.getDefault().startScan();
    }

    public void stopscan() {
        Log.i("controll", "停止扫描");
        BluetoothLe.getDefault().stopScan();
    }

    public void connect(String address) {
        boolean bluetoothOpen = BluetoothLe.getDefault().isBluetoothOpen();
        if (bluetoothOpen) {
            BluetoothLe.getDefault().resetRetryConfig();
            BluetoothLe.getDefault().connectBleDevice(address);
        } else {
            // No connection event will follow, so the overlay is hidden here, and the SDK is asked
            // to turn Bluetooth on; the user has to tap the row again afterwards.
            hideFullScreenLoading();
            BluetoothLe.getDefault().enableBluetooth();
        }
    }

    public void disconnect() {
        // The stored pen key is blanked before the disconnect is requested.
        clearkey();
        BluetoothLe.getDefault().disconnectBleDevice();
    }

    public void getElectricit() {
        boolean connected = BluetoothLe.getDefault().getConnected();
        Log.i("controll", "获取电量信息" + connected);
        if (connected) BluetoothLe.getDefault().sendBleInstruct(4);//获取电量信息
    }

    public void antilost() {
        BluetoothLe.getDefault().enableAntiLost(5 * 1000, new OnReadRssiListener() {
            @Override
            public void onSuccess(int rssi) {
                Log.i("controll", "检测到信号强度:" + rssi);
            }
        });
    }

    public void closeantilost() {
        BluetoothLe.getDefault().disableAntiLost();
    }

    public void clearkey() {
        // Stores an empty string under the key rather than removing the entry.
        Hawk.put("writePenKey", "");
    }

    private void initCenterLayout() {
        // Clears the list and redraws before scanning again, so devices that stopped advertising
        // disappear.
        layout_refresh.setOnClickListener(v -> {
            coolpenDatas.clear();
            adapter.notifyDataSetChanged();
            scan();
        });

        coolpenDatas = new ArrayList<>();
        adapter = new BaseQuickAdapter<BluetoothDevice, BaseViewHolder>(R.layout.item_conn_coolpen, coolpenDatas) {
            @Override
            protected void convert(BaseViewHolder helper, BluetoothDevice item) {
                String name = item.getName();
                if (name == null) name = item.getAddress();
                helper.setText(R.id.item_cp_conn_name, name);
                helper.addOnClickListener(R.id.item_mint_fino_connect);
                // Calls equals on App's stored address, so that address is expected to be
                // non-null; this class resets it to "" rather than null.
                boolean equals = App.getInstance().getCoolpenConnectedAddress().equals(item.getAddress());
                // A row shows as connected only when its address matches and App still reports a
                // connection; a matching address alone keeps the blue button.
                if (equals && App.getInstance().isCoolpenConnected()) {// 如果是已经连接的酷神笔
                    helper.setVisible(R.id.item_cp_conn_selected_iv, true);
                    helper.setBackgroundRes(R.id.item_mint_fino_connect, R.drawable.coolpen_conn_bt_green);
                    helper.setText(R.id.item_mint_fino_connect, "已连接");
                } else {
                    helper.setVisible(R.id.item_cp_conn_selected_iv, false);
                    helper.setBackgroundRes(R.id.item_mint_fino_connect, R.drawable.coolpen_conn_bt_blue);
                    helper.setText(R.id.item_mint_fino_connect, "连接");
                }
            }
        };
        layout_recycleview.setLayoutManager(new LinearLayoutManager(mContext));
        layout_recycleview.setAdapter(adapter);
        // 如果界面创建后已经连接酷神笔则进入下一步
        if (App.getInstance().isCoolpenConnected()) {
            curOperateStep = 2;
            refreshByStep(curOperateStep);
        }
    }

    /**
     * Shows the carousel or the list for the step and sets the description and button text. The
     * button is bright on step 1 or whenever a pen is connected, and gray on step 2 without a pen,
     * where tapping it does nothing.
     */
    private void refreshByStep(int step) {
        if (step == 1) {
            coolpen_conn_viewpager_step.setVisibility(View.VISIBLE);
            coolpen_conn_layout_step.setVisibility(View.GONE);
            coolpen_conn_tv_des.setText(des_string_1);
            coolpen_conn_bt_next.setText("下一步");
        } else {
            coolpen_conn_viewpager_step.setVisibility(View.GONE);
            coolpen_conn_layout_step.setVisibility(View.VISIBLE);
            coolpen_conn_tv_des.setText(des_string_2);
            if (closeStatu == 0) {
                coolpen_conn_bt_next.setText("关闭");
            } else if (closeStatu == 1) {
                coolpen_conn_bt_next.setText("去做题");
            } else if (closeStatu == 2) {
                coolpen_conn_bt_next.setText("去画板");
            }
        }
        boolean coolpenConnected = App.getInstance().isCoolpenConnected();
        if (coolpenConnected || step == 1) {
            coolpen_conn_bt_next.setBackgroundResource(R.drawable.coolpen_conn_bt_next);
        } else
            coolpen_conn_bt_next.setBackgroundResource(R.drawable.coolpen_conn_bt_next_gray);
    }

    private void initAppTitleBar() {
        app_title_layout.setBackgroundColor(Color.TRANSPARENT);
        app_title_text.setText("配对");
        app_title_back.setOnClickListener(v -> backAction());
    }

    private void initViewPager() {
        coolpen_conn_viewpager_step.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return stepDrawableIds.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(mContext);
                // -1 is MATCH_PARENT, so each image fills the pager page.
                image.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                image.setImageResource(stepDrawableIds[position]);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // 每两秒轮播一次步骤图片
        addDisposable(Flowable.interval(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(aLong -> {
            if (curOperateStep == 1)
                coolpen_conn_viewpager_step.setCurrentItem((int) (aLong % 3));
        }));
    }

    @Override
    public void onBackPressed() {
        backAction();
    }

    @Override
    protected void onDestroy() {
        stopscan();
        // Detaching the listener stops late scan results from reaching this destroyed page's list.
        BluetoothLe.getDefault().setOnBleScanListener(null);
        super.onDestroy();
    }

    /**
     * With closeStatu 1 back always asks for confirmation and closes through the
     * COOLPEN_FINISH_PAGE event. Otherwise, step 2 without a pen returns to step 1 and stops
     * scanning, and every other case leaves the page normally.
     */
    private void backAction() {
        if (closeStatu == 1) {
            showCustomDialog("注意", "是否直接退出神笔答题？", "确认", "取消", v -> RxBus.get().post("COOLPEN_FINISH_PAGE", ""));
        } else if (curOperateStep != 1 && !App.getInstance().isCoolpenConnected()) {
            curOperateStep = 1;
            refreshByStep(curOperateStep);
            stopscan();
        } else {
            super.onBackPressed();
        }
    }

    private void showCustomDialog(String title, String message, String btOK, View.OnClickListener ok) {
        showCustomDialog(title, message, btOK, null, 0, 300, ok);
    }

    private void showCustomDialog(String title, String message, String btOK, String btCancle, View.OnClickListener ok) {
        showCustomDialog(title, message, btOK, btCancle, 0, 250, ok);
    }

    private void requestPermissions() {
        String[] requestPermissions = {
                Manifest.permission.INTERNET,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.WAKE_LOCK,
        };
        RxPermissions rxPermission = new RxPermissions(this);
        // RxPermissions emits one combined result that is true only if every listed permission is
        // granted; a single denial shows the toast.
        addDisposable(rxPermission.request(requestPermissions).subscribe(granted -> {
            if (!granted)
                showToast("请在设置中打开相关权限，否则某些功能可能无法实现！");
        }));
    }
}
