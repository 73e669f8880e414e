/*
 * Receives the running read count and total for a response body; ObserverDownloadTask implements
 * it.
 */
package com.selvolio.yjj.retrofit_rx_down.listener;

/**
 * 描述：ProgressResponseBody的回调
 */

public interface DownloadProgressListener {

  void update(long read, long totalLength, boolean done);
}
