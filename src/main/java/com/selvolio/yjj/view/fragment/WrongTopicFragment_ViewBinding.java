/*
 * Binds WrongTopicFragment's mWebLayout to the required layout_web view found in source, and fails
 * if that view is missing. unbind clears the field.
 */
package com.selvolio.yjj.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;

public class WrongTopicFragment_ViewBinding implements Unbinder {
    private WrongTopicFragment target;

    @UiThread
    public WrongTopicFragment_ViewBinding(WrongTopicFragment target, View source) {
        this.target = target;

        target.mWebLayout = Utils.findRequiredViewAsType(source, R.id.layout_web, "field 'mWebLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WrongTopicFragment target = this.target;
        // Unbinding works only once; any later call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebLayout = null;
    }
}
