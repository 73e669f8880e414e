/*
 * Holds a private copy of a list of items and serves it to a ListView. getView obtains a recycled
 * or fresh row through ViewHolder.get and leaves filling it to the subclass's conver.
 */
package com.selvolio.yjj.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用 ListView 适配器：每行用 itemLayoutId 布局，由 conver 填充。
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    private final int mItemLayoutId;
    /**
     * Filled only by copying in bindData, so later changes to the caller's list show only after
     * another bindData.
     */
    private final List<T> mDatas = new ArrayList<>();

    public CommonAdapter(Context context, int itemLayoutId) {
        mContext = context;
        mItemLayoutId = itemLayoutId;
    }

    public abstract void conver(ViewHolder holder, T item);

    /**
     * A null list just empties the adapter.
     */
    public void bindData(List<T> data) {
        mDatas.clear();
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    /** 越界（如头布局的 -1）时返回 null */
    @Override
    public T getItem(int position) {
        return position >= 0 && position < mDatas.size() ? mDatas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
        // conver runs on every getView, whether the row is recycled or new, so it must set every
        // view it uses.
        conver(holder, getItem(position));
        return holder.getConvertView();
    }
}
