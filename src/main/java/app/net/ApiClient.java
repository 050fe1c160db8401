/*
 * Creates Retrofit service proxies against AppConstants.ApiUrls.BASE_URL with Gson and RxJava2
 * adapters, and every proxy shares one OkHttpClient. That client is built on first use with
 * 60-second timeouts, three interceptors and the platform-default SSL setup. The static
 * defaultConfig supplies the header and response interceptors with common parameters, headers and
 * the encode step.
 */
package app.net;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.constants.AppConstants;
import app.net.crypto.AesCrypt;
import app.net.crypto.CryptoHelper;
import app.net.interceptor.DefaultRequestInterceptor;
import app.net.interceptor.RequestEncryptInterceptor;
import app.net.interceptor.ResponseDecryptInterceptor;
import app.util.AppInfoUtils;
import app.util.NetworkUtil;

import com.google.gson.Gson;
import com.melvetro.scompass.DFApp;
import com.melvetro.scompass.utils.DeviceUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static final long TIMEOUT_SECONDS = 60;
    /**
     * buildClient sets this once and then returns it to every caller, so the context and config of
     * later calls are not used.
     */
    private static OkHttpClient client;
    /**
     * Its maps are rebuilt on each call from DFApp.appContext and Build, so the network type and
     * operator are read at that moment.
     */
    private static RequestConfig defaultConfig = new RequestConfig() {
        @Override
        public Map<String, String> getCommonParams() {
            Map<String, String> params = new HashMap<>();
            params.put("net", NetworkUtil.getNetType(DFApp.appContext));
            params.put("operator", DeviceUtils.getOperatorName(DFApp.appContext));
            params.put("brand", Build.BRAND);
            params.put("model", Build.MODEL);
            params.put("KTUID", AesCrypt.getUid());
            params.put("KTUIDVERSION", "1");
            params.put("APPFROMFLAG", "3");
            params.put("APPRESORCEFLAG", "2");
            return params;
        }

        @Override
        public Map<String, String> getHeaders() {
            Map<String, String> headers = new HashMap<>();
            headers.put("app_version", String.valueOf(AppInfoUtils.getVersionCode()));
            headers.put("user_version", AppInfoUtils.getVersionName());
            headers.put("osv", "" + Build.VERSION.RELEASE);
            headers.put("os", "Android");
            headers.put("cal_channel", AppInfoUtils.getChannel(DFApp.appContext));
            headers.put("pkgname", DFApp.appContext.getPackageName());
            return headers;
        }

        @Override
        public byte[] encode(String words) {
            // Delegates entirely to CryptoHelper.decryptBytes.
            return CryptoHelper.decryptBytes(words);
        }
    };

    /**
     * Every call makes a new Retrofit and Gson, but the OkHttpClient is shared. ServiceCache keeps
     * one result per interface.
     */
    public static <T> T createService(Context context, Class<? extends T> serviceClass) {
        OkHttpClient client = buildClient(context, defaultConfig);
        Gson gson = new Gson();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.ApiUrls.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }

    @NonNull
    private static OkHttpClient buildClient(Context context, RequestConfig config) {
        if (client != null) {
            return client;
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);

        // OkHttp runs application interceptors in the order they are added, so
        // DefaultRequestInterceptor sees the request before RequestEncryptInterceptor.
        // ResponseDecryptInterceptor, added last, sits closest to the network and is the first to
        // get the response back.
        builder.addInterceptor(createHeaderInterceptor(context, config));
        builder.addInterceptor(new RequestEncryptInterceptor());
        builder.addInterceptor(createSignInterceptor(config));

        // An Exception from SslUtils or builder.sslSocketFactory is logged, and the client is then
        // built without this SSL setup. An AssertionError is an Error, so it passes through.
        try {
            SslUtils.SslConfig sslConfig = SslUtils.createDefault();
            builder.sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        client = builder.build();
        return client;
    }

    private static Interceptor createHeaderInterceptor(Context context, RequestConfig config) {
        return new DefaultRequestInterceptor(context, config);
    }

    private static Interceptor createSignInterceptor(RequestConfig config) {
        return new ResponseDecryptInterceptor(config);
    }

    /**
     * Supplies per-request data to the interceptors. Both map getters are marked nullable, and
     * getTimeout returns 200 unless a subclass overrides it.
     */
    public abstract static class RequestConfig {

        public int getTimeout() {
            return 200;
        }

        @Nullable
        public abstract Map<String, String> getCommonParams();

        @Nullable
        public abstract Map<String, String> getHeaders();

        public abstract byte[] encode(String words);
    }
}
