/*
 * Declares the two calls a list row holder supplies, with no state or behaviour of its own;
 * subclasses choose the item type.
 */
package com.selvolio.yjj.view.adapter;

import android.view.LayoutInflater;
import android.view.View;

/**
 * 列表行的视图持有者：createView 建立行视图，showData 显示某一行的数据。
 */
public abstract class ViewHolderBase<ItemDataType> {

    public abstract View createView(LayoutInflater inflater);

    public abstract void showData(int position, ItemDataType itemData);
}
