/*
 * Holds one LiveData stream of Resource values for the view model. A subclass implements fetchData
 * and reports progress through onLoading, onFetchSuccess and onFetchError, and each of those posts
 * a new Resource tagged with a Status. Because postValue is used, the callbacks may run on any
 * thread, and observers receive only the latest value posted before the main thread delivers it.
 */
package com.evtaza.func.base.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evtaza.func.http.exception.BaseFuncKitHttpException;

/**
 * viewModel封装
 *
 * @param <T>
 */
public abstract class BaseViewModel<T> extends ViewModel {
    private final MutableLiveData<Resource<T>> mResourceLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<T>> getLiveData() {
        return mResourceLiveData;
    }

    public abstract void fetchData(String... params);

    public void onFetchError(BaseFuncKitHttpException e) {
        if (getLiveData() != null) {
            // The error Resource carries no data, only the status and the exception, so observers
            // must read getException here.
            getLiveData().postValue(new Resource<T>().setStatus(Status.ERROR).setException(e));
        }
    }

    public void onFetchSuccess(T data) {
        if (getLiveData() != null) {
            getLiveData().postValue(Resource.newInstance(data).setStatus(Status.SUCCESS));
        }
    }

    public void onLoading() {
        if (getLiveData() != null) {
            getLiveData().postValue(new Resource<T>().setStatus(Status.LOADING));
        }
    }
}
