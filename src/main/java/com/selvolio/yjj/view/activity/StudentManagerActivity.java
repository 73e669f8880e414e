/*
 * Lists the children bound to the current user and lets them be unbound. initViewsAndEvents makes
 * childList and StudentManagerAdapter share one list object. Two paths refill that list from
 * UserManager and redraw it: a REFRESH_CHILDREN string on RxBus, and the presenter's
 * onUnBindSuccess callback. The title-bar text toggles edit mode, where tapping a row selects it,
 * its delete button opens a confirmation dialog, and confirming asks UnBindStudentPresenterImpl to
 * unbind that child. The add button opens BindStudentActivity with an extra naming this screen.
 */
package com.selvolio.yjj.view.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.res.ChildInfo;
import com.selvolio.yjj.presenter.impl.UnBindStudentPresenterImpl;
import com.selvolio.yjj.presenter.inf.UnBindStudentPresenter;
import com.selvolio.yjj.utils.RxBus;
import com.selvolio.yjj.utils.ScreenUtils;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.inf.UnBindStudentView;
import com.selvolio.yjj.view.widgets.CustomDialog;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 取消绑定用户   （编辑用户信息）
 */
public class StudentManagerActivity extends BaseActivity implements UnBindStudentView {

    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.cut_user_recyclerview)
    RecyclerView cut_user_recyclerview;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.btnAdd)
    Button btnAdd;
    @BindView(R.id.ib_back)
    ImageButton mBtnBack;
    @BindView(R.id.tv_title)
    TextView title;

    /**
     * Replaced in initViewsAndEvents by UserManager's list before the adapter is built, and from
     * then on the adapter holds this same object. Updates must therefore clear and refill it in
     * place, as both refresh paths do, rather than assign a new list.
     */
    private List<ChildInfo> childList = new ArrayList<>();

    StudentManagerAdapter mAdapter;
    private UnBindStudentPresenter mPresenter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_cut_user;
    }

    @Override
    protected void initViewsAndEvents() {
        title.setText("学生管理");
        titleLayout.setBackgroundColor(getResources().getColor(R.color.transparen));
        tvTitleRight.setText("编辑");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setTextColor(getResources().getColor(R.color.all_5c9df6));

        childList = UserManager.getInstance().getChildren();
        mPresenter = new UnBindStudentPresenterImpl(this);
        mAdapter = new StudentManagerAdapter(childList);
        cut_user_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        cut_user_recyclerview.setAdapter(mAdapter);

        // The subscription is disposed with the activity, so events stop arriving once it is
        // destroyed.
        addDisposable(RxBus.get().toFlowable(String.class).subscribe((tag) -> {
            // Any other string posted on the bus is ignored.
            if ("REFRESH_CHILDREN".equals(tag)) {
                if (!childList.isEmpty()) childList.clear();

                childList.addAll(UserManager.getInstance().getChildren());
                mAdapter.notifyDataSetChanged();
            }
        }));
    }

    @OnClick({R.id.ib_back, R.id.tv_title_right, R.id.btnAdd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_title_right:
                // Edit mode is read back from the label's own text, so the two strings here and
                // the one set in initViewsAndEvents must stay identical. Entering edit mode
                // disables adding and leaving it re-enables adding; both setEditStatus calls also
                // clear the row selection.
                if (tvTitleRight.getText().equals("编辑")) {
                    mAdapter.setEditStatus(true);
                    tvTitleRight.setText("完成");
                    btnAdd.setEnabled(false);
                } else {
                    mAdapter.setEditStatus(false);
                    tvTitleRight.setText("编辑");
                    btnAdd.setEnabled(true);
                }
                break;
            case R.id.btnAdd:
                Bundle bundle = new Bundle();
                // The key marks this screen as the caller; SplashActivity opens the same activity
                // with no bundle.
                bundle.putString("KEY_FROM_STUDENT_MANAGER", "StudentManagerActivity");
                readyGo(BindStudentActivity.class, bundle);
                break;
        }
    }

    /**
     * Uses the same screen-scaled dialog sizes as the settings logout dialog, with a message
     * naming the child. Confirming passes the child, the current user's openId and the child's
     * openId to the presenter, then closes the dialog. The list itself is not changed here but in
     * onUnBindSuccess.
     */
    private void showDelDialog(ChildInfo user) {
        View dialogLogoutView = View.inflate(mContext, R.layout.dialog_mine, null);
        TextView tvMessage = (TextView) ButterKnife.findById(dialogLogoutView, R.id.tv_message);
        TextView tv_confirm = (TextView) ButterKnife.findById(dialogLogoutView, R.id.tv_confirm);
        TextView tv_cancle = (TextView) ButterKnife.findById(dialogLogoutView, R.id.tv_cancle);
        tvMessage.setText("您确定删除" + user.getUsername() + "吗？");
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setContentView(dialogLogoutView);
        builder.setLayout(0, -100 * ScreenUtils.getScreenWidth(mContext) / 720);
        builder.setMeasure(540 * ScreenUtils.getScreenWidth(mContext) / 720, 250 * ScreenUtils.getScreenHeight(mContext) / 1080);
        CustomDialog logoutDialog = builder.create();

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.unBindstudent(user, UserManager.getInstance().getOpenId(), user.getOpenId());
                logoutDialog.dismiss();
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

    @Override
    public void showViewToast(String msg) {
        showToast(msg);
    }

    @Override
    public void onUnBindSuccess() {
        // Rebuilds the whole list from UserManager instead of removing one child, so the rows
        // follow whatever UserManager now holds.
        if (!childList.isEmpty()) childList.clear();
        childList.addAll(UserManager.getInstance().getChildren());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows one row per ChildInfo. editStatus turns edit mode on, and editPossition holds the
     * single selected row index, with -1 meaning none.
     */
    class StudentManagerAdapter extends RecyclerView.Adapter<StudentManagerAdapter.ViewHolder> {
        private List<ChildInfo> list;

        public StudentManagerAdapter(List<ChildInfo> list) {
            this.list = list;
        }

        private int editPossition = -1;
        private boolean editStatus = false;

        /**
         * Every mode change drops the selection and redraws all rows, so no delete button stays
         * visible once edit mode ends.
         */
        public void setEditStatus(boolean b) {
            editStatus = b;
            editPossition = -1;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cut_user_item, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            AutoUtils.autoSize(viewHolder.itemView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int possition) {
            final ChildInfo user = list.get(possition);
            if (user != null) {
                // A missing portrait URL becomes an empty Uri instead of a null being passed to
                // Uri.parse.
                Uri url = Uri.parse(user.getHeadPortrait() == null ? "" : user.getHeadPortrait());
                viewHolder.userHead.setImageURI(url);
                viewHolder.tvUserName.setText(user.getUsername());
                viewHolder.tvUserType.setText("学生");
                viewHolder.ivRadio.setVisibility(View.GONE);
                viewHolder.tvUserType.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.cut_user_label));
                // In edit mode every row shows a radio, filled only at the selected index, and
                // only the selected row shows its delete button. Outside edit mode both are
                // hidden, and ivRadio is hidden in every case.
                if (editStatus) {
                    if (possition == editPossition) {
                        viewHolder.tvDel.setVisibility(View.VISIBLE);
                        viewHolder.ivRadioDel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_radio_p));
                    } else {
                        viewHolder.tvDel.setVisibility(View.GONE);
                        viewHolder.ivRadioDel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_radio_n));
                    }
                    viewHolder.ivRadioDel.setVisibility(View.VISIBLE);
                    viewHolder.ivRadio.setVisibility(View.GONE);
                } else {
                    viewHolder.tvDel.setVisibility(View.GONE);
                    viewHolder.ivRadioDel.setVisibility(View.GONE);
                    viewHolder.ivRadio.setVisibility(View.GONE);
                }
                // The listener captures the position from bind time. In edit mode a tap stores
                // that position and redraws all rows, which moves the filled radio and the delete
                // button to the tapped row; taps outside edit mode do nothing.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editStatus) {
                            editPossition = possition;
                            notifyDataSetChanged();
                        }
                    }
                });

                viewHolder.tvDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count comes from UserManager, not from the adapter's list. With
                        // fewer than two children a short toast (duration 0, Toast.LENGTH_SHORT)
                        // appears instead of the dialog, so the last bound student cannot be
                        // removed: with one child, no dialog opens.
                        if (UserManager.getInstance().getChildren().size() < 2) {
                            Toast.makeText(mContext,"至少需绑定一名学生",0).show();
                        } else {
                            showDelDialog(user);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private SimpleDraweeView userHead;
            private TextView tvUserType;
            private TextView tvUserName;
            private TextView tvDel;
            private ImageView ivRadio;
            private ImageView ivRadioDel;

            public ViewHolder(View itemView) {
                super(itemView);
                userHead = (SimpleDraweeView) itemView.findViewById(R.id.user_head);
                tvUserName = (TextView) itemView.findViewById(R.id.tv_userName);
                tvUserType = (TextView) itemView.findViewById(R.id.tv_userType);
                tvDel = (TextView) itemView.findViewById(R.id.tv_btn_del);
                ivRadio = (ImageView) itemView.findViewById(R.id.iv_radio);
                ivRadioDel = (ImageView) itemView.findViewById(R.id.iv_radioDel);
            }
        }


    }

}
