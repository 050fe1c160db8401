/*
 * Rewrites every outgoing request. Two headers are always added. A form body is replaced by a
 * single field holding the encrypted JSON of its original fields, plus package name, OS, device
 * model, OS version and a Unix time in seconds. Requests with any other body, or none, go on with
 * only the headers added.
 */
package com.evtaza.func.http;

import android.os.Build;

import com.evtaza.func.encrypt.FuncKitEncryptUtils;
import com.evtaza.func.utils.FuncKitPackageUtils;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加公共参数拦截
 */
public class FuncKitCommonParamsIntercept implements Interceptor {
    public FuncKitCommonParamsIntercept(String key) {
        this.key = key;
    }

    public String key;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        //获取请求构建器
        Request.Builder builder = originalRequest.newBuilder();
        //添加公共参数
        builder.addHeader("PROJECTID", FuncKitPackageUtils.getPackageName());
        builder.addHeader("PROJECTVERSION", "1");
        //重新构造FormBody
        if (originalRequest.body() instanceof FormBody) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            FormBody formBody = (FormBody) originalRequest.body();
            JSONObject jsonObject = new JSONObject();
            try {

                //获取所有旧参数
                for (int i = 0; i < formBody.size(); i++) {
                    // JSONObject.put overwrites, so a repeated form name keeps only its last
                    // value. A form field with the same name as one of the keys added below is
                    // replaced by the added value.
                    jsonObject.put(formBody.name(i), formBody.value(i));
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
            // If encryption fails, this field holds an empty string and the request is still sent.
            formBuilder.add("data", encrypt);
            //设置body
            builder.method(originalRequest.method(), formBuilder.build());
        }
        //继续请求
        return chain.proceed(builder.build());
    }
}
