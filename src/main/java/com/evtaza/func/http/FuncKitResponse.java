package com.evtaza.func.http;

import b.e.b.u.c_2;

import com.evtaza.func.base.repository.IProguard;

/**
 * 数据映射
 *
 * @param <T>
 */
public class FuncKitResponse<T> implements IProguard {
    @c_2("msg")
    public String msg;
    @c_2("code")
    public int code;
    @c_2("data")
    public T data;

    @Override
    public boolean isAvailable() {
        return code == 1;
    }

}
