/*
 * Stand-in for AMap's search SDK: the answer to an address-to-point query. The code starts no such
 * query, so nothing makes one; it is the type of OnGeocodeSearchListener.onGeocodeSearched.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
    private GeocodeResult() {
    }
}
