// Stand-in replacement for BaseRecyclerViewAdapterHelper's MultiItemEntity, written from the app's calls.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
