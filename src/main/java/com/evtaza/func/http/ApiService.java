/*
 * Keeps one process-wide Retrofit instance and a cache of service proxies built from it.
 * initRetrofit must run before getApi, which uses mRetrofit. initRetrofit builds an OkHttp client
 * whose interceptors add common parameters, encrypt form bodies and decrypt responses with the
 * given key. Calling it again replaces the client and empties the cache, so later getApi calls
 * create proxies bound to the new key.
 */
package com.evtaza.func.http;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ApiService {
    private Retrofit mRetrofit;
    /**
     * Keyed by service interface; each value is the proxy that mRetrofit.create returned for that
     * interface.
     */
    private Map<Class, Object> apis = new HashMap<>();

    public static ApiService getInstance() {
        if (instance == null) {
            instance = new ApiService();
        }
        return instance;
    }

    private static volatile ApiService instance;

    private ApiService() {

    }

    public <T> T getApi(Class<T> cls) {
        if (!apis.containsKey(cls)) {
            // The first request for a class creates and stores its proxy; later calls return that
            // same object until initRetrofit clears the map.
            Object object = mRetrofit.create(cls);
            apis.put(cls, object);
            return (T) object;
        } else {
            return (T) apis.get(cls);
        }
    }


    public void initRetrofit(String key) {
        // Services made by an earlier client would keep its key.
        apis.clear();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);

        // The system property funckit.server (e.g. http://127.0.0.1:8080) sends every request to
        // that server, path and query kept: the stand-in server in stubs/funckit/server.
        String server = System.getProperty("funckit.server");
        if (!TextUtils.isEmpty(server)) {
            HttpUrl target = HttpUrl.get(server);
            // This is added first, so the common-parameter and decrypt interceptors see the
            // rewritten URL.
            builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(chain.request().url().newBuilder()
                            .scheme(target.scheme()).host(target.host()).port(target.port()).build())
                    .build()));
        }

        //添加公共参数
        FuncKitCommonParamsIntercept funcKitCommonParamsIntercept = new FuncKitCommonParamsIntercept(key);
        // Order matters: the decrypt interceptor is added later and sits nearer the network, so it
        // turns the response into plain text before the response reaches this one.
        builder.addInterceptor(funcKitCommonParamsIntercept);
        FuncKitDecryptParamsIntercept funcKitDecryptParamsIntercept = new FuncKitDecryptParamsIntercept(key);
        builder.addInterceptor(funcKitDecryptParamsIntercept);

        OkHttpClient client = builder.build();

        mRetrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl("https://data.service.example/")
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

    }
}
