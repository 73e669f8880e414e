/*
 * Connects MessageListActivity's annotated fields and its back-click handler to views in the
 * inflated layout. The constructor looks up every view by ID under a source view, which defaults
 * to the window's decor view. It writes each view straight into the activity's package-visible
 * fields and attaches a click listener on back that forwards to onClick. unbind nulls those fields
 * and detaches the listener. A second unbind throws because target has already been cleared.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolio.yjj.R;

public class MessageListActivity_ViewBinding implements Unbinder {
    private MessageListActivity target;

    private View backView;

    @UiThread
    public MessageListActivity_ViewBinding(MessageListActivity target) {
        // Searching from the decor view requires the activity's content view to be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
        this.target = target;

        // Each lookup fails, with its description naming the field, when the ID is missing under
        // source or the view has another type.
        target.message_list_title = Utils.findRequiredViewAsType(source, R.id.message_list_title, "field 'message_list_title'", TextView.class);
        target.message_list_recycler_view = Utils.findRequiredViewAsType(source, R.id.message_list_recycler_view, "field 'message_list_recycler_view'", RecyclerView.class);
        target.msg_refresh = Utils.findRequiredViewAsType(source, R.id.msg_refresh, "field 'msg_refresh'", SmartRefreshLayout.class);
        // No type check here, because layout_noData is declared as a plain View.
        target.layout_noData = Utils.findRequiredView(source, R.id.layout_noData, "field 'layout_noData'");
        target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvNodata'", TextView.class);
        target.ivNodata = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivNodata'", ImageView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        // Kept so unbind can remove the listener.
        backView = view;
        // Debouncing suppresses rapid repeated taps, so finish is not reached twice by a double
        // tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageListActivity target = this.target;
        // A null target means unbind has already run for this binding.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.message_list_title = null;
        target.message_list_recycler_view = null;
        target.msg_refresh = null;
        target.layout_noData = null;
        target.tvNodata = null;
        target.ivNodata = null;

        // Detaching the listener drops its reference to the target activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
