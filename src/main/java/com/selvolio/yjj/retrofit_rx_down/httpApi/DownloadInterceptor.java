/*
 * OkHttp interceptor that lets the request go on unchanged and returns a copy of the response
 * whose body reports read progress to the listener given at construction.
 */
package com.selvolio.yjj.retrofit_rx_down.httpApi;

import com.selvolio.yjj.retrofit_rx_down.listener.DownloadProgressListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 下载拦截器：用 ProgressResponseBody 包装响应体以回调进度
 */
public class DownloadInterceptor implements Interceptor {
    private DownloadProgressListener listener;

    public DownloadInterceptor(DownloadProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Progress is reported only as the caller reads the wrapped body's stream, not when the
        // response arrives.
        return response.newBuilder()
                .body(new ProgressResponseBody(response.body(), listener))
                .build();
    }
}
