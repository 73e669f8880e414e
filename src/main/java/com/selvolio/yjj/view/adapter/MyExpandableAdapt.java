/*
 * Feeds an animated expandable menu list. Index i of groupArray gives a top-level row, and key i
 * of childMap gives that group's sub-rows; a missing key means the group has no children. Group
 * and child rows are inflated once and reused through holders stored in the view tags. Clicks are
 * not acted on here: each one goes to the OnItemClickListener, which decides whether to expand,
 * collapse or navigate. The adapter itself keeps no expansion or selection state.
 */
package com.selvolio.yjj.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.selvolio.yjj.R;
import com.selvolio.yjj.modle.entity.res.MenuEntity;
import com.selvolio.yjj.utils.ScreenUtils;
import com.selvolio.yjj.view.widgets.AnimatedExpandableListView;
import com.selvolio.yjj.view.widgets.SuperTextView.SuperTextView;

import java.util.List;
import java.util.Map;

public class MyExpandableAdapt extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    private Context mContext;
    private List<MenuEntity> groupArray; // 一级条目的内容
    private Map<Integer, List<MenuEntity>> childMap;// 二级条目的内容
    /**
     * Receives every group and child click and is called without a null check, so it must be set.
     */
    private OnItemClickListener mOnItemClickListener;

    public MyExpandableAdapt(Context mContext, List<MenuEntity> groupArray, Map<Integer, List<MenuEntity>> childmap, OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.groupArray = groupArray;
        this.childMap = childmap;
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getGroupCount() {
        return groupArray.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupArray.get(groupPosition);
    }

    /**
     * Assumes childMap has an entry for groupPosition, whereas getRealChildrenCount treats a
     * missing entry as zero children.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childMap.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Ids are plain positions: group ids differ across groups, but child ids restart at 0 in each
     * group, so a child id only identifies a row together with its group position.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        // Inflates sliding_group only when no recycled row is given; the holder in the tag saves
        // the id lookup on reuse.
        if (convertView == null) {
            groupHolder = new GroupHolder();
            // 获取View对象
            convertView = LayoutInflater.from(mContext).inflate(R.layout.sliding_group, null);
            groupHolder.stvGroup = ButterKnife.findById(convertView, R.id.stv_group);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        // Only groups with children get an arrow, the shrink icon while expanded and the open icon
        // while collapsed; groups with no childMap entry hide the right icon.
        if (childMap.get(groupPosition) != null) {
            if (isExpanded) {
                groupHolder.stvGroup.setRightIcon(R.drawable.ic_shrink);
            } else {
                groupHolder.stvGroup.setRightIcon(R.drawable.ic_open);

            }
        } else {
            groupHolder.stvGroup.getRightIconIV().setVisibility(View.GONE);
        }
        groupHolder.stvGroup.setLeftIcon(groupArray.get(groupPosition).getIcon());
        groupHolder.stvGroup.setLeftString(groupArray.get(groupPosition).getContetStr());
        // The handler captures isExpanded from this bind, so a tap on an expanded group asks the
        // listener to collapse and a tap on a collapsed group asks it to expand. Groups not
        // flagged isGroup, or with no children, are reported as onGroupClicked instead.
        groupHolder.stvGroup.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                if (groupArray.get(groupPosition).isGroup() && childMap.get(groupPosition) != null) {
                    if (isExpanded) {
                        mOnItemClickListener.onGroupCollapsed(groupPosition);
                    } else {
                        mOnItemClickListener.onGroupExpanded(groupPosition);
                    }
                } else {
                    mOnItemClickListener.onGroupClicked(groupPosition);
                }
            }
        });
        return convertView;
    }

    @Override
    public View getRealChildView(final int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            childHolder = new ChildHolder();
            // 获取View对象
            convertView = LayoutInflater.from(mContext).inflate(R.layout.sliding_item, null);
            childHolder.stvItem = ButterKnife.findById(convertView, R.id.stv_item);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        childHolder.stvItem.setLeftString(childMap.get(groupPosition).get(childPosition).getContetStr());
        // The left padding from dip2px with 35 indents child rows under their group.
        childHolder.stvItem.setPadding(ScreenUtils.dip2px(mContext, 35), 0, 0, 0);
        // Child taps always go to onChildClicked with both positions, whatever the group's flags.
        childHolder.stvItem.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                mOnItemClickListener.onChildClicked(groupPosition, childPosition);
            }
        });
        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        return childMap.get(groupPosition) == null ? 0 : childMap.get(groupPosition).size();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Keeps the SuperTextView found at inflate time so a recycled row skips findById.
     */
    private class GroupHolder {
        SuperTextView stvGroup;
    }

    private class ChildHolder {
        SuperTextView stvItem;
    }

    /**
     * 条目点击
     */
    public interface OnItemClickListener {
        //展开
        void onGroupExpanded(int groupPosition);

        //关闭
        void onGroupCollapsed(int groupPosition);

        //直接点击事件
        void onGroupClicked(int groupPosition);

        //点击 key value
        void onChildClicked(int groupPosition, int childPosition);


    }
}
