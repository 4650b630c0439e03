/*
 * Callback run when a PullToRefreshView triggers its footer refresh.
 */
package com.lorvetia.ets.view;

// 底部刷新事件监听
public interface OnFooterRefreshListener {
    void onFooterRefresh(PullToRefreshView view);
}
