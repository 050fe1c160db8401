package com.evtaza.func.http;

import android.text.TextUtils;

import com.evtaza.func.encrypt.FuncKitEncryptUtils;

import g.c0;
import g.h0;
import g.j0;
import g.k0;

import java.io.IOException;

public class FuncKitDecryptParamsIntercept implements c0 {

    private String key;

    public FuncKitDecryptParamsIntercept(String str) {
        this.key = str;
    }

    private String parseData(String key, String data) throws IOException {
        byte[] bytes = FuncKitEncryptUtils.decrypt(key, data);
        if (bytes == null) return data;
        return new String(bytes);
    }

    @Override
    public j0 intercept(c0.a_2 chain) throws IOException {
        h0 request = chain.U();
        j0 response = chain.h(request);
        if (TextUtils.isEmpty(key)) {
            return response;
        }

        k0 responseBody = response.a();

        if (responseBody == null) return response;
        String data_str = responseBody.m();
        String data = parseData(key, data_str);
        k0 newResponseBody = k0.i(responseBody.g(), data);
        return response.o().b(newResponseBody).c();
    }
}
