/*
 * Runs the first registration step. The user picks student or parent, enters a user name and,
 * depending on the role, an optional or a required phone number. The chosen role and the other
 * entries live in static Constant.REGISTER_* fields, so they outlast this screen. Pressing next
 * checks the name locally and then asks RegisterPresenter to verify the account, and the presenter
 * answers through verifySuccess, showViewToast and goToClass. An RxBus event can also close this
 * screen.
 */
package com.selvolio.yjj.view.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.Constant;
import com.selvolio.yjj.presenter.impl.RegisterPresenterImpl;
import com.selvolio.yjj.presenter.inf.RegisterPresenter;
import com.selvolio.yjj.utils.RxBus;
import com.selvolio.yjj.utils.StringUtil;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.inf.RegisterView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class RegisterActivity extends BaseActivity implements RegisterView {
    private static final String TAG = RegisterActivity.class.getName();
    @BindView(R.id.ib_back)
    ImageButton mBtnBack;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.tv_title)
    TextView title;

    private RegisterPresenter mRegisterPresenter;

    @BindView(R.id.register_name_input)
    EditText etUserName;
    @BindView(R.id.student_phone_input)
    EditText etStudentPhone;
    @BindView(R.id.parents_phone_input)
    EditText etParentsPhone;
    @BindView(R.id.student_layout)
    TextInputLayout mInputLayout_student;
    @BindView(R.id.parents_layout)
    TextInputLayout mInputLayout_parent;
    @BindView(R.id.register_student)
    RadioButton rBtnStudent;
    @BindView(R.id.register_patriarch)
    RadioButton rBtnParents;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.register_go_login)
    TextView register_go_login;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViewsAndEvents() {
        // 防止重新注册保留上次值
        Constant.REGISTER_ACCOUNT = null;//用户名
        Constant.REGISTER_NICK_NAME = null;//昵称
        Constant.REGISTER_TYPE = null;//注册类型
        Constant.REGISTER_PSD = null;//密码
        Constant.REGISTER_VERIFY_CODE = null;//验证码
        Constant.REGISTER_EMAIL = null;//邮箱
        Constant.REGISTER_MOBILE_PHONE = null;//手机号

        // The subscription is handed to addDisposable. An event whose code is "FINISH_REGISTER"
        // closes this screen, and events with any other code are ignored.
        Disposable disposable = RxBus.get().toFlowable(RxBus.RxEvent.class)
                .subscribe(new Consumer<RxBus.RxEvent>() {
                    @Override
                    public void accept(RxBus.RxEvent rxEvent) throws Exception {
                        boolean isOver = "FINISH_REGISTER".equals(rxEvent.code);
                        if (isOver) finish();
                    }
                });
        addDisposable(disposable);

        titleLayout.setBackgroundColor(getResources().getColor(R.color.transparen));
        title.setText("注册");

        mRegisterPresenter = new RegisterPresenterImpl(this, this);

        // Only one phone field is visible at a time, and Constant.REGISTER_TYPE follows whichever
        // button is checked.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.register_student:
                        mInputLayout_student.setVisibility(View.VISIBLE);
                        mInputLayout_parent.setVisibility(View.GONE);
                        Constant.REGISTER_TYPE = Constant.REGISTER_TYPE_STUDENT;
                        break;
                    case R.id.register_patriarch:
                        mInputLayout_parent.setVisibility(View.VISIBLE);
                        mInputLayout_student.setVisibility(View.GONE);
                        Constant.REGISTER_TYPE = Constant.REGISTER_TYPE_PARENT;
                        break;
                }
            }
        });
        // Checking the student button after the listener is attached fires it, which shows the
        // student phone field; the next line then sets the type again directly.
        rBtnStudent.setChecked(true);
        Constant.REGISTER_TYPE = Constant.REGISTER_TYPE_STUDENT;

        register_go_login.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @OnClick({2131296563, 2131296903, 2131296901, 2131296745, 2131296747, 2131296897})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;

            case R.id.register_next:
                // The name is trimmed and then checked: empty is refused, and so is anything
                // shorter than 5 characters. "abcd" stops here, while "abcde" goes on to
                // verifyAccount.
                String userName = etUserName.getText().toString().trim();
                if (StringUtil.isEmpty(userName)) {
                    showToast("用户名不能为空");
                    return;
                } else if (userName.length() < 5) {
                    showToast("用户名长度不能少于5个字符");
                    return;
                }
                mRegisterPresenter.verifyAccount(userName);
                break;
            case R.id.register_go_login:
                // Switches to LoginActivity through readyGoThenKill.
                readyGoThenKill(LoginActivity.class);

        }

    }

    @Override
    public void showViewToast(String toastText) {
        showToast(toastText);
    }

    @Override
    public void goToClass(Class<?> cls, String filename) {
        readyGo(cls, filename);
    }

    /**
     * fromType 1 decides whether the phone needs checking. A student with an empty phone goes
     * straight to RegisterMobileActivity, a parent with an empty phone only gets a toast, and any
     * non-empty phone is passed to verifytel. fromType 2 reads the phone from the checked role's
     * field and passes it to RegisterMobileActivity under "mobilePhone". Any other fromType does
     * nothing.
     */
    @Override
    public void verifySuccess(int fromType) {
        switch (fromType) {
            case 1:
                String mobilePhone;
                if (rBtnStudent.isChecked()) {
                    mobilePhone = etStudentPhone.getText().toString().trim();
                    if (StringUtil.isEmpty(mobilePhone)) {
                        //手机号不为必填项
                        readyGo(RegisterMobileActivity.class);
                    } else {
                        //验证手机号是否注册
                        mRegisterPresenter.verifytel(mobilePhone);
                    }
                } else {
                    mobilePhone = etParentsPhone.getText().toString().trim();
                    if (StringUtil.isEmpty(mobilePhone)) {
                        showToast("手机号不能为空");
                    } else {
                        mRegisterPresenter.verifytel(mobilePhone);
                    }
                }
                break;
            case 2:
                String tel;
                if (rBtnStudent.isChecked()) {
                    tel = etStudentPhone.getText().toString().trim();

                } else {
                    tel = etParentsPhone.getText().toString().trim();
                }
                Bundle bundle = new Bundle();
                bundle.putString("mobilePhone", tel);
                readyGo(RegisterMobileActivity.class, bundle);
                break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is notified only after the base class has finished its own teardown.
        mRegisterPresenter.onViewDestory();
    }
}
