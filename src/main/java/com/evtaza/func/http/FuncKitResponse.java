/*
 * Gson mapping of the common response envelope; isAvailable accepts only a code of 1.
 */
package com.evtaza.func.http;

import com.google.gson.annotations.SerializedName;

import com.evtaza.func.base.repository.IProguard;

/**
 * 数据映射
 *
 * @param <T>
 */
public class FuncKitResponse<T> implements IProguard {
    @SerializedName("msg")
    public String msg;
    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public T data;

    @Override
    public boolean isAvailable() {
        return code == 1;
    }

}
