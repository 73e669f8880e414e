/*
 * Retrofit interface that streams a response body from any URL and sends the given string as the
 * RANGE header, so a download can start at a byte offset.
 */
package com.selvolio.yjj.retrofit_rx_down.httpApi;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 描述：下载接口
 */

public interface DownloadService {

  @Streaming
  @GET
  Observable<ResponseBody> download(@Header("RANGE") String start, @Url String url);
}
