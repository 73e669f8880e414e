/*
 * Connects MessageDetailsActivity's annotated fields and its back-click handler to views in the
 * inflated layout. The constructor finds each view by ID under a source view, writes it straight
 * into the activity's package-visible fields, and attaches a click listener that forwards to
 * onClick. unbind reverses this by nulling those fields and detaching the listener. It may run
 * only once per binding, because a second call throws.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;

public class MessageDetailsActivity_ViewBinding implements Unbinder {
    private MessageDetailsActivity target;

    private View backView;

    @UiThread
    public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target) {
        // Searching from the decor view covers the whole window, so the content view must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageDetailsActivity_ViewBinding(final MessageDetailsActivity target, View source) {
        this.target = target;

        // Fails when the ID is absent under source or the view has another type, and the
        // description string names the field in the error.
        target.message_details_time = Utils.findRequiredViewAsType(source, R.id.message_details_time, "field 'message_details_time'", TextView.class);
        target.message_details_content = Utils.findRequiredViewAsType(source, R.id.message_details_content, "field 'message_details_content'", TextView.class);
        target.message_details_img = Utils.findRequiredViewAsType(source, R.id.message_details_img, "field 'message_details_img'", ImageView.class);
        target.msgs_details_title = Utils.findRequiredViewAsType(source, R.id.msgs_details_title, "field 'msgs_details_title'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        // Kept so unbind can detach the listener later.
        backView = view;
        // The debouncing listener suppresses rapid repeated clicks, so a quick double tap does not
        // reach onClick twice.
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
        MessageDetailsActivity target = this.target;
        // A null target marks that unbind has already run.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated call hits the check above.
        this.target = null;

        target.message_details_time = null;
        target.message_details_content = null;
        target.message_details_img = null;
        target.msgs_details_title = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
