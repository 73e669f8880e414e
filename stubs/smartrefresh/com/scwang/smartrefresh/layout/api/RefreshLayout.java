// Stand-in replacement for SmartRefreshLayout's RefreshLayout interface, written from the app's calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
