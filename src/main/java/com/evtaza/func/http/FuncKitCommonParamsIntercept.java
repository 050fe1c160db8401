package com.evtaza.func.http;

import android.os.Build;

import com.evtaza.func.encrypt.FuncKitEncryptUtils;
import com.evtaza.func.utils.FuncKitPackageUtils;

import g.c0;
import g.h0;
import g.j0;
import g.y;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加公共参数拦截
 */
public class FuncKitCommonParamsIntercept implements c0 {
    public FuncKitCommonParamsIntercept(String str) {
        this.key = str;
    }

    public String key;

    @Override
    public j0 intercept(c0.a_2 chain) throws IOException {
        h0 originalRequest = chain.U();
        //获取请求构建器
        h0.a_2 builder = originalRequest.h();
        //添加公共参数
        builder.a("PROJECTID", FuncKitPackageUtils.getPackageName());
        builder.a("PROJECTVERSION", "1");
        //重新构造FormBody
        if (originalRequest.a() instanceof y) {
            y.a_2 formBuilder = new y.a_2();
            y formBody = (y) originalRequest.a();
            JSONObject jsonObject = new JSONObject();
            try {

                //获取所有旧参数
                for (int i = 0; i < formBody.n(); i++) {
                    jsonObject.put(formBody.m(i), formBody.o(i));
                }

                jsonObject.put("package_name", FuncKitPackageUtils.getPackageName());
                jsonObject.put("os", "Android");
                jsonObject.put("device", Build.MODEL);
                jsonObject.put("os_version", Build.VERSION.RELEASE);
                jsonObject.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            } catch (JSONException e) {
                e.printStackTrace();
            }


            //数据加密
            String encrypt = FuncKitEncryptUtils.encrypt(key, jsonObject.toString());
            formBuilder.a("data", encrypt);
            //设置body
            builder.j(originalRequest.g(), formBuilder.c());
        }
        //继续请求
        return chain.h(builder.b());
    }
}
