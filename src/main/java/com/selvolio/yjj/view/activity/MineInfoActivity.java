/*
 * Collects a user's profile (area, stage and grade, school, sex, birthday and optional training
 * institutions) in a list whose rows each open a picker, then submits it once. Each picked value
 * is kept twice: as display text in menu_list and as codes in mBody, the request body sent on
 * save. Area and grade pickers are fed by chained presenter callbacks: provinces lead to the first
 * province's cities, then to that city's areas, then to the picker; stages lead to the first
 * stage's grades, then to the picker. Saving checks the required rows, asks for confirmation and
 * calls the presenter; success then moves to the main or reminder screen.
 */
package com.selvolio.yjj.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.contract.UserInfoContract;
import com.selvolio.yjj.contract.UserInfoPresenter;
import com.selvolio.yjj.modle.entity.req.CompleteUserInfoBody;
import com.selvolio.yjj.modle.entity.res.AreasCodeEntity;
import com.selvolio.yjj.modle.entity.res.ChannelTypeEntity;
import com.selvolio.yjj.modle.entity.res.SchoolEntity;
import com.selvolio.yjj.modle.entity.res.StageEntity;
import com.selvolio.yjj.network.MySocketClient;
import com.selvolio.yjj.utils.ConvertUtils;
import com.selvolio.yjj.utils.DateUtils;
import com.selvolio.yjj.utils.RxBus;
import com.selvolio.yjj.utils.ScreenUtils;
import com.selvolio.yjj.utils.StringUtil;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.widgets.CustomDialog;
import com.selvolio.yjj.view.widgets.wheelview.AddressHttpPicker;
import com.selvolio.yjj.view.widgets.wheelview.DatePicker;
import com.selvolio.yjj.view.widgets.wheelview.DoublePicker;
import com.selvolio.yjj.view.widgets.wheelview.OptionPicker;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineInfoActivity extends BaseActivity implements View.OnClickListener, UserInfoContract.View {

    /**
     * Used as both the extra name and its value when the main screen is started after a successful
     * save.
     */
    private static final String KEY_MAIN_COUPON = "KEY_MAIN_COUPON";
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.app_title_layout)
    RelativeLayout titleLayout;

    private UserInfoPresenter mPresenter;
    private String extra;
    private String stuPwd;
    private String curOpenId;
    /**
     * Display text per row: indices 0 to 4 are area, grade, school, sex and birthday, and index 5
     * onward are institutions. Unset rows are recognised by comparing against their placeholder
     * text.
     */
    private List<String> menu_list;
    private BaseQuickAdapter adapter;
    /**
     * Rebuilt on each channel list response; channelMap maps a display name to its channel id for
     * use at save time, so two channels with the same name keep only the later id.
     */
    private List<String> channelNames;
    private Map<String, String> channelMap;
    private CompleteUserInfoBody mBody;
    /**
     * Incremented on every bind, so icon colours cycle in bind order rather than by row position,
     * and a rebound row can change colour.
     */
    private int cur_menu_color_id;
    private int[] menu_drawable_id = {R.drawable.mine_circle_blue, R.drawable.mine_circle_origen, R.drawable.mine_circle_yellow,
            R.drawable.mine_circle_green, R.drawable.mine_circle_pink
    };
    /**
     * 当前被点击的菜单项position
     */
    private int curClickPosition;

    private AddressHttpPicker addressHttpPicker;

    private List<String> schoolList;
    private List<SchoolEntity> schoolResources;
    /**
     * Wheel indices rather than codes, with -1 meaning nothing picked yet.
     */
    private int gradeCode = -1;
    private int stageCode = -1;
    DoublePicker doublePicker;
    private List<AreasCodeEntity> provinces = null;
    private List<AreasCodeEntity> cities = null;
    private List<StageEntity> stages = null;
    private List<StageEntity> grades = null;
    /**
     * Grades list as it stood when the pick was confirmed; grades itself is replaced every time
     * the first wheel moves, so gradeCode must index this snapshot.
     */
    private List<StageEntity> pickedGrades = null;

    /**
     * Names shown in the stage wheel and the grade wheel of the double picker.
     */
    ArrayList<String> firstData = null;
    ArrayList<String> secondData = null;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_info;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Caller-supplied openId, student password and bound openId; the last two are forwarded to
        // the reminder screen after saving.
        extra = getIntent().getStringExtra("KEY_INTENT_DEFAULT");
        stuPwd = getIntent().getStringExtra("KEY_CREAT_STU_PWD");
        curOpenId = getIntent().getStringExtra("KEY_BUNDER_OPENID");
        TLog.d(TAG, "完善信息  extra  openId : " + extra);
    }

    @Override
    protected void initViewsAndEvents() {
        mContext = this;
        titleLayout.setBackgroundColor(getResources().getColor(R.color.transparen));
        channelNames = new ArrayList<>();
        mBody = new CompleteUserInfoBody();
        // Starts at 2, outside the 0 and 1 that the sex picker writes, so an untouched sex row is
        // sent as 2.
        mBody.sex = 2;
        // Falls back to the logged-in user's openId when no openId was passed in.
        mBody.openId = StringUtil.isEmpty(extra) ? UserManager.getInstance().getOpenId() : extra;
        mPresenter = new UserInfoPresenter(this, this);
        findViewById(R.id.app_title_back).setOnClickListener(this);
        TextView action = (TextView) findViewById(R.id.app_title_action);
        action.setText("保存");
        action.setOnClickListener(this);
        initMenuListData();
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_mine_info, menu_list) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.item_mint_fino_content, item);
                // Modulo 5 keeps the ever-growing counter inside the five drawables.
                helper.setImageResource(R.id.item_mint_fino_iv, menu_drawable_id[cur_menu_color_id % 5]);
                cur_menu_color_id++;
            }
        };
        View footerView = getLayoutInflater().inflate(R.layout.mine_info_footer, (ViewGroup) findViewById(R.id.mine_info_root), false);
        adapter.addFooterView(footerView);
        footerView.findViewById(R.id.item_mine_info_remove).setOnClickListener(this);
        footerView.findViewById(R.id.item_mine_info_add).setOnClickListener(this);
        recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_view.setAdapter(adapter);
        // Row 0 starts the province chain, row 1 the stage chain, row 2 opens school search, rows
        // 3 and 4 use local pickers, and every row from 5 up loads the channel list for the
        // institution picker.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            curClickPosition = position;
            switch (position) {
                case 0:
                    mPresenter.getProvinces();
                    break;
                case 1:
                    mPresenter.getStages();
                    break;
                case 2:
                    // areaCode is only set when a county was picked, so a province-and-city-only
                    // pick still blocks school search; the stage code is read from the current
                    // stages list at the picked index.
                    if (mBody.areaCode != 0 && stages != null && stageCode != -1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("bundle_areaCode", String.valueOf(mBody.areaCode));
                        bundle.putString("bundle_stageCode", String.valueOf(stages.get(stageCode).getCode()));
                        readyGo(SearchListActivity.class, bundle);
                    } else {
                        // The stage check comes first, so when both are missing only the stage
                        // message is shown.
                        if (stages == null || stageCode == -1) {
                            showToast("请先选择学年信息！");
                        } else {
                            showToast("请先选择区域信息！");
                        }
                    }
                    break;
                case 3:
                    showSexPicker();
                    break;
                case 4:
                    showYearMonthPicker();
                    break;
                default:
                    mPresenter.findchannellist();
                    break;
            }
        });
        // Posts the FINISH_REGISTER event as soon as this screen is set up.
        RxBus.get().post("FINISH_REGISTER", "");
        // Receives the school chosen on the search screen; it lands in the row at
        // curClickPosition, which is 2 when the search was opened from the school row. The
        // subscription is added with addDisposable.
        addDisposable(
                RxBus.get().toFlowable(SchoolEntity.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(schoolEntity -> {
                            mBody.schoolCode = schoolEntity.getId();
                            menu_list.set(curClickPosition, schoolEntity.getName());
                            adapter.notifyItemChanged(curClickPosition);
                        })

        );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_title_action: //保存
                // Runs first so the grade index is turned into mBody.gradeCode before the checks
                // below read it.
                buildBodyInfo();
                if (!TextUtils.isEmpty(mBody.gradeCode) && mBody.areaCode != 0 && !"出生年月".equals(menu_list.get(4))) {
                    // Round-trips the displayed date through a timestamp to reformat it, then
                    // appends a midnight time part.
                    mBody.birthday = DateUtils.long_2_yMd(DateUtils.yMd_2_long(menu_list.get(4))) + " 00:00:00";
                    showDelDialog();
                } else {
                    // Messages are checked in the order area, birthday, grade, so only the first
                    // missing item is reported.
                    if (mBody.areaCode == 0) {
                        showToast("请先补全地区信息");
                    } else if ("出生年月".equals(menu_list.get(4))) {
                        showToast("请先补全生日信息");
                    } else if (TextUtils.isEmpty(mBody.gradeCode)) {
                        showToast("请先补年级信息");
                    }
                }
                break;
            case R.id.app_title_back: //返回
                // Back leaves for the login screen instead of returning to the previous screen.
                readyGoSingleActivity(LoginActivity.class, null);
                break;
            case R.id.item_mine_info_add:  //添加
                // Adds a row only when the last row is already filled, so at most one empty
                // institution row exists, always at the end.
                if (!"机构/培训学校名称（选填）".equals(menu_list.get(menu_list.size() - 1))) {
                    menu_list.add("机构/培训学校名称（选填）");
                    adapter.notifyItemInserted(menu_list.size() - 1);
                } else {
                    showToast("请先选择机构");
                }
                break;
            case R.id.item_mine_info_remove: //移除
                // With extra institution rows the last one is dropped; notifyItemRemoved(size)
                // after removal is the old last index, e.g. 7 rows removes index 6 and notifies 6.
                // With only six rows, row 5 is reset to its placeholder instead of being removed.
                if (menu_list.size() > 6) {
                    menu_list.remove(menu_list.size() - 1);
                    adapter.notifyItemRemoved(menu_list.size());
                } else {
                    if (!"机构/培训学校名称（选填）".equals(menu_list.get(5))) {
                        menu_list.set(5, "机构/培训学校名称（选填）");
                        adapter.notifyItemChanged(5);
                    } else {
                        showToast("没有可移除机构");
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showDelDialog() {
        View dialogLogoutView = View.inflate(mContext, R.layout.dialog_mine, null);
        TextView tvMessage = ButterKnife.findById(dialogLogoutView, R.id.tv_message);
        TextView tvConfirm = ButterKnife.findById(dialogLogoutView, R.id.tv_confirm);
        TextView tvCancle = ButterKnife.findById(dialogLogoutView, R.id.tv_cancle);

        tvMessage.setText("地区、年级和机构一经保存就再不能修改了哦～确定保存吗？");

        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setContentView(dialogLogoutView);
        // Sizes are scaled from a 720 by 1080 reference screen: on a 1080-pixel-wide screen the
        // width is 810 and the vertical offset is -150.
        builder.setLayout(0, -ScreenUtils.getScreenWidth(mContext) * 100 / 720);
        builder.setMeasure(ScreenUtils.getScreenWidth(mContext) * 540 / 720, ScreenUtils.getScreenHeight(mContext) * 250 / 1080);

        final CustomDialog logoutDialog = builder.create();
        tvConfirm.setOnClickListener(v -> {
            // Submission happens only on confirm; its result arrives in success_CompleteUserInfo
            // or onFailure.
            mPresenter.completeUserInfo(mBody);
            logoutDialog.dismiss();
        });

        tvCancle.setOnClickListener(v -> {
            logoutDialog.dismiss();
        });

        logoutDialog.show();
    }

    /**
     * gradeCode is a wheel index into the grades list shown when it was picked, so it is turned into
     * the real code only here, at save time.
     */
    private void buildBodyInfo() {
        if (pickedGrades != null && gradeCode != -1) {
            mBody.gradeCode = pickedGrades.get(gradeCode).getCode();
        }

        // Institution rows start at index 5; placeholder rows are skipped and each chosen name is
        // turned into its channel id through channelMap.
        List<CompleteUserInfoBody.ChannelId> channelIds = new ArrayList<>();
        for (int i = 5; i < menu_list.size(); i++) {
            String name = menu_list.get(i);
            if (!"机构/培训学校名称（选填）".equals(name)) {
                channelIds.add(new CompleteUserInfoBody.ChannelId(channelMap.get(name)));
            }
        }
        // With no chosen institutions, channelIds is left untouched instead of being set to an
        // empty list.
        if (channelIds.size() > 0) {
            mBody.channelIds = channelIds;
        }
    }

    /**
     * 接口数据回调
     */
    @Override
    public void success_Findchannellist(List<ChannelTypeEntity> result) {
        // Wheel order follows the response order.
        channelMap = new HashMap<>();
        channelNames = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            ChannelTypeEntity entity = result.get(i);
            channelMap.put(entity.getChannelName(), entity.getChannelId());
            channelNames.add(entity.getChannelName());
        }
        showOriginPicker();
    }

    @Override
    public void success_Provinces(List<AreasCodeEntity> result) {
        // Requests cities of the first province; success_Citys then requests areas of the first
        // city, and success_Areas opens the picker. An empty list ends the chain with no picker.
        provinces = result;
        if (provinces.size() > 0) {
            mPresenter.getCitys(String.valueOf(result.get(0).getCode()));
        }
    }

    @Override
    public void success_Citys(List<AreasCodeEntity> result) {
        cities = result;
        // Also reached when the province wheel moves, so the areas that follow belong to the newly
        // shown first city.
        if (cities.size() > 0) {
            mPresenter.getAreas(String.valueOf(result.get(0).getCode()));
        }
    }

    @Override
    public void success_Areas(List<AreasCodeEntity> result) {
        // An open picker means a wheel moved, so its city and area wheels are refreshed in place;
        // otherwise a fresh picker is built from the three latest lists.
        if (addressHttpPicker == null) {
            showAddressHttpPick(provinces, cities, result);
        } else {
            if (addressHttpPicker.isShowing()) {
                addressHttpPicker.refreshData(cities, result);
            } else {
                showAddressHttpPick(provinces, cities, result);
            }
        }
    }

    @Override
    public void success_Stages(List<StageEntity> result) {
        stages = result;
        firstData = new ArrayList<>();
        // Stage names fill the first wheel; grades of the first stage are then requested for the
        // second.
        for (StageEntity stageEntity : stages) {
            firstData.add(stageEntity.getName());
        }
        if (result.size() > 0) {
            mPresenter.getGrades(result.get(0).getCode());
        }
    }

    @Override
    public void success_Grades(List<StageEntity> result) {
        grades = result;
        secondData = new ArrayList<>();
        for (StageEntity stageEntity : grades) {
            secondData.add(stageEntity.getName());
        }

        // Same pattern as the address picker: refresh the second wheel of an open picker, or build
        // a new one.
        if (doublePicker == null) {
            onDoublePicker();
        } else {
            if (doublePicker.isShowing()) {
                doublePicker.setSecondWheelData(secondData);
            } else {
                onDoublePicker();
            }
        }
    }

    @Override
    public void success_SchoolList(List<SchoolEntity> result) {
        // An empty result shows a message and opens no picker.
        if (result.size() > 0) {
            schoolResources = result;
            schoolList = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
                schoolList.add(result.get(i).getName());
            }
            showSchoolPicker();
        } else {
            showToast("学校信息为空");
        }

    }

    public void showSchoolPicker() {
        OptionPicker picker = new OptionPicker(this, schoolList);
        picker.setCanceledOnTouchOutside(true);
        picker.setDividerRatio((float) 0);
        // Preselects the second entry in the list.
        picker.setSelectedIndex(1);
        picker.setCycleDisable(true);
        picker.setTextSize(18);
        picker.setSubmitTextSize(18);
        picker.setCancelTextSize(18);
        picker.setOffset(2);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // schoolList and schoolResources are filled in the same order, so the picked index
                // finds the matching entity.
                mBody.schoolCode = schoolResources.get(index).getId();
                menu_list.set(curClickPosition, item);
                adapter.notifyItemChanged(curClickPosition);
            }
        });
        picker.show();
    }

    public void showAddressHttpPick(List<AreasCodeEntity> provinces, List<AreasCodeEntity> cities, List<AreasCodeEntity> areas) {
        addressHttpPicker = new AddressHttpPicker(this, provinces, cities, areas);
        addressHttpPicker.setOffset(2);
        addressHttpPicker.setTextSize(18);
        addressHttpPicker.setSubmitTextSize(18);
        addressHttpPicker.setCancelTextSize(18);
        addressHttpPicker.setOnWheelListener(new AddressHttpPicker.OnWheelListener() {
            @Override
            public void onProvinceWheeled(int index, AreasCodeEntity province) {
                // Each province move refetches cities; that reply cascades to an area fetch and
                // then to refreshData on this picker.
                mPresenter.getCitys(String.valueOf(province.getCode()));
            }

            @Override
            public void onCityWheeled(int index, AreasCodeEntity city) {
                mPresenter.getAreas(String.valueOf(city.getCode()));
            }

            @Override
            public void onCountyWheeled(int index, AreasCodeEntity county) {

            }
        });
        addressHttpPicker.setOnAddressPickListener((province, city, county) -> {
            String result;
            // Without a county only province and city are shown and areaCode keeps its old value,
            // which stays 0 if never set, so save is still blocked.
            if (county == null) {
                result = province.getName() + "\t\t\t"
                        + city.getName();
            } else {
                result = province.getName() + "\t\t\t"
                        + city.getName() + "\t\t\t"
                        + county.getName();
                mBody.areaCode = county.getCode();
            }
            mBody.provinceCode = province.getCode();
            mBody.cityCode = city.getCode();
            // The school depends on the area, so any new area clears it and resets the school
            // row's text.
            mBody.schoolCode = 0;
            menu_list.set(2, "学校");
            adapter.notifyItemChanged(2);
            menu_list.set(curClickPosition, result);
            adapter.notifyItemChanged(curClickPosition);
            // Dropped so the next areas response builds a new picker instead of refreshing this
            // closed one.
            addressHttpPicker = null;
        });
        addressHttpPicker.show();
    }

    public void onDoublePicker() {
        doublePicker = new DoublePicker(this, firstData, secondData);
        doublePicker.setDividerVisible(true);
        doublePicker.setCycleDisable(true);
        doublePicker.setSelectedIndex(0, 0);
        doublePicker.setOffset(2);
        doublePicker.setTextSize(18);
        doublePicker.setSubmitTextSize(18);
        doublePicker.setCancelTextSize(18);
        doublePicker.setOnWheelListener(new DoublePicker.OnWheelListener() {
            @Override
            public void onFirstWheeled(int index, String item) {
                // Moving the stage wheel reloads grades; success_Grades then pushes them into the
                // open picker's second wheel.
                mPresenter.getGrades(stages.get(index).getCode());
            }

            @Override
            public void onSecondWheeled(int index, String item) {

            }
        });
        doublePicker.setOnPickListener((selectedFirstIndex, selectedSecondIndex) -> {
            Log.d(TAG, "onDoublePicker: -- " + selectedFirstIndex);
            // Stores wheel indices; stageCode indexes stages and gradeCode indexes the snapshot
            // taken in pickedGrades.
            stageCode = selectedFirstIndex;
            gradeCode = selectedSecondIndex;
            pickedGrades = grades;
            TLog.e(TAG, doublePicker.getSelectedFirstItem() + "         " + doublePicker.getSelectedSecondItem());
            menu_list.set(curClickPosition, doublePicker.getSelectedFirstItem() + doublePicker.getSelectedSecondItem());
            adapter.notifyItemChanged(curClickPosition);
            // Dropped so the next grades response opens a new picker.
            doublePicker = null;
            // School search uses the stage code, so a new stage or grade clears the chosen school.
            mBody.schoolCode = 0;
            menu_list.set(2, "学校");
            adapter.notifyItemChanged(2);
        });
        doublePicker.show();

    }

    /**
     * 生日日历选择
     */
    public void showYearMonthPicker() {
        DatePicker picker = new DatePicker(this);

        Calendar calendar = Calendar.getInstance();

        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        //指定日期
        picker.setRangeEnd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        picker.setRangeStart(1980, 1, 1);
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        picker.setOffset(2);
        picker.setTextSize(18);
        picker.setSubmitTextSize(18);
        picker.setCancelTextSize(18);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year, month, day) -> {
            // Stored as display text, e.g. 2012, 3, 7 becomes "2012年3月7日"; save parses this text
            // back into a date.
            menu_list.set(curClickPosition, year + "年" + month + "月" + day + "日");
            adapter.notifyItemChanged(curClickPosition);
        });

        picker.show();
    }

    public void showSexPicker() {
        OptionPicker picker = new OptionPicker(this, new String[]{
                "女", "男",
        });
        picker.setCanceledOnTouchOutside(true);
        picker.setDividerRatio((float) 0);
        picker.setSelectedIndex(1);
        picker.setCycleDisable(true);
        picker.setTextSize(18);
        picker.setSubmitTextSize(18);
        picker.setCancelTextSize(18);
        picker.setOffset(2);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // The option index is the stored value: 0 for the first option, 1 for the second.
                mBody.sex = index;
                menu_list.set(curClickPosition, item);
                adapter.notifyItemChanged(curClickPosition);
            }
        });
        picker.show();
    }

    public void showOriginPicker() {
        OptionPicker picker = new OptionPicker(this, channelNames);
        picker.setCanceledOnTouchOutside(true);
        picker.setDividerRatio((float) 0);
        picker.setSelectedIndex(1);
        picker.setOffset(2);
        picker.setCycleDisable(true);
        picker.setTextSize(18);
        picker.setSubmitTextSize(18);
        picker.setCancelTextSize(18);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // Only the name is shown here; the channel id is looked up from channelMap when
                // the body is built.
                menu_list.set(curClickPosition, item);
                adapter.notifyItemChanged(curClickPosition);
            }
        });
        picker.show();
    }

    /**
     * Row order is fixed because rows are addressed by index throughout this class.
     */
    private void initMenuListData() {
        menu_list = new ArrayList<>();
        menu_list.add("地区");
        menu_list.add("年级");
        menu_list.add("学校");
        menu_list.add("性别");
        menu_list.add("出生年月");
        menu_list.add("机构/培训学校名称（选填）");
    }

    @Override
    public void success_CompleteUserInfo() {
        // Disconnects the socket client first; without a student password the main screen opens,
        // otherwise the reminder screen receives the password and the bound openId.
        MySocketClient.disConnect();
        if (StringUtil.isEmpty(stuPwd)) {
            Intent main = new Intent(this, MainActivity.class);
            main.putExtra(KEY_MAIN_COUPON, KEY_MAIN_COUPON);
            startActivity(main);
            finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_INTENT_DEFAULT", stuPwd);
            bundle.putString("KEY_BUNDER_OPENID", curOpenId);
            readyGoThenKill(ReminderActivity.class, bundle);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // Every presenter failure is shown as a toast with the message from the failing call.
        showToast(msg);
    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back also goes to login and consumes the event, matching the title bar's back
        // button.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            readyGoSingleActivity(LoginActivity.class, null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
