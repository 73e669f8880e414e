/*
 * Factory contract that returns a ViewHolderBase for a given view type.
 */
package com.selvolio.yjj.view.adapter;

/**
 * 创建ViewHolder的工厂
 */
public interface ViewHolderCreator<ItemDataType> {
    ViewHolderBase<ItemDataType> createViewHolder(int type);
}
