/*
 * Replaces each response body with its decrypted text when a key is set; with an empty key the
 * response passes through unchanged.
 */
package com.evtaza.func.http;

import android.text.TextUtils;

import com.evtaza.func.encrypt.FuncKitEncryptUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

public class FuncKitDecryptParamsIntercept implements Interceptor {

    private String key;

    public FuncKitDecryptParamsIntercept(String key) {
        this.key = key;
    }

    private String parseData(String key, String data) throws IOException {
        byte[] bytes = FuncKitEncryptUtils.decrypt(key, data);
        // A null result leaves the body text as it was received.
        if (bytes == null) return data;
        return new String(bytes);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (TextUtils.isEmpty(key)) {
            return response;
        }

        ResponseBody responseBody = response.body();

        if (responseBody == null) return response;
        // string() reads the whole body and closes it, so a new ResponseBody with the same content
        // type has to be built for callers further up the chain.
        String encrypted = responseBody.string();
        String data = parseData(key, encrypted);
        ResponseBody newResponseBody = ResponseBody.create(responseBody.contentType(), data);
        return response.newBuilder().body(newResponseBody).build();
    }
}
