/*
 * Account-switch screen that lists the users UserManager holds and marks the current one. In
 * normal mode, tapping a row logs in as that user through the LoginPresenter. The account and
 * password come from SharedPreferences, except when a student switches to a parent, where the
 * password is typed into a dialog. The LoginView callbacks then decide where to go. The title's
 * right button toggles edit mode, in which tapping a row selects it and shows its delete button,
 * which leads to a confirm dialog. The add button opens LoginActivity to add another user.
 */
package com.selvolio.yjj.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.res.UserInfoEntity;
import com.selvolio.yjj.network.MySocketClient;
import com.selvolio.yjj.presenter.impl.LoginPresenterImpl;
import com.selvolio.yjj.presenter.inf.LoginPresenter;
import com.selvolio.yjj.utils.RxBus;
import com.selvolio.yjj.utils.SPUtils;
import com.selvolio.yjj.utils.ScreenUtils;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.inf.LoginView;
import com.selvolio.yjj.view.widgets.CustomDialog;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CutUserActivity extends BaseActivity implements LoginView {

    private static final String TAG = CutUserActivity.class.getName();
    /**
     * Shared by row clicks and the password dialog. It is created in initViewsAndEvents and
     * released in onDestroy.
     */
    private LoginPresenter mLoginPresenter;
    @BindView(R.id.ib_back)
    ImageButton mBtnBack;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.cut_user_recyclerview)
    RecyclerView cut_user_recyclerview;
    @BindView(R.id.btnAdd)
    Button btnAdd;

    /**
     * Built over UserManager's user list. After a deletion, showDelDialog calls
     * notifyDataSetChanged on it so the rows are redrawn.
     */
    private CutUserAdapter mCutUserAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_cut_user;
    }

    @Override
    protected void initViewsAndEvents() {
        TLog.d(TAG, "initViewsAndEvents():  ");
        // The null checks make a repeated initViewsAndEvents keep the existing presenter and
        // adapter.
        if (mLoginPresenter == null) {
            mLoginPresenter = new LoginPresenterImpl(this, this);

        }
        title.setText("切换用户");
        titleLayout.setBackgroundColor(getResources().getColor(R.color.transparen));
        tvTitleRight.setText("编辑");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setTextColor(getResources().getColor(R.color.all_5c9df6));

        if (mCutUserAdapter == null) {
            mCutUserAdapter = new CutUserAdapter(UserManager.getInstance().getUserList());
        }
        cut_user_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        cut_user_recyclerview.setAdapter(mCutUserAdapter);
    }

    @OnClick({R.id.ib_back, R.id.tv_title_right, R.id.btnAdd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_title_right:
                // The button's own text holds the mode: "编辑" means edit mode is off, so a tap
                // turns it on and relabels the button "完成".
                if (tvTitleRight.getText().equals("编辑")) {
                    mCutUserAdapter.setEditStatus(true);
                    tvTitleRight.setText("完成");
                    // Adding a user is blocked while in edit mode, and allowed again when edit
                    // mode ends.
                    btnAdd.setEnabled(false);
                } else {
                    mCutUserAdapter.setEditStatus(false);
                    tvTitleRight.setText("编辑");
                    btnAdd.setEnabled(true);
                }
                break;
            case R.id.btnAdd:
                Bundle bundle = new Bundle();
                bundle.putBoolean("LOGIN_ADD_USER", true);
                readyGo(LoginActivity.class, bundle);
                break;
        }
    }

    /**
     * Runs after a successful switch. It posts tag CHANGE_USER with an empty payload to RxBus
     * subscribers, then closes this screen.
     */
    @Override
    public void goToMain() {

        RxBus.get().post("CHANGE_USER", "");
        finish();
    }

    @Override
    public void goToBindStudent() {

        readyGo(BindStudentActivity.class);
    }

    @Override
    public void goToAddInformation() {

        readyGoThenKill(MineInfoActivity.class);
    }

    @Override
    public void showViewToast(String toast) {

        showToast(toast);
    }

    @Override
    public void goToLogin() {
        readyGoSingleActivity(LoginActivity.class, null);
        finish();
    }

    @Override
    protected void onDestroy() {
        TLog.d(TAG, "onDestroy():  ");
        // Releases the presenter and drops the adapter before the base class tears down.
        mLoginPresenter.onViewDestory();
        mCutUserAdapter = null;
        super.onDestroy();
    }

    private class CutUserAdapter extends RecyclerView.Adapter<CutUserAdapter.ViewHolder> {
        private List<UserInfoEntity> list;
        /**
         * editPossition holds the adapter position whose delete button is shown, and -1 means
         * none. setEditStatus resets it on every mode change.
         */
        private boolean editStatus = false;
        private int editPossition = -1;

        class ViewHolder extends RecyclerView.ViewHolder {
            private SimpleDraweeView userHead;
            private TextView tvUserName;
            private TextView tvUserType;
            private TextView tvDel;
            private ImageView ivRadio;
            private ImageView ivRadioDel;

            public ViewHolder(View view) {
                super(view);
                this.userHead = (SimpleDraweeView) view.findViewById(R.id.user_head);
                this.tvUserName = (TextView) view.findViewById(R.id.tv_userName);
                this.tvUserType = (TextView) view.findViewById(R.id.tv_userType);
                this.tvDel = (TextView) view.findViewById(R.id.tv_btn_del);
                this.ivRadio = (ImageView) view.findViewById(R.id.iv_radio);
                this.ivRadioDel = (ImageView) view.findViewById(R.id.iv_radioDel);
            }
        }

        public CutUserAdapter(List<UserInfoEntity> list) {
            this.list = list;
        }

        @Override
        public CutUserAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cut_user_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            AutoUtils.autoSize(viewHolder.itemView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(CutUserAdapter.ViewHolder holder, final int possition) {

            // A null entry is skipped: nothing in the holder is rebound and no listeners are set.
            final UserInfoEntity user = list.get(possition);
            if (user != null) {
                // The current user is found by matching openId against UserManager's openId.
                boolean isCourrentUser = UserManager.getInstance().getOpenId().equals(user.getOpenId());

                String userType = "";
                // Only types 1 and 2 get a label and background. Any other value leaves the label
                // empty and the background as the recycled holder had it.
                switch (user.getRegisterType()) {
                    case 1:  //学生
                        userType = "学生";
                        holder.tvUserType.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.cut_user_label));
                        break;
                    case 2:  //家长
                        userType = "家长";
                        holder.tvUserType.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.user_label_blue));

                        break;
                }
                // A missing portrait becomes an empty Uri rather than a null string passed to
                // parse.
                Uri uri = Uri.parse(user.getHeadPortrait()==null?"":user.getHeadPortrait());
                holder.userHead.setImageURI(uri);
                holder.tvUserName.setText(user.getUsername());
                holder.tvUserType.setText(userType);
                //当前用户
                if (isCourrentUser) {
                    holder.ivRadio.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_radio_p));
                } else {
                    holder.ivRadio.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_radio_n));
                }
                // In edit mode the delete radio replaces the current-user radio. Only the selected
                // row shows its delete button. For example, tapping row 2 sets editPossition to 2,
                // and the full rebind shows tvDel on row 2 only.
                if (editStatus){
                    if (possition == editPossition){
                        holder.tvDel.setVisibility(View.VISIBLE);
                        holder.ivRadioDel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_radio_p));
                    }else {
                        holder.tvDel.setVisibility(View.GONE);
                        holder.ivRadioDel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_radio_n));
                    }
                    holder.ivRadioDel.setVisibility(View.VISIBLE);
                    holder.ivRadio.setVisibility(View.GONE);
                }else {
                    holder.tvDel.setVisibility(View.GONE);
                    holder.ivRadioDel.setVisibility(View.GONE);
                    holder.ivRadio.setVisibility(View.VISIBLE);
                }

                // The listener captures user and possition at bind time. Every edit-mode change
                // calls notifyDataSetChanged, which rebinds all rows, so the captured values are
                // refreshed.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!editStatus){
                            //学生切换到家长时需要输入密码
                            if (UserManager.getInstance().getUserInfo().getRegisterType()==1&&user.getRegisterType()==2){
                                showLoginDialog(user);
                            }else {
                                // Credentials are stored per user under "ACCOUNT_" and "PWD_" plus
                                // the openId. If none were saved, both default to "".
                                String account = SPUtils.getPrefString(mContext, "ACCOUNT_" + user.getOpenId(), "");
                                String pwd = SPUtils.getPrefString(mContext, "PWD_" + user.getOpenId(), "");
                                // The socket connection is dropped before logging in as another
                                // user.
                                MySocketClient.disConnect();
                                mLoginPresenter.login(account,pwd);
                            }

                        }else {
                            //显示删除状态
                            editPossition = possition;
                            notifyDataSetChanged();
                        }
                    }
                });
                holder.tvDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDelDialog(user);
                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Clearing the selection means that entering edit mode again starts with no delete button
         * shown.
         */
        public void setEditStatus(boolean status){
            this.editStatus = status;
            this.editPossition = -1;
            notifyDataSetChanged();
        }
    }

    /**
     * 删除用户
     * @param user
     */
    private void showDelDialog(final UserInfoEntity user) {
        // Confirm dialog for deleting one stored user.
        View dialogLogoutView = View.inflate(mContext, R.layout.dialog_mine, null);
        TextView tvMessage = ButterKnife.findById(dialogLogoutView, R.id.tv_message);
        TextView tvConfirm = ButterKnife.findById(dialogLogoutView, R.id.tv_confirm);
        TextView tvCancle = ButterKnife.findById(dialogLogoutView, R.id.tv_cancle);
        tvMessage.setText("您确定删除" + user.getUsername() + "吗？");
        final CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setContentView(dialogLogoutView);
        // Sizes scale from a 720 x 1080 reference and multiply before dividing. On a 1080 x 1920
        // screen this gives a y offset of -100*1080/720 = -150, a width of 540*1080/720 = 810, and
        // a height of 250*1920/1080 = 444, rounded down.
        builder.setLayout(0, -100 * ScreenUtils.getScreenWidth(mContext) / 720);
        builder.setMeasure(540 * ScreenUtils.getScreenWidth(mContext) / 720, 250 * ScreenUtils.getScreenHeight(mContext) / 1080);
        final CustomDialog logoutDialog = builder.create();

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting the logged-in user opens LoginActivity, while this screen stays open.
                // Deleting anyone else just refreshes the list.
                if (UserManager.getInstance().getOpenId().equals(user.getOpenId())){
                    UserManager.getInstance().delUser(user,mContext);
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }else{
                    UserManager.getInstance().delUser(user,mContext);
                    mCutUserAdapter.notifyDataSetChanged();
                }
                logoutDialog.dismiss();
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.dismiss();
            }
        });
        logoutDialog.show();
    }

    /**
     * 切换到家长需要输入密码
     * @param user
     */
    private void showLoginDialog(final UserInfoEntity user) {
        // Asks for the parent's password. The typed value is paired with the stored account, and
        // the dialog closes as soon as login is called, so the result arrives only through the
        // LoginView callbacks.
        View dialogLogoutView = View.inflate(mContext, R.layout.dialog_login_parent, null);
        EditText etPwd = ButterKnife.findById(dialogLogoutView, R.id.et_pwd);
        TextView tvConfirm = ButterKnife.findById(dialogLogoutView, R.id.tv_confirm);
        TextView tvCancle = ButterKnife.findById(dialogLogoutView, R.id.tv_cancle);
        final CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setContentView(dialogLogoutView);
        builder.setLayout(0, -100 * ScreenUtils.getScreenWidth(mContext) / 720);
        builder.setMeasure(540 * ScreenUtils.getScreenWidth(mContext) / 720, 250 * ScreenUtils.getScreenHeight(mContext) / 1080);
        final CustomDialog logoutDialog = builder.create();
        final EditText finalEtPwd = etPwd;
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String pwd = finalEtPwd.getText().toString().trim();
                String account = SPUtils.getPrefString(mContext, "ACCOUNT_" + user.getOpenId(), "");
                mLoginPresenter.login(account,pwd);
                logoutDialog.dismiss();
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                logoutDialog.dismiss();
            }
        });
        logoutDialog.show();
    }

}
