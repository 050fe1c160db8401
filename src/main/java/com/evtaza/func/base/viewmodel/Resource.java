/*
 * Mutable result holder that pairs optional data, an optional exception and a Status; every setter
 * returns this so BaseViewModel can build and tag a value in one chained expression.
 */
package com.evtaza.func.base.viewmodel;

import com.evtaza.func.http.exception.BaseFuncKitHttpException;

/**
 * 网络请求结果
 *
 * @param <T>
 */
public class Resource<T> {
    private T data;
    private BaseFuncKitHttpException exception;
    private Status status;

    private Resource(T data) {
        this.data = data;
    }

    public Resource() {
    }

    /**
     * Status stays null until setStatus is called, so a bare newInstance result has no state yet.
     */
    public static <T> Resource<T> newInstance(T t) {
        return new Resource<>(t);
    }

    public T getData() {
        return data;
    }

    public BaseFuncKitHttpException getException() {
        return exception;
    }

    public Status getStatus() {
        return status;
    }

    public Resource<T> setData(T data) {
        this.data = data;
        return this;
    }

    public Resource<T> setException(BaseFuncKitHttpException exception) {
        this.exception = exception;
        return this;
    }

    public Resource<T> setStatus(Status status) {
        this.status = status;
        return this;
    }
}
