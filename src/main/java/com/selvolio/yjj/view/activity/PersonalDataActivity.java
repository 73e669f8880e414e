/*
 * Shows the signed-in user's profile as a list of editable rows and pushes each edit to the server
 * through UpdateUserInfoPresenter. The row texts start from the user info cached in Hawk. A tap
 * records the row in curClickPosition and opens the matching editor: a picker dialog, another
 * activity, or a presenter request whose success callback opens a picker. When the user confirms,
 * the code builds a fresh body holding openId plus only the changed field, sends it, and writes
 * the new text into that row. Row indices are fixed: 0 portrait, 1 nickname, 2 sex, 3 birthday, 4
 * region, 5 school, 6 grade, 7 and later training agencies.
 */
package com.selvolio.yjj.view.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.contract.UpdateUserInfoContract;
import com.selvolio.yjj.contract.UpdateUserInfoPresenter;
import com.selvolio.yjj.modle.entity.res.AreasCodeEntity;
import com.selvolio.yjj.modle.entity.res.ChannelTypeEntity;
import com.selvolio.yjj.modle.entity.res.SchoolEntity;
import com.selvolio.yjj.modle.entity.res.UpdateUserInfoMenu;
import com.selvolio.yjj.modle.entity.res.UserInfoEntity;
import com.selvolio.yjj.utils.ConvertUtils;
import com.selvolio.yjj.utils.DateUtils;
import com.selvolio.yjj.utils.RxBus;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.inf.PersonalDataView;
import com.selvolio.yjj.view.widgets.imagepicker.ImagePicker;
import com.selvolio.yjj.view.widgets.imagepicker.bean.ImageItem;
import com.selvolio.yjj.view.widgets.imagepicker.loader.GlideImageLoader;
import com.selvolio.yjj.view.widgets.imagepicker.ui.ImageGridActivity;
import com.selvolio.yjj.view.widgets.imagepicker.view.CropImageView;
import com.selvolio.yjj.view.widgets.wheelview.AddressHttpPicker;
import com.selvolio.yjj.view.widgets.wheelview.DatePicker;
import com.selvolio.yjj.view.widgets.wheelview.OptionPicker;
import com.zhy.autolayout.utils.AutoUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：个人资料
 */
public class PersonalDataActivity extends BaseActivity implements PersonalDataView,UpdateUserInfoContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_personal_data)
    RecyclerView rvPersonalData;

    /**
     * Wraps menu_list directly, so row edits followed by a notify call are what the list shows.
     */
    private BaseQuickAdapter adapter;
    private UpdateUserInfoContract.Presenter mPresenter;
    /**
     * Replaced by buildUserInfoBody before every update, so each request carries openId plus only
     * the fields the current edit adds.
     */
    private JsonObject requestJsonObject;
    /**
     * Null when no address picker has been built, or after a pick has completed. success_Areas
     * uses this to decide between building a picker and refreshing the open one.
     */
    private AddressHttpPicker addressHttpPicker;
    /**
     * Indexed by row position. convert clamps the index to 7, so every agency row from index 7
     * onward uses the icon at index 7.
     */
    Integer[] icon_array = {R.drawable.icon_portrait, R.drawable.icon_nickname, R.drawable.icon_sex,
            R.drawable.icon_birthday, R.drawable.icon_region, R.drawable.icon_school,
            R.drawable.icon_grade, R.drawable.icon_agency,R.drawable.icon_number};
    /**
     * Its order is the contract every index in this class relies on. Parents get only rows 0 to 2,
     * so indices from 3 up are reached only for other users.
     */
    private List<UpdateUserInfoMenu> menu_list;
    /**
     * Display names for the agency picker. success_Findchannellist rebuilds it with "移除" as the
     * last entry.
     */
    private List<String> channelNames;
    /**
     * Set by the item click listener before any editor opens. The picker callbacks and the
     * SchoolEntity bus subscriber write their result into this row, so they depend on the tap that
     * preceded them.
     */
    private int curClickPosition;
    /**
     * Maps an agency name to its channel id. It is filled from the same list as channelNames, so
     * two agencies with the same name keep only the later id.
     */
    private Map<String, String> channelMap;
    /**
     * Kept between the chained province → city → area callbacks, because success_Areas needs all
     * three lists to build the picker.
     */
    private List<AreasCodeEntity> provinces = null;
    private List<AreasCodeEntity> cities = null;
    /**
     * Parallel to schoolResources. A picker index into this list is used to look up the matching
     * entity's id.
     */
    private List<String> schoolList;
    private List<SchoolEntity> schoolResources;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected void initViewsAndEvents() {
        channelNames = new ArrayList<>();
        mPresenter = new UpdateUserInfoPresenter(this,this);
        // The menu list must exist before refreshUserInfo indexes into it and before
        // initRecycleView hands it to the adapter. mContext must be set before initRecycleView,
        // which uses it for drawables and the footer.
        initMenuListData();
        refreshUserInfo();
        mContext = this;
        tvTitle.setText("个人资料");
        initRecycleView();
        initImagePicker();
        // When a SchoolEntity arrives on the bus, it is sent as schoolCode and its name is written
        // to the last tapped row. The subscription is handed to addDisposable.
        addDisposable(RxBus.get().toFlowable(SchoolEntity.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((SchoolEntity schoolEntity) -> {
                    buildUserInfoBody();
                    requestJsonObject.addProperty("schoolCode", schoolEntity.getId());
                    mPresenter.updateUserInfo(requestJsonObject.toString());
                    menu_list.get(curClickPosition).content = schoolEntity.getName();
                    adapter.notifyItemChanged(curClickPosition);
                }));
    }

    /**
     * A parent account gets three rows. Any other account gets seven fixed rows plus one "培训机构"
     * row for each channel in the cached user info, already filled with that channel's name.
     */
    private void initMenuListData() {
        menu_list = new ArrayList<>();
        menu_list.add(new UpdateUserInfoMenu("头像", ""));
        menu_list.add(new UpdateUserInfoMenu("昵称", ""));
        menu_list.add(new UpdateUserInfoMenu("性别", ""));
        if (!UserManager.getInstance().userIsParents()) {
            menu_list.add(new UpdateUserInfoMenu("出生年月", ""));
            menu_list.add(new UpdateUserInfoMenu("地区", ""));
            menu_list.add(new UpdateUserInfoMenu("学校", ""));
            menu_list.add(new UpdateUserInfoMenu("年级", ""));
            // Reads the same Hawk key that refreshUserInfo reads.
            UserInfoEntity userEntity = Hawk.get("courrent_user_info");
            List<UserInfoEntity.ChannelIdsBean> channelIds = userEntity.getChannelIds();
            if(channelIds != null && channelIds.size()>0) {
                for(UserInfoEntity.ChannelIdsBean bean : channelIds) {
                    menu_list.add(new UpdateUserInfoMenu("培训机构", bean.getChannelName()));
                }
            }
        }
    }

    /**
     * Copies cached values into the rows and overwrites a row only when its value is non-empty. It
     * never touches the agency rows, and it posts "REFRESH_USERINFO" on RxBus before reading the
     * cache.
     */
    private void refreshUserInfo() {
        RxBus.get().post("REFRESH_USERINFO","");
        UserInfoEntity userEntity = Hawk.get("courrent_user_info");
        if (userEntity != null) {
            if (!TextUtils.isEmpty(userEntity.getHeadPortrait()))
                menu_list.get(0).content = userEntity.getHeadPortrait();
            if (!TextUtils.isEmpty(userEntity.getNickname()))
                menu_list.get(1).content = userEntity.getNickname();
            // The sex code maps as 0 女, 1 男, 2 其他, 3 保密. Any other value leaves row 2 as it was.
            switch (userEntity.getSex()) {
                case 0:
                    menu_list.get(2).content = "女";
                    break;
                case 1:
                    menu_list.get(2).content = "男";
                    break;
                case 2:
                    menu_list.get(2).content = "其他";
                    break;
                case 3:
                    menu_list.get(2).content = "保密";
                    break;
            }
            if (!UserManager.getInstance().userIsParents()) {
                if (!TextUtils.isEmpty(userEntity.getShowBirthday()))
                    menu_list.get(3).content = userEntity.getShowBirthday();
                if (!TextUtils.isEmpty(userEntity.getAreaName()))
                    menu_list.get(4).content = userEntity.getProvinceName()+"\t"+userEntity.getCityName()+"\t"+userEntity.getAreaName();
                if (!TextUtils.isEmpty(userEntity.getSchoolName()))
                    menu_list.get(5).content = userEntity.getSchoolName();
                if (!TextUtils.isEmpty(userEntity.getGradeName()))
                    menu_list.get(6).content = userEntity.getGradeName();
            }
        }
    }

    @Override
    public void surccess_UpdateUserInfo(UserInfoEntity result) {
        showToast("更新成功");
        refreshUserInfo();
        adapter.notifyDataSetChanged();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by result code. 1004 is handled as a portrait pick only when the
        // request code is 100 and data is present. 101 is the nickname screen's result.
        switch (resultCode) {
            case 1004:
                if (data != null && requestCode == 100) {
                    // The picker is set to single mode in initImagePicker, so the first item is
                    // the chosen image.
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    ImageItem imageItem = images.get(0);
                    menu_list.get(0).content = imageItem.path;
                    adapter.notifyItemChanged(0);
                    // The row gets the local path at once. The upload's success callback,
                    // surccess_UploadPortraitToUpyun, then sends the returned URL as headPortrait.
                    mPresenter.uploadPortraitToUpyun(imageItem.path);
                } else {
                    showToast("头像设置失败");
                }
                break;
            case 101:
                // The new nickname is both sent to the server and written into row 1 without
                // waiting for the response.
                String nickname = data.getStringExtra("nickname");
                buildUserInfoBody();
                requestJsonObject.addProperty("nickname", nickname);
                mPresenter.updateUserInfo(requestJsonObject.toString());
                menu_list.get(1).content = nickname;
                adapter.notifyItemChanged(1);
                break;
        }
    }
    /** 初始化列表 */
    private void initRecycleView() {
        //设置列表适配器
        adapter = new BaseQuickAdapter<UpdateUserInfoMenu, BaseViewHolder>(R.layout.item_personal_data, menu_list) {
            // Binds one row. Each view property is first reset to a default, and then only the
            // differences for that position are applied.
            @Override protected void convert(BaseViewHolder holder, UpdateUserInfoMenu item) {
                AutoUtils.autoSize(holder.itemView);

                // The shown code adds only a footer, so the layout position equals the index in
                // menu_list.
                int position = holder.getLayoutPosition();
                TextView tvLabel = holder.getView(R.id.tv_label);
                TextView tvData = holder.getView(R.id.tv_data);
                SimpleDraweeView ivPortrait = holder.getView(R.id.iv_portrait);
                int p = position;
                // For example, position 9 is clamped to 7, so it gets icon_array[7].
                if (p > 7 ) p =7;
                Drawable icon = ContextCompat.getDrawable(mContext, icon_array[p]);
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                tvLabel.setCompoundDrawables(icon, null, null, null);
                tvLabel.setText(item.name);
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_enter);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvData.setCompoundDrawables(null, null, drawable, null);
                // The defaults are set on every bind because holders are recycled, and a holder
                // last bound as the portrait row would otherwise keep its visibility settings.
                holder.setVisible(R.id.view_head, false);
                holder.setVisible(R.id.view_foot, true);
                holder.setVisible(R.id.tv_data, true);
                holder.setVisible(R.id.iv_portrait, false);
                holder.setVisible(R.id.iv_enter, false);
                // Row 0 swaps the text for the avatar image. Rows 4, 6 and the agency rows drop
                // the arrow drawable. Rows 0, 1 and 6 show the head divider, and rows 0 and 5 hide
                // the foot divider.
                switch (position) {
                    case 0:
                        holder.setVisible(R.id.tv_data, false);
                        holder.setVisible(R.id.iv_portrait, true);
                        holder.setVisible(R.id.iv_enter, true);
                        holder.setVisible(R.id.view_head, true);
                        holder.setVisible(R.id.view_foot, false);
                        // Only a value containing "http" is loaded into the avatar view, so the
                        // local file path set after picking an image is not drawn here.
                        if (item.content != null && item.content.contains("http")) {
                            ivPortrait.setImageURI(item.content);
                        }
                        break;
                    case 1:
                        holder.setVisible(R.id.view_head, true);
                        break;
                    case 2:
                    case 3:
                        break;
                    case 4:
                        tvData.setCompoundDrawables(null, null, null, null);
                        break;
                    case 5:
                        holder.setVisible(R.id.view_foot, false);
                        break;
                    case 6:
                        holder.setVisible(R.id.view_head, true);
                        tvData.setCompoundDrawables(null, null, null, null);
                        break;
                    default:
                        tvData.setCompoundDrawables(null, null, null, null);
                        break;
                }
                // The last row never shows a foot divider, whatever its position case set.
                if (position == menu_list.size() - 1) {
                    holder.setVisible(R.id.view_foot, false);
                }
                holder.setText(R.id.tv_data, item.content);
            }
        };
        // Saving the position first lets the asynchronous pickers and callbacks know which row to
        // update.
        adapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            curClickPosition = position;
            switch (position) {
                case 0:
                    // The image grid opens only when both camera and storage permission are
                    // granted. Otherwise a toast asks the user to enable them.
                    RxPermissions rxPermissions = new RxPermissions(this);
                    rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (granted) {
                                    startActivityForResult(new Intent(this, ImageGridActivity.class), 100);
                                } else {
                                    showToast("请开启相机和访问手机存储权限后重试");
                                }
                            });
                    break;
                case 1:
                    startActivityForResult(new Intent(this, UpdateUserNicknameActivity.class), 101);
                    break;
                case 2:
                    showSexPicker();
                    break;
                case 3:
                    showYearMonthPicker();
                    break;
                case 4:
                    mPresenter.getProvinces();
                    break;
                case 5:
                    // The school search opens only when the user has a non-zero area code.
                    // Otherwise the tap does nothing.
                    int areaCode = UserManager.getInstance().getUserInfo().getAreaCode();
                    if(areaCode != 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("bundle_areaCode",String.valueOf(areaCode));
                        bundle.putString("bundle_stageCode", UserManager.getInstance().getUserInfo().getStageCode());
                        readyGo(SearchListActivity.class,bundle);
                    }
                    break;
                case 6:
                    // The grade is not changed on this screen.
                    break;
                default:
                    // Rows past the grade are the "培训机构" rows.
                    mPresenter.findchannellist();
                    break;
            }
        });
        /** 找机构 */
        if (!UserManager.getInstance().userIsParents()) {
            // Added only for non-parent accounts. It shows the student number, or a placeholder
            // when the number is empty.
            View footerView = View.inflate(mContext, R.layout.footer_upuser_info, null);
            TextView tvData = footerView.findViewById(R.id.tv_data);
            UserInfoEntity userInfo = UserManager.getInstance().getUserInfo();
            if (!TextUtils.isEmpty(userInfo.getStudentNumber())) {
                tvData.setText(userInfo.getStudentNumber());
            }else {
                tvData.setText("暂无学号信息");
            }
            footerView.findViewById(R.id.footer_add_origin).setOnClickListener(v -> {
                // A new agency row is refused only while the last row still reads "未设置" and the
                // list does not have exactly 7 rows. For example, with 8 rows and the last one
                // "未设置" the toast is shown, and after an agency is picked another row can be
                // added.
                if ("未设置".equals(menu_list.get(menu_list.size() - 1).content) && menu_list.size() != 7) {
                    showToast("请先选择机构");
                } else {
                    menu_list.add(new UpdateUserInfoMenu("培训机构", "未设置"));
                    // The new row sits at index size-1, so its insertion is reported there.
                    adapter.notifyItemInserted(menu_list.size() - 1);
                }
            });
            adapter.addFooterView(footerView);
        }
        rvPersonalData.setLayoutManager(new LinearLayoutManager(mContext));
        rvPersonalData.setAdapter(adapter);
    }

    /** 地址选择 */
    public void showAddressHttpPick(List<AreasCodeEntity> provinces, List<AreasCodeEntity> cities, List<AreasCodeEntity> areas) {
        // Builds a three-level picker from the lists gathered by the province → city → area
        // callbacks.
        addressHttpPicker = new AddressHttpPicker(this, provinces, cities, areas);
        addressHttpPicker.setOffset(2);
        addressHttpPicker.setTextSize(18);
        addressHttpPicker.setSubmitTextSize(18);
        addressHttpPicker.setCancelTextSize(18);
        // Turning the province or city wheel asks the presenter for child data. Its reply arrives
        // in success_Citys or success_Areas, which refreshes this picker while it is showing.
        addressHttpPicker.setOnWheelListener(new AddressHttpPicker.OnWheelListener() {
            public void onProvinceWheeled(int index, AreasCodeEntity province) {
                mPresenter.getCitys(String.valueOf(province.getCode()));
            }

            public void onCityWheeled(int index, AreasCodeEntity city) {
                mPresenter.getAreas(String.valueOf(city.getCode()));
            }

            public void onCountyWheeled(int index, AreasCodeEntity county) {

            }
        });
        addressHttpPicker.setOnAddressPickListener((AreasCodeEntity province, AreasCodeEntity city, AreasCodeEntity county) -> {
            buildUserInfoBody();
            String result;
            // With no county, only the province and city codes are sent and areaCode is left out
            // of the body.
            if (county == null) {
                result = province.getName() + "\t" + city.getName();
            } else {
                result = province.getName() + "\t" + city.getName() + "\t" + county.getName();
                requestJsonObject.addProperty("areaCode", county.getCode());
            }
            requestJsonObject.addProperty("provinceCode", province.getCode());
            requestJsonObject.addProperty("cityCode", city.getCode());
            mPresenter.updateUserInfo(requestJsonObject.toString());
            menu_list.get(curClickPosition).content = result;
            adapter.notifyItemChanged(curClickPosition);
            // Cleared so that the next tap on the region row builds a new picker instead of
            // refreshing this one.
            addressHttpPicker = null;
        });
        addressHttpPicker.show();
    }

    /** 年月日 */
    public void showYearMonthPicker() {
        DatePicker picker = new DatePicker(this);
        Calendar calendar = Calendar.getInstance();
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10.0F));
        // Calendar.MONTH counts from zero, so 1 is added to get the month the picker uses.
        picker.setRangeEnd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
        picker.setRangeStart(1980, 1, 1);
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
        picker.setOffset(2);
        picker.setTextSize(18);
        picker.setSubmitTextSize(18);
        picker.setCancelTextSize(18);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year, month, day) -> {
            String date = year + "年" + month + "月" + day + "日";
            buildUserInfoBody();
            // The picked date is shown as text like "2005年3月7日". It is converted to a long and
            // back with DateUtils, and " 00:00:00" is appended to form the birthday value.
            requestJsonObject.addProperty("birthday", DateUtils.long_2_yMd(DateUtils.yMd_2_long(date)) + " 00:00:00");
            mPresenter.updateUserInfo(requestJsonObject.toString());
            menu_list.get(curClickPosition).content = date;
            adapter.notifyItemChanged(curClickPosition);
        });
        picker.show();
    }

    /** 性别选择 */
    public void showSexPicker() {
        // The option index is sent as the sex code: 0 is 女 and 1 is 男, matching the mapping in
        // refreshUserInfo.
        OptionPicker picker = new OptionPicker(this, new String[] {
                "女", "男"
        });
        picker.setCanceledOnTouchOutside(true);
        picker.setDividerRatio(0.0F);
        // 男 is preselected.
        picker.setSelectedIndex(1);
        picker.setCycleDisable(true);
        picker.setTextSize(18);
        picker.setSubmitTextSize(18);
        picker.setCancelTextSize(18);
        picker.setOffset(2);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            public void onOptionPicked(int index, String item) {
                buildUserInfoBody();
                requestJsonObject.addProperty("sex", index);
                mPresenter.updateUserInfo(requestJsonObject.toString());
                menu_list.get(curClickPosition).content = item;
                adapter.notifyItemChanged(curClickPosition);
            }
        });
        picker.show();
    }

    /**
     * Starts a new request body holding only the user's openId. Callers then add the field they
     * change.
     */
    private void buildUserInfoBody() {
        requestJsonObject = new JsonObject();
        requestJsonObject.addProperty("openId", UserManager.getInstance().getOpenId());
    }

    /** 机构选择 */
    public void showOriginPicker() {
        // Picking an agency name rewrites the tapped row, while picking "移除" removes that row.
        OptionPicker picker = new OptionPicker(this, channelNames);
        picker.setCanceledOnTouchOutside(true);
        picker.setDividerRatio(0.0F);
        picker.setSelectedIndex(1);
        picker.setOffset(2);
        picker.setCycleDisable(true);
        picker.setTextSize(18);
        picker.setSubmitTextSize(18);
        picker.setCancelTextSize(18);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            public void onOptionPicked(int index, String item) {
                if ("移除".equals(item)) {
                    adapter.remove(curClickPosition);
                } else {
                    menu_list.get(curClickPosition).content = item;
                    adapter.notifyItemChanged(curClickPosition);
                }
                JsonArray jsonArray = new JsonArray();
                // Rows from index 7 onward are the agency rows. The full list of channel ids is
                // rebuilt and sent on every pick. For example, if rows 7 and 8 read "A" and "未设置",
                // the array holds one object with A's channelId.
                for (int i = 7; i < menu_list.size(); i++) {
                    String name = menu_list.get(i).content;
                    // Rows still empty or reading "未设置" are skipped, since they name no channel.
                    if (!"".equals(name) && !"未设置".equals(name)) {
                        JsonObject obj = new JsonObject();
                        obj.addProperty("channelId", channelMap.get(name));
                        jsonArray.add(obj);
                    }
                }
                buildUserInfoBody();
                requestJsonObject.add("channelIds", jsonArray);
                mPresenter.updateUserInfo(requestJsonObject.toString());
            }
        });
        picker.show();
    }

    /** 学校选择 */
    public void showSchoolPicker() {
        // Options come from schoolList, which success_SchoolList fills in the same order as
        // schoolResources.
        OptionPicker picker = new OptionPicker(this, schoolList);
        picker.setCanceledOnTouchOutside(true);
        picker.setDividerRatio(0.0F);
        picker.setSelectedIndex(1);
        picker.setCycleDisable(true);
        picker.setTextSize(18);
        picker.setSubmitTextSize(18);
        picker.setCancelTextSize(18);
        picker.setOffset(2);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            public void onOptionPicked(int index, String item) {
                buildUserInfoBody();
                // The picked index is mapped back to its SchoolEntity to send its id as
                // schoolCode.
                requestJsonObject.addProperty("schoolCode", schoolResources.get(index).getId());
                mPresenter.updateUserInfo(requestJsonObject.toString());
                menu_list.get(curClickPosition).content = item;
                adapter.notifyItemChanged(curClickPosition);
            }
        });
        picker.show();
    }

    @Override
    public void success_Findchannellist(List<ChannelTypeEntity> result) {
        channelMap = new HashMap<>();
        channelNames = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            ChannelTypeEntity entity = result.get(i);
            channelMap.put(entity.getChannelName(), entity.getChannelId());
            channelNames.add(entity.getChannelName());
        }
        // Placed last so it appears after every agency name, and showOriginPicker treats it as the
        // remove action.
        channelNames.add("移除");
        showOriginPicker();
    }

    @Override
    public void success_Provinces(List<AreasCodeEntity> result) {
        provinces = result;
        if (provinces.size() > 0)
            mPresenter.getCitys(String.valueOf(result.get(0).getCode()));
    }

    @Override
    public void success_Citys(List<AreasCodeEntity> result) {
        cities = result;
        if (cities.size() > 0)
            mPresenter.getAreas(String.valueOf(result.get(0).getCode()));
    }

    @Override
    public void success_Areas(List<AreasCodeEntity> result) {
        if (addressHttpPicker == null) {
            showAddressHttpPick(provinces, cities, result);
        } else {
            if (addressHttpPicker.isShowing())
                addressHttpPicker.refreshData(cities, result);
            else
                showAddressHttpPick(provinces, cities, result);
        }
    }

    @Override
    public void surccess_UploadPortraitToUpyun(String httpPath) {
        buildUserInfoBody();
        requestJsonObject.addProperty("headPortrait",httpPath);
        mPresenter.updateUserInfo(requestJsonObject.toString());
    }

    @Override
    public void success_SchoolList(List<SchoolEntity> result) {
        if (result.size() > 0) {
            schoolResources = result;
            schoolList = new ArrayList<>();
            for(int i=0;i<result.size();i++){
                schoolList.add(result.get(i).getName());
            }
            showSchoolPicker();
        } else {
            showToast("学校信息为空");
        }
    }

    /**
     * Every presenter failure is reported only as a toast of its message.
     */
    @Override public void onFailure(int code, String msg) {
        showToast(msg);
    }

    @Override public void finishView(){
        finish();
    }

    /**
     * 类描述：初始化 ImagePicker
     */
    private void initImagePicker() {
        // Sets up the shared picker for one image at a time, with a camera entry and a circular
        // crop.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setStyle(CropImageView.Style.CIRCLE);
        // 123 dp converted to pixels. On a display with density 2.0 this gives 246 px, so the crop
        // focus is 492 by 492 px.
        int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 123, getResources().getDisplayMetrics());
        imagePicker.setFocusWidth(radius * 2);
        imagePicker.setFocusHeight(radius * 2);
        imagePicker.setSaveRectangle(true);
        // The cropped image is saved at 246 by 246 pixels.
        imagePicker.setOutPutX(246);
        imagePicker.setOutPutY(246);
    }

    /**
     * The back button closes this screen without saving anything, since every edit has already
     * been sent.
     */
    @OnClick(R.id.iv_back) public void onViewClicked() {finish();}

}
