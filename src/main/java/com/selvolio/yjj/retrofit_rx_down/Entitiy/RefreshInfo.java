/*
 * Plain holder for a URL with its total and read byte counts.
 */
package com.selvolio.yjj.retrofit_rx_down.Entitiy;

//刷新的通知
public class RefreshInfo {
    public String url;
    public long totalLength;
    public long readLength;
}
