package app.net;

import a.b.i0;
import a.b.j0;

import android.content.Context;
import android.os.Build;

import app.constants.AppConstants;
import app.net.crypto.AesCrypt;
import app.net.crypto.CryptoHelper;
import app.net.interceptor.DefaultRequestInterceptor;
import app.net.interceptor.RequestEncryptInterceptor;
import app.net.interceptor.ResponseDecryptInterceptor;
import app.util.AppInfoUtils;
import app.util.NetworkUtil;

import c.i.b.e_2;

import com.melvetro.scompass.DFApp;
import com.melvetro.scompass.utils.DeviceUtils;

import j.c0;
import j.f0;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import m.s;
import m.x.a.g_2;

public class ApiClient {

    /**
     * Passed, in seconds, to all three builder settings below.
     */
    private static final long TIMEOUT_SECONDS = 60;
    private static f0 client;
    /**
     * Shared by every service. The maps are rebuilt on each call, so values such as the network
     * type are read fresh.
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
            return CryptoHelper.decryptBytes(words);
        }
    };

    /**
     * Every service created here shares the single client cached by buildClient.
     */
    public static <T> T createService(Context context, Class<? extends T> serviceClass) {
        f0 client = buildClient(context, defaultConfig);
        e_2 converter = new e_2();
        s retrofit = new s.b_2()
                .c(AppConstants.ApiUrls.BASE_URL)
                .j(client)
                .b(m.y.a.a_2.g(converter))
                .a(g_2.d())
                .f();
        return retrofit.g(serviceClass);
    }

    @i0
    private static f0 buildClient(Context context, RequestConfig config) {
        // The client is built only once. Later calls return it and ignore their own context and
        // config.
        if (client != null) {
            return client;
        }
        f0.b_2 builder = new f0.b_2();
        builder.i(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .C(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .I(TIMEOUT_SECONDS, TimeUnit.SECONDS);

        // Interceptors are added in this order: headers, request encryption, then response
        // decryption.
        builder.a(createHeaderInterceptor(context, config));
        builder.a(new RequestEncryptInterceptor());
        builder.a(createSignInterceptor(config));

        // An Exception from SslUtils or builder.H is logged, and the client is then built without
        // this SSL setup. An AssertionError is an Error, so it passes through.
        try {
            SslUtils.SslConfig sslConfig = SslUtils.createDefault();
            builder.H(sslConfig.socketFactory, sslConfig.trustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        client = builder.d();
        return client;
    }

    private static c0 createHeaderInterceptor(Context context, RequestConfig config) {
        return new DefaultRequestInterceptor(context, config);
    }

    private static c0 createSignInterceptor(RequestConfig config) {
        return new ResponseDecryptInterceptor(config);
    }

    public abstract static class RequestConfig {

        public int getTimeout() {
            return 200;
        }

        @j0
        public abstract Map<String, String> getCommonParams();

        @j0
        public abstract Map<String, String> getHeaders();

        public abstract byte[] encode(String words);
    }
}
