package com.evtaza.func.base.viewmodel;

import a.t.n;
import a.t.r;

import com.evtaza.func.http.exception.BaseFuncKitHttpException;

/**
 * viewModel封装
 *
 * @param <T>
 */
public abstract class BaseViewModel<T> extends r {
    private final n<Resource<T>> mResourceLiveData = new n<>();

    public n<Resource<T>> getLiveData() {
        return mResourceLiveData;
    }

    public abstract void fetchData(String... params);

    public void onFetchError(BaseFuncKitHttpException e) {
        if (getLiveData() != null) {
            getLiveData().p(new Resource<T>().setStatus(Status.ERROR).setException(e));
        }
    }

    public void onFetchSuccess(T data) {
        if (getLiveData() != null) {
            getLiveData().p(Resource.newInstance(data).setStatus(Status.SUCCESS));
        }
    }

    public void onLoading() {
        if (getLiveData() != null) {
            getLiveData().p(new Resource<T>().setStatus(Status.LOADING));
        }
    }
}
