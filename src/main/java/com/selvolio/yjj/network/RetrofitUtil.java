/*
 * Creates Retrofit service proxies that share one lazily built OkHttpClient. Each Builder.build
 * makes a new Retrofit with the base URL from the api_base_url string resource, Gson conversion
 * and the RxJava2 call adapter. The shared client's interceptor adds the stored token as a header
 * to every request.
 */
package com.selvolio.yjj.network;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.App;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 构建：服务地址取自配置，请求头带上当前用户 token
 */
public class RetrofitUtil {
    private static OkHttpClient client;
    private final Retrofit retrofit;

    private RetrofitUtil(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <S> S create(Class<S> service) {
        return retrofit.create(service);
    }

    /**
     * synchronized so that concurrent first calls build only one client; every later call returns
     * that same instance.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // The token is read from Hawk on every request, so a changed token takes
                        // effect without rebuilding the client. When the token is null or empty,
                        // the request goes out without a token header.
                        String token = Hawk.get("courrent_user_token");
                        if (!TextUtils.isEmpty(token)) {
                            request = request.newBuilder().header("token", token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
        }
        return client;
    }

    public static class Builder {
        public RetrofitUtil build() {
            return new RetrofitUtil(new Retrofit.Builder()
                    .baseUrl(App.getInstance().getString(R.string.api_base_url))
                    .client(getClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build());
        }
    }
}
