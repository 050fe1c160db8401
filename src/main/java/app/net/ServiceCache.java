/*
 * Keeps one Retrofit proxy per interface class in a static HashMap and creates it through
 * ApiClient on the first request; the context of later calls is ignored.
 */
package app.net;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ServiceCache {

    private static Map<Class, Object> services = new HashMap<>();

    public static <T> T getService(Context context, Class<T> serviceClass) {
        Object service = services.get(serviceClass);

        if (service == null) {
            Object created = ApiClient.createService(context, serviceClass);
            services.put(serviceClass, created);

            return (T) created;
        } else {
            return (T) service;
        }
    }
}
