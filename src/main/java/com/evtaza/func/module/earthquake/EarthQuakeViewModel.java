/*
 * Loads the earthquake list for a screen: fetchData reports loading, requests the data through the
 * shared ApiService client, and hands either the response's data or an error to the BaseViewModel
 * callbacks. Every subscription goes into one CompositeDisposable, which onCleared empties.
 * Failures of any kind reach the screen as NoNetWorkException.
 */
package com.evtaza.func.module.earthquake;

import android.annotation.SuppressLint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import com.evtaza.func.base.viewmodel.BaseViewModel;
import com.evtaza.func.http.ApiService;
import com.evtaza.func.http.IFuncKitService;
import com.evtaza.func.http.exception.NoNetWorkException;
import com.evtaza.func.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class EarthQuakeViewModel extends BaseViewModel<EarthQuake> {

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * 地震专用异常处理
     */
    private void handleError(Throwable throwable) throws Exception {
        // The throwable itself is dropped, so a timeout, a parse error and a lost connection all
        // surface as the same no-network error.
        onFetchError(new NoNetWorkException());
    }

    /**
     * Builds a fixed EarthQuake of seven records with magnitudes from 0.5 to 10.4, each positive
     * so every record passes isAvailable; the levelText argument is 0.5级 for all of them.
     */
    private EarthQuake testData() {
        List<EarthQuakeInfo> earthQuakeList = new ArrayList<>();
        earthQuakeList.add(EarthQuakeInfo.create(0.5f, "0.5级", "达摩县释迦摩尼空域", "E231.95°，N221.62°", "100千米", "2021年07月15日01:00:45", "108000公里"));
        earthQuakeList.add(EarthQuakeInfo.create(2.2f, "0.5级", "地府县七府阎罗殿", "E2311.95°，N1221.62°", "1000千米", "2021年07月15日01:00:45", "10800000公里"));
        earthQuakeList.add(EarthQuakeInfo.create(4.3f, "0.5级", "台湾花莲县海域", "E23.95°，N121.62°", "10千米", "2021年07月15日01:00:45", "40公里"));
        earthQuakeList.add(EarthQuakeInfo.create(5.6f, "0.5级", "蓬莱仙岛王母瑶池", "E23.95°，N1111.62°", "5666千米", "2021年07月15日01:00:45", "65555公里"));
        earthQuakeList.add(EarthQuakeInfo.create(6.9f, "0.5级", "新疆喀什地区伽师县", "E23.95°，N1111.62°", "10千米", "2021年07月15日01:00:45", "607公里"));
        earthQuakeList.add(EarthQuakeInfo.create(7.9f, "0.5级", "台湾花莲县海域", "E23.95°，N1111.62°", "40千米", "2021年07月15日01:00:45", "1507公里"));
        earthQuakeList.add(EarthQuakeInfo.create(10.4f, "0.5级", "新疆喀什地区伽师县", "E23.95°，N1111.62°", "10千米", "2021年07月15日01:00:45", "870公里"));
        EarthQuake earthQuake = new EarthQuake();
        earthQuake.setEarthQuakeList(earthQuakeList);
        return earthQuake;
    }

    /**
     * 获取地震信息
     *
     * @param params 获取服务器数据的入参
     */
    @SuppressLint("CheckResult")
    @Override
    public void fetchData(String... params) {
        onLoading();
        // params needs at least two entries, or indexing throws after onLoading has already run.
        // The request runs on the io scheduler and results arrive on the main thread. The returned
        // Disposable is kept, so onCleared can stop the request.
        mDisposables.add(ApiService.getInstance().getApi(IFuncKitService.class)
                .getEarthQuake(params[0], params[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        earthQuakeResponse -> {
                            // A null response, or one whose own isAvailable returns false, is
                            // reported as a network failure rather than as an empty list.
                            if (!CheckUtils.checkBean(earthQuakeResponse)) {
                                onFetchError(new NoNetWorkException());
                            } else {
                                // Only the response's data field is passed on, not the wrapper.
                                onFetchSuccess(earthQuakeResponse.data);
                            }
                        }, throwable -> handleError(throwable)));
    }

    @Override
    protected void onCleared() {
        // clear disposes any pending request, so neither subscribe callback runs once the model
        // has been cleared.
        mDisposables.clear();
        super.onCleared();
    }
}
