/*
 * Binds the activity's seven view fields by resource id, either from a given source view or from
 * the window's decor view, and unbind() clears them all. Each lookup requires the view to exist;
 * unbind() may run only once.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;

public class VideoUnitCacheActivity_ViewBinding implements Unbinder {
    private VideoUnitCacheActivity target;

    @UiThread
    public VideoUnitCacheActivity_ViewBinding(VideoUnitCacheActivity target) {
        // Uses the whole window as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoUnitCacheActivity_ViewBinding(VideoUnitCacheActivity target, View source) {
        this.target = target;

        // The string names the field so a failed lookup can report which one is missing.
        target.cache_recycleview = Utils.findRequiredViewAsType(source, R.id.cache_recycleview, "field 'cache_recycleview'", RecyclerView.class);
        target.video_cache_buttom_layout = Utils.findRequiredView(source, R.id.video_cache_buttom_layout, "field 'video_cache_buttom_layout'");
        target.bottom_left_tv = Utils.findRequiredViewAsType(source, R.id.bottom_left_tv, "field 'bottom_left_tv'", TextView.class);
        target.bottom_right_tv = Utils.findRequiredViewAsType(source, R.id.bottom_right_tv, "field 'bottom_right_tv'", TextView.class);
        target.app_title_back = Utils.findRequiredViewAsType(source, R.id.app_title_back, "field 'app_title_back'", ImageView.class);
        target.app_title_text = Utils.findRequiredViewAsType(source, R.id.app_title_text, "field 'app_title_text'", TextView.class);
        target.app_title_action = Utils.findRequiredViewAsType(source, R.id.app_title_action, "field 'app_title_action'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoUnitCacheActivity target = this.target;
        // A second unbind() finds the target already nulled and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped before the fields, so the binder stops holding the
        // activity.
        this.target = null;

        target.cache_recycleview = null;
        target.video_cache_buttom_layout = null;
        target.bottom_left_tv = null;
        target.bottom_right_tv = null;
        target.app_title_back = null;
        target.app_title_text = null;
        target.app_title_action = null;
    }
}
