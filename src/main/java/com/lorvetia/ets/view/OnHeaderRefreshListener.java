/*
 * Callback run when a PullToRefreshView triggers its header refresh.
 */
package com.lorvetia.ets.view;

//头部刷新事件监听
public interface OnHeaderRefreshListener {
    void onHeaderRefresh(PullToRefreshView view);
}
