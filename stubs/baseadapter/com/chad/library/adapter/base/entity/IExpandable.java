// Stand-in replacement for BaseRecyclerViewAdapterHelper's IExpandable, written from the app's calls (BaseQuickAdapter.expandAll).
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
