// Stand-in replacement for BaseRecyclerViewAdapterHelper's AbstractExpandableItem, written from the app's calls (expandable header rows).
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * 可展开的数据项：持有子项列表和展开状态。
 */
public abstract class AbstractExpandableItem<T> implements IExpandable<T> {
    protected boolean mExpandable = false;
    protected List<T> mSubItems;

    @Override
    public boolean isExpanded() {
        return mExpandable;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    @Override
    public List<T> getSubItems() {
        return mSubItems;
    }
}
