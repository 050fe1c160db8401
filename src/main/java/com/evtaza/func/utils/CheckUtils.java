package com.evtaza.func.utils;

import com.evtaza.func.base.repository.IProguard;

public class CheckUtils {

    /**
     * 校验对象是否有效
     *
     * @param object 对象
     * @return true 有效
     */
    public static boolean checkBean(IProguard object) {
        // Null counts as invalid, so callers need no separate null check.
        return object != null && object.isAvailable();
    }

}
