/*
 * Lists the current user's children by username inside a popup and lets the user pick one. A tap
 * marks the row as selected and redraws the list. It then saves the child's openId in the
 * UserManager singleton, copies the name into the caller's search_student_name view and closes the
 * popup. The selected row uses the all_5c9df6 colour with the select icon shown, and the other
 * rows use all_1a1a1a with the icon hidden.
 */
package com.selvolio.yjj.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.res.ChildInfo;

import java.util.List;

public class StudentAdapter extends RecyclerView.Adapter<StudentAdapter.ViewHolder> {

    private Context mContext;
    private List<ChildInfo> list;
    private PopupWindow mPopupWindow;
    private TextView search_student_name;
    /**
     * Starts at 0, so the first child is highlighted before any tap, even though this adapter has
     * written nothing to UserManager yet.
     */
    private int select = 0;

    public StudentAdapter(Context mContext, List<ChildInfo> list, TextView search_student_name,PopupWindow mPopupWindow) {
        this.mContext = mContext;
        this.list = list;
        this.search_student_name = search_student_name;
        this.mPopupWindow = mPopupWindow;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        // 实例化展示的view
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.student_item, viewGroup, false);
        // 实例化viewholder
        ViewHolder viewHolder = new ViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.name.setText(list.get(position).getUsername());

        viewHolder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelect(position);
                notifyDataSetChanged();
                // Other screens read this openId back through getSelectedChildOpenId;
                // SubjectAppraisalAdapter does so when building a parent's result link.
                UserManager.getInstance().setSelectedChildOpenId(list.get(position).getOpenId());
                search_student_name.setText(list.get(position).getUsername());
                // The popup belongs to the caller; dismissing it here means one tap both selects a
                // child and closes the list.
                mPopupWindow.dismiss();
            }
        });

        // Colour and icon are set in both branches so recycled rows never keep another row's
        // highlight.
        if (getSelect() == position) {
            viewHolder.name.setTextColor(mContext.getResources().getColor(R.color.all_5c9df6));
            viewHolder.select.setVisibility(View.VISIBLE);
        } else {
            viewHolder.name.setTextColor(mContext.getResources().getColor(R.color.all_1a1a1a));
            viewHolder.select.setVisibility(View.GONE);
        }

    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    /**
     * ViewHolder创建
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        //声明控件
        private TextView name;
        private ImageView select;

        public ViewHolder(View v) {
            super(v);
            name = (TextView) v.findViewById(R.id.name);
            select = (ImageView) v.findViewById(R.id.select);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
