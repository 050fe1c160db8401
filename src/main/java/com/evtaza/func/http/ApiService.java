package com.evtaza.func.http;

import b.e.b.f_2;

import g.f0;

import i.s;
import i.x.a.g_2;
import i.y.a.a_2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ApiService {
    private s mRetrofit;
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
            Object object = mRetrofit.g(cls);
            apis.put(cls, object);
            return (T) object;
        } else {
            return (T) apis.get(cls);
        }
    }


    public void initRetrofit(String key) {
        f0.b_2 builder = new f0.b_2()
                .i(30, TimeUnit.SECONDS)
                .C(30, TimeUnit.SECONDS)
                .I(30, TimeUnit.SECONDS);

        //添加公共参数
        FuncKitCommonParamsIntercept funcKitCommonParamsIntercept = new FuncKitCommonParamsIntercept(key);
        builder.a(funcKitCommonParamsIntercept);
        FuncKitDecryptParamsIntercept funcKitDecryptParamsIntercept = new FuncKitDecryptParamsIntercept(key);
        builder.a(funcKitDecryptParamsIntercept);

        f0 client = builder.d();

        mRetrofit = new s.b_2()
                .j(client)
                .c("https://data.service.example/")
                .b(a_2.g(new f_2().d()))
                .a(g_2.d())
                .f();

    }
}
