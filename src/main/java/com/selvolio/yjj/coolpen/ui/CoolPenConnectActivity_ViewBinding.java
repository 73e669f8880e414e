/*
 * Connects the pairing screen's annotated fields to their views: the constructor looks up each ID
 * inside a source view and assigns it to the activity, and unbind later sets all of those fields
 * to null again.
 */
package com.selvolio.yjj.coolpen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;
import com.selvolio.yjj.view.widgets.NoScrollViewPager;

public class CoolPenConnectActivity_ViewBinding implements Unbinder {
    private CoolPenConnectActivity target;

    /**
     * Searches the window's decor view, so the layout must already be set on the activity before
     * this runs.
     */
    @UiThread
    public CoolPenConnectActivity_ViewBinding(CoolPenConnectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoolPenConnectActivity_ViewBinding(CoolPenConnectActivity target, View source) {
        this.target = target;

        // A required lookup throws when the ID is absent from the layout; the quoted field name
        // only feeds that error message.
        target.app_title_layout = Utils.findRequiredView(source, R.id.app_title_layout, "field 'app_title_layout'");
        target.app_title_back = Utils.findRequiredView(source, R.id.app_title_back, "field 'app_title_back'");
        target.app_title_text = Utils.findRequiredViewAsType(source, R.id.app_title_text, "field 'app_title_text'", TextView.class);
        target.coolpen_conn_bt_next = Utils.findRequiredViewAsType(source, R.id.coolpen_conn_bt_next, "field 'coolpen_conn_bt_next'", Button.class);
        target.coolpen_conn_viewpager_step = Utils.findRequiredViewAsType(source, R.id.coolpen_conn_viewpager_step, "field 'coolpen_conn_viewpager_step'", NoScrollViewPager.class);
        target.coolpen_conn_layout_step = Utils.findRequiredView(source, R.id.coolpen_conn_layout_step, "field 'coolpen_conn_layout_step'");
        target.coolpen_conn_tv_des = Utils.findRequiredViewAsType(source, R.id.coolpen_conn_tv_des, "field 'coolpen_conn_tv_des'", TextView.class);
        target.layout_refresh = Utils.findRequiredViewAsType(source, R.id.coolpen_conn_layout_refresh, "field 'layout_refresh'", TextView.class);
        target.layout_recycleview = Utils.findRequiredViewAsType(source, R.id.coolpen_conn_layout_recycleview, "field 'layout_recycleview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws because target was set to null on the first call; clearing the
        // fields releases the activity's references to its views.
        CoolPenConnectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.app_title_layout = null;
        target.app_title_back = null;
        target.app_title_text = null;
        target.coolpen_conn_bt_next = null;
        target.coolpen_conn_viewpager_step = null;
        target.coolpen_conn_layout_step = null;
        target.coolpen_conn_tv_des = null;
        target.layout_refresh = null;
        target.layout_recycleview = null;
    }
}
