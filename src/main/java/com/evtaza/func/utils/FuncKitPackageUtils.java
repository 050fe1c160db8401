/*
 * Returns the app's package name, or an empty string when FunctionKit has no context.
 */
package com.evtaza.func.utils;

import com.evtaza.func.FunctionKit;

public class FuncKitPackageUtils {
    /**
     * 获取包名方法
     *
     * @return 当前应用包名
     */
    public static String getPackageName() {
        if (FunctionKit.getContext() == null) {
            return "";
        }
        return FunctionKit.getContext().getPackageName();
    }
}
