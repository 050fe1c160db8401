/*
 * Static helpers that read strings, colors and drawables through the context from
 * FunctionKit.getContext(), plus a tinting helper. None of the readers throws. format checks the
 * context for null. getColor, getDrawable and getString catch any exception, including the
 * NullPointerException from a null context, print the stack trace and return a fallback.
 */
package com.evtaza.func.utils;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.evtaza.func.FunctionKit;

/**
 * 资源获取工具
 *
 */
public class FuncKitResourceUtils {
    /**
     * 获取格式化的字符串
     *
     * @param resId      {@link R.string}
     * @param formatArgs 填充参数
     * @return {@link String}
     */
    public static String format(int resId, Object... formatArgs) {
        return FunctionKit.getContext() != null ? FunctionKit.getContext().getResources().getString(resId, formatArgs) : "";
    }

    /**
     * 获取颜色值
     *
     * @param resID {@link R.color}
     * @return 对应的十六进制数值
     */
    public static int getColor(int resID) {
        // Stays 0 on failure, so a missing color reads as fully transparent and looks the same as
        // a real transparent resource.
        int color = 0;
        try {
            Resources res = FunctionKit.getContext().getResources();
            color = ResourcesCompat.getColor(res, resID, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return color;
    }

    /**
     * 获取drawable对象
     *
     * @param resId {@link R.drawable}
     * @return {@link Drawable}
     */
    public static Drawable getDrawable(int resId) {
        // Null is returned when the context is missing or the id cannot be resolved.
        Drawable drawable = null;
        try {
            drawable = ContextCompat.getDrawable(FunctionKit.getContext(), resId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return drawable;
    }

    public static String getString(int resId) {
        // The empty string is the fallback, as in format when no context is set.
        String res = "";
        try {
            res = FunctionKit.getContext().getString(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * 搭载ColorStateList,为drawable着色
     *
     * @param drawable  {@link Drawable}
     * @param colorList {@link ColorStateList}
     * @return {@link Drawable}
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colorList) {
        if (drawable == null) {
            return null;
        }

        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource. Callers must use the returned object.
        Drawable tintDrawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(tintDrawable, colorList);

        return tintDrawable;
    }
}
