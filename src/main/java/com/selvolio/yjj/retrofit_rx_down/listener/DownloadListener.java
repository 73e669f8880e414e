/*
 * Callback base for download tasks. Every hook has an empty default except onRefresh, which
 * subclasses must supply; ObserverDownloadTask calls onRefresh on each state change and
 * updateProgress(RefreshInfo) for byte progress.
 */
package com.selvolio.yjj.retrofit_rx_down.listener;

import com.selvolio.yjj.retrofit_rx_down.Entitiy.RefreshInfo;

/**
 * 描述：下载任务的监听回调
 */

public abstract class DownloadListener<T> {

  /**
   * 任务开始回调
   */
  public void onStart(String url) {
  }

  /**
   * 任务结束回调
   */
  public void onStop(String url) {
  }

  /**
   * 任务进度回调
   *
   */
  public void updateProgress(String url, long readLength, long countLength) {
  }

  /**
   * 任务进度回调
   *
   */
  public void updateProgress(RefreshInfo refreshInfo) {
  }

  /**
   * 任务完成回调
   */
  public void onComplete(String url, T result) {
  }

  public abstract void onRefresh(String url);

  /**
   * 任务失败回调
   */
  public void onError(String url, Throwable e) {
  }
}
