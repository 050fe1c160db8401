package com.evtaza.func.http;

import c.a.j;

import com.evtaza.func.module.earthquake.EarthQuake;

import i.z.f_2;
import i.z.t;

public interface IFuncKitService {
    @f_2("https://tianqi.service.example/Api/common/Earthquake")
    public j<FuncKitResponse<EarthQuake>> getEarthQuake(@t("lat") String lat, @t("lon") String lon);


}
