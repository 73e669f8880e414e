/*
 * Shows a settings list of five entries built from two parallel arrays, plus back and logout
 * buttons. Tapping an entry opens another screen, or a web page passed through a web_url extra.
 * initViewsAndEvents fills a BaseQuickAdapter whose convert step picks each row's icon and label
 * by layout position. An item click listener maps the same positions to destinations. Logout goes
 * through a confirmation dialog before it calls App's logout and closes the activity.
 */
package com.selvolio.yjj.view.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.App;
import com.selvolio.yjj.utils.ScreenUtils;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.widgets.CustomDialog;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Arrays;
import java.util.List;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.rv_setting)
    RecyclerView rvSetting;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private Context mContext;
    /**
     * Parallel to label_array, so the row at position n uses icon_array[n] and label_array[n], and
     * the item click switch assumes the same order. Adding, removing or reordering an entry means
     * changing all three together; a label without a matching icon fails with an out-of-bounds
     * index.
     */
    Integer[] icon_array = new Integer[]{
            R.drawable.icon_pwd,
            R.drawable.icon_adress,
            R.drawable.icon_feedback,
            R.drawable.message_set,
            R.drawable.icon_about,
    };
    String[] label_array = new String[]{"修改密码", "地址管理", "意见反馈", "消息设置", "关于我们"};

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViewsAndEvents() {

        mContext = this;
        tvTitle.setText("设置");

        List<String> data = Arrays.asList(label_array);
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_personal_data, data) {
            @Override
            protected void convert(BaseViewHolder viewHolder, String item) {
                AutoUtils.autoSize(viewHolder.getConvertView());
                // The row is driven by its position, not by the item string, so icon and label
                // both come from the arrays even though item already holds the same label.
                int position = viewHolder.getLayoutPosition();

                TextView tv_label = viewHolder.getView(R.id.tv_label);
                Drawable drawable = ContextCompat.getDrawable(mContext, icon_array[position]);
                // 这一步必须调用drawable.setBounds()方法,否则图片不会显示
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_label.setCompoundDrawables(drawable, null, null, null);
                tv_label.setText(label_array[position]);

                // Only positions 0, 1 and 4 touch the divider views: the first row shows
                // view_head, the second hides it, and the last hides view_foot. The switch has no
                // branch for positions 2 and 3.
                switch (position) {
                    case 0:
                        viewHolder.setVisible(R.id.view_head, true);
                        break;
                    case 1:
                        viewHolder.setVisible(R.id.view_head, false);
                        break;
                    case 4:
                        viewHolder.setVisible(R.id.view_foot, false);
                        break;
                }
            }
        };

        rvSetting.setLayoutManager(new LinearLayoutManager(mContext));
        rvSetting.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            TLog.e(TAG, "position:" + position);
            Bundle bundle = new Bundle();
            // The cases follow the order of label_array: password, address page, feedback, message
            // settings, about page. The two web entries put their URL in the Bundle under web_url.
            switch (position) {
                case 0:
                    readyGo(ChangePwdActivity.class);
                    break;
                case 1:
                    bundle.putString("web_url", "http://web.example/h5/course/addressList?address=-1&time=2&payway=2&manage=true");
                    readyGo(WebActivity.class, bundle);
                    break;
                case 2:
                    readyGo(FeedBackActivity.class);
                    break;
                case 3:
                    readyGo(MessageSetActivity.class);
                    break;
                case 4:
                    bundle.putString("web_url", "http://web.example/h5/aboutUs");
                    readyGo(WebActivity.class, bundle);
                    break;
            }
        });
    }

    @OnClick({R.id.btn_logout, R.id.ib_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_logout:
                showLogoutDialog();
                break;
        }
    }

    private void showLogoutDialog() {
        View dialogLogoutView = View.inflate(this, R.layout.dialog_mine, null);
        TextView tv_confirm = ButterKnife.findById(dialogLogoutView, R.id.tv_confirm);
        TextView tv_cancle = ButterKnife.findById(dialogLogoutView, R.id.tv_cancle);

        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setContentView(dialogLogoutView);
        // Sizes are scaled from a 720 by 1080 reference, and multiplying before dividing keeps
        // integer precision. On a 1080 by 1920 screen, setLayout's second argument is
        // -100*1080/720 = -150. setMeasure gets 540*1080/720 = 810 for width and 250*1920/1080 =
        // 444 for height.
        builder.setLayout(0, -100 * ScreenUtils.getScreenWidth(mContext) / 720);
        builder.setMeasure(540 * ScreenUtils.getScreenWidth(mContext) / 720, 250 * ScreenUtils.getScreenHeight(mContext) / 1080);
        CustomDialog logoutDialog = builder.create();

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before logout and finish so it is not left attached to a
                // window that is closing.
                logoutDialog.dismiss();
                App.getInstance().logout(SettingActivity.this, "");
                finish();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.dismiss();
            }
        });
        logoutDialog.show();
    }

}
