/*
 * Binds CreateStudentActivity's annotated fields to the views found under a root view. Clicks on
 * the back and next buttons go to the activity's onClick through debounced listeners. unbind
 * reverses all of this: it nulls the fields and removes the two listeners, and it may run only
 * once per binding.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;
import com.selvolio.yjj.view.widgets.ClearedText.ClearEditText;

public class CreateStudentActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A null value marks the bindings as already cleared.
     */
    private CreateStudentActivity target;

    /**
     * These two views are kept only so that unbind can detach their click listeners.
     */
    private View view2131296563;
    private View view2131296396;

    @UiThread
    public CreateStudentActivity_ViewBinding(CreateStudentActivity target) {
        // This form searches the window's decor view, so any id in the activity's whole layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateStudentActivity_ViewBinding(final CreateStudentActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout. The description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'mBtnBack' and method 'onClick'");
        // castView fails with the same description if the view found is not an ImageButton.
        target.mBtnBack = Utils.castView(view, R.id.ib_back, "field 'mBtnBack'", ImageButton.class);
        view2131296563 = view;
        // The debouncing listener ignores repeated clicks that come in quick succession, so a fast
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.tvLoginName = Utils.findRequiredViewAsType(source, R.id.tv_login_name, "field 'tvLoginName'", ClearEditText.class);
        target.tvPwd1 = Utils.findRequiredViewAsType(source, R.id.tv_pwd1, "field 'tvPwd1'", ClearEditText.class);
        target.tvPwd2 = Utils.findRequiredViewAsType(source, R.id.tv_pwd2, "field 'tvPwd2'", ClearEditText.class);
        // The next button has no field, only a click method, so the view is kept only in
        // view2131296396.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
        view2131296396 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CreateStudentActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnBack = null;
        target.titleLayout = null;
        target.title = null;
        target.tvLoginName = null;
        target.tvPwd1 = null;
        target.tvPwd2 = null;


        // Removing the listeners drops the anonymous classes' references to the activity held by
        // the views.
        view2131296563.setOnClickListener(null);
        view2131296563 = null;
        view2131296396.setOnClickListener(null);
        view2131296396 = null;
    }
}
