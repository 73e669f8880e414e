/*
 * Binds AllAnswerFragment's seven view fields from its inflated layout and clears them again. The
 * constructor looks each view up by id; ButterKnife's findRequired calls throw with the quoted
 * field name when a view is missing or, for the typed lookups, of the wrong class. unbind nulls
 * the same fields, so fragment callbacks arriving afterwards see null views, which is what the
 * null check in onGetIsSuseaccountFailure guards against.
 */
package com.selvolio.yjj.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolio.yjj.R;

public class AllAnswerFragment_ViewBinding implements Unbinder {
    private AllAnswerFragment target;

    @UiThread
    public AllAnswerFragment_ViewBinding(AllAnswerFragment target, View source) {
        this.target = target;

        target.all_answer_recycler_view = Utils.findRequiredViewAsType(source, R.id.all_answer_recycler_view, "field 'all_answer_recycler_view'", RecyclerView.class);
        target.all_answer_recycler = Utils.findRequiredViewAsType(source, R.id.all_answer_recycler, "field 'all_answer_recycler'", RecyclerView.class);
        target.coupon_refresh = Utils.findRequiredViewAsType(source, R.id.coupon_refresh, "field 'coupon_refresh'", SmartRefreshLayout.class);
        target.tvNodata = Utils.findRequiredViewAsType(source,R.id.tv_hint,"field 'tvNodata'",TextView.class);
        target.ivNodata = Utils.findRequiredViewAsType(source,R.id.iv_icon,"field 'ivNodata'",ImageView.class);
        // Bound as a plain View, so no class check is done for this field.
        target.layout_noData = Utils.findRequiredView(source,R.id.layout_noData,"field 'layout_noData'");
        target.all_answer_bg=Utils.findRequiredViewAsType(source,R.id.all_answer_bg,"field 'all_answer_bg'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        AllAnswerFragment target = this.target;
        // unbind may run once per binding; target is cleared at 247, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

      target.all_answer_recycler_view=null;
        target.all_answer_recycler=null;
        target.coupon_refresh=null;
        target.tvNodata=null;
        target.ivNodata=null;
        target.layout_noData=null;
        target.all_answer_bg=null;

    }
}
