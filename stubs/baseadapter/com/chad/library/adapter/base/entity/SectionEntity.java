// Stand-in replacement for BaseRecyclerViewAdapterHelper's SectionEntity, written from the app's calls.
package com.chad.library.adapter.base.entity;

import java.io.Serializable;

/**
 * 分组列表的数据项：组头（isHeader 为 true，header 为标题）或组内项。
 */
public abstract class SectionEntity<T> implements Serializable {
    public boolean isHeader;
    public String header;
    public T t;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }
}
