// Stand-in replacement for BaseRecyclerViewAdapterHelper's BaseItemDraggableAdapter, written from the app's calls (no drag API is called).
package com.chad.library.adapter.base;

import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
