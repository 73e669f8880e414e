/*
 * A popup that lists the user's children from UserManager and lets the user pick one. The
 * constructor inflates the layout into a wrap-content, focusable window. show() then reads the
 * children and the selected openId, fills a RecyclerView with a check mark on the current child
 * and dividers between rows, and places the window near the top right. Tapping a row dismisses the
 * popup and passes the position and child to the optional OnItemClickListener.
 */
package com.selvolio.yjj.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.res.ChildInfo;
import com.selvolio.yjj.utils.ScreenUtils;

import java.util.List;

/**
 * Desc 切换学生ppWindow
 */
public class SwitchChildrenPopwindow extends PopupWindow {
    /**
     * Kept for the layout manager, the empty-list toast and the dp conversions used in show().
     */
    private Context context;
    private OnItemClickListener onItemClickListener;

    /**
     * Receives the tapped row index and the ChildInfo at that same index in the list read by
     * show().
     */
    public interface OnItemClickListener {
        void onItemClick(int position, ChildInfo student);
    }

    public SwitchChildrenPopwindow(Context context) {
        this.context = context;
        //加载弹窗布局文件
        View contentView = View.inflate(context, R.layout.pop_switch_children, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A fully transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        setOutsideTouchable(false);
    }

    /**
     * Same setup as the one-argument constructor plus a listener; setOnItemClickListener can set
     * or replace it later.
     */
    public SwitchChildrenPopwindow(Context context, OnItemClickListener onItemClickListener) {
        this(context);
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 显示弹窗列表界面
     */
    public void show(View anchor, int xoff, int yoff) {
        final List<ChildInfo> listStudentOpenid = UserManager.getInstance().getChildren();
        final String curStudentOpenid = UserManager.getInstance().getSelectedChildOpenId();
        // A null or empty children list means the popup is never shown, and a toast says the
        // student info is empty.
        if (listStudentOpenid == null || listStudentOpenid.size() == 0) {
            Toast.makeText(context, "学生信息为空", Toast.LENGTH_SHORT).show();
            return;
        }
        RecyclerView recyclerView = (RecyclerView) getContentView().findViewById(R.id.pop_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // A new adapter is built on each show(), capturing the list and the selected openId read
        // at that moment, so later changes appear only on the next show().
        BaseQuickAdapter adapter = new BaseQuickAdapter<ChildInfo, BaseViewHolder>(R.layout.item_switch_children, listStudentOpenid) {
            @Override
            protected void convert(BaseViewHolder helper, ChildInfo item) {
                helper.setText(R.id.item_pop_textview, item.getUsername());
                int position = helper.getLayoutPosition();
                //标记当前选中的学生，未选中时标记第一个
                helper.setVisible(R.id.item_pop_iv, false);
                // The mark is hidden first because rows are recycled and could keep an earlier
                // mark. With an empty selection only row 0 is marked; otherwise every row whose
                // openId equals the selection is marked.
                if (TextUtils.isEmpty(curStudentOpenid)){
                    if(position == 0){
                        helper.setVisible(R.id.item_pop_iv, true);
                    }
                }else{
                    if(curStudentOpenid.equals(item.getOpenId())){
                        helper.setVisible(R.id.item_pop_iv, true);
                    }
                }

                //控制item底部分割线是否显示。最后一条数据，不显示。其他数据，显示分割线
                if (position == getItemCount() - 1) {
                    helper.setVisible(R.id.item_pop_line, false);
                } else {
                    // With three children, rows 0 and 1 show the divider and row 2 hides it;
                    // re-showing it matters for a recycled view last bound as the final row.
                    helper.setVisible(R.id.item_pop_line, true);
                }
            }
        };
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // 点击事件
            dismiss();   //先关闭弹窗列表
            // The popup is already dismissed here; with no listener a tap only closes it.
            if (onItemClickListener != null){
                onItemClickListener.onItemClick(position, listStudentOpenid.get(position));
            }
        });
        // 显示在窗口右上角
        showAtLocation(anchor, Gravity.TOP|Gravity.RIGHT, ScreenUtils.dip2px(context,7), ScreenUtils.dip2px(context,60));
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.onItemClickListener = listener;
    }
}
