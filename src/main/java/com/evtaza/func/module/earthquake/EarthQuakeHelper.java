/*
 * Maps a magnitude to one of seven EarthQuakeLevel bands and builds colored drawables from the
 * band. EarthQuakeLevel.get picks the band from half-open ranges. Each constant supplies
 * background, tag and title colors from resources, plus a level index. The two static methods each
 * turn a magnitude into a new GradientDrawable: a rounded rectangle in the band's background
 * color, or an oval in its tag color. Neither drawable method uses titleColor or level.
 */
package com.evtaza.func.module.earthquake;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.evtaza.func.R;
import com.evtaza.func.utils.FuncKitDeviceUtil;
import com.evtaza.func.utils.FuncKitResourceUtils;

/**
 * 地震信息工具类
 */

public class EarthQuakeHelper {

    /**
     * 地震等级枚举
     */
    public enum EarthQuakeLevel {

        /**
         * 地震微量级别（"Ultra-Micro"）：< 1
         */
        ULTRA_MICRO {
            // Colors are looked up through FuncKitResourceUtils on every call, not stored. Each
            // constant uses the resources whose level_N suffix matches its level() value, which is
            // 0 here.
            @Override
            public int bgColor() {
                return FuncKitResourceUtils.getColor(R.color.fun_kit_earth_quake_bg_color_level_0);
            }

            @Override
            public int levelColor() {
                return FuncKitResourceUtils.getColor(R.color.fun_kit_earth_quake_color_level_0);
            }

            @Override
            public int titleColor() {
                return FuncKitResourceUtils.getColor(R.color.fun_kit_earth_quake_title_color_level_0);
            }

            @Override
            public int level() {
                // level() runs from 0 to 6 in declaration order, so it equals ordinal();
                // reordering the constants would break that equality.
                return 0;
            }


        },

        /**
         * 地震微级 （"Micro"）：1.0 ~ 2.9
         */
        MICRO {
            @Override
            public int bgColor() {
                return FuncKitResourceUtils.getColor(R.color.fun_kit_earth_quake_bg_color_level_1);
            }

            @Override
            public int levelColor() {
                return FuncKitResourceUtils.getColor(R.color.fun_kit_earth_quake_color_level_1);
            }

            @Override
            public int titleColor() {
                return FuncKitResourceUtils.getColor(R.color.fun_kit_earth_quake_title_color_level_1);
            }

            @Override
            public int level() {
                return 1;
            }


        },

        /**
         * 地震微感（"Felt"）：3.0 ~ 4.4
         */
        FELT {
            @Override
            public int bgColor() {
                return FuncKitResourceUtils.getColor(R.color.fun_kit_earth_quake_bg_color_level_2);
            }

            @Override
            public int levelColor() {
                return FuncKitResourceUtils.getColor(R.color.fun_kit_earth_quake_color_level_2);
            }

            @Override
            public int titleColor() {
                return FuncKitResourceUtils.getColor(R.color.fun_kit_earth_quake_title_color_level_2);
            }

            @Override
            public int level() {
                return 2;
            }


        },

        /**
         * 地震中度（"Moderate-Strong"）：4.5~ 5.9
         */
        MODERATE_STRONG {
            @Override
            public int bgColor() {
                return FuncKitResourceUtils.getColor(R.color.fun_kit_earth_quake_bg_color_level_3);
            }

            @Override
            public int levelColor() {
                return FuncKitResourceUtils.getColor(R.color.fun_kit_earth_quake_color_level_3);
            }

            @Override
            public int titleColor() {
                return FuncKitResourceUtils.getColor(R.color.fun_kit_earth_quake_title_color_level_3);
            }

            @Override
            public int level() {
                return 3;
            }


        },

        /**
         * 地震强震（"Strong"）：6.0 ~ 6.9
         */
        STRONG {
            @Override
            public int bgColor() {
                return FuncKitResourceUtils.getColor(R.color.fun_kit_earth_quake_bg_color_level_4);
            }

            @Override
            public int levelColor() {
                return FuncKitResourceUtils.getColor(R.color.fun_kit_earth_quake_color_level_4);
            }

            @Override
            public int titleColor() {
                return FuncKitResourceUtils.getColor(R.color.fun_kit_earth_quake_title_color_level_4);
            }

            @Override
            public int level() {
                return 4;
            }


        },


        /**
         * 地震重大（"Great"）：7.0 ~ 7.9
         */
        GREAT {
            @Override
            public int bgColor() {
                return FuncKitResourceUtils.getColor(R.color.fun_kit_earth_quake_bg_color_level_5);
            }

            @Override
            public int levelColor() {
                return FuncKitResourceUtils.getColor(R.color.fun_kit_earth_quake_color_level_5);
            }

            @Override
            public int titleColor() {
                return FuncKitResourceUtils.getColor(R.color.fun_kit_earth_quake_title_color_level_5);
            }

            @Override
            public int level() {
                return 5;
            }


        },

        /**
         * 地震巨大（"Huge"）： >= 8
         */
        HUGE {
            @Override
            public int bgColor() {
                return FuncKitResourceUtils.getColor(R.color.fun_kit_earth_quake_bg_color_level_6);
            }

            @Override
            public int levelColor() {
                return FuncKitResourceUtils.getColor(R.color.fun_kit_earth_quake_color_level_6);
            }

            @Override
            public int titleColor() {
                return FuncKitResourceUtils.getColor(R.color.fun_kit_earth_quake_title_color_level_6);
            }

            @Override
            public int level() {
                // HUGE has no upper bound: get returns it for any value that is not below 8.0,
                // including positive infinity.
                return 6;
            }
        };


        /**
         * @return 获取背景色
         */
        public abstract int bgColor();

        /**
         * @return 获取等级tag 颜色
         */
        public abstract int levelColor();

        /**
         * @return 获取标题颜色
         */
        public abstract int titleColor();

        /**
         * @return 获取等级
         */
        public abstract int level();

        /**
         * @param level 根据震级进行等级划分
         * @return 指定等级
         */
        public static EarthQuakeLevel get(float level) {

            // Branches are tested in order, so each lower bound is already implied and each band
            // covers [lower, upper). For example, 0.9 gives ULTRA_MICRO, 1.0 and 2.99 give MICRO,
            // 4.49 gives FELT, 4.5 gives MODERATE_STRONG, and 8.0 gives HUGE. Negative values fall
            // into ULTRA_MICRO. NaN fails every comparison, so it reaches the else branch and
            // returns HUGE.
            if (level < 1.0f) {
                return ULTRA_MICRO;
            } else if (level >= 1.0f && level < 3.0f) {
                return MICRO;
            } else if (level >= 3.0f && level < 4.5f) {
                return FELT;
            } else if (level >= 4.5f && level < 6.0f) {
                return MODERATE_STRONG;
            } else if (level >= 6.0f && level < 7.0f) {
                return STRONG;
            } else if (level >= 7.0f && level < 8.0f) {
                return GREAT;
            } else {
                return HUGE;
            }

        }

    }


    /**
     * @param level 根据震级获取等级背景
     * @return 等级背景
     */
    public static Drawable getEarthQuakeBgDrawable(float level) {

        // A new drawable is built on each call, so views never share mutable drawable state.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The 8dp corner radius is converted to pixels by dp2Px, so it keeps the same physical
        // size across screen densities.
        int radius = FuncKitDeviceUtil.dp2Px(8);

        drawable.setCornerRadius(radius);

        // For example, a magnitude of 5.2 picks MODERATE_STRONG, so the rectangle takes
        // fun_kit_earth_quake_bg_color_level_3.
        EarthQuakeLevel quakeLevel = EarthQuakeLevel.get(level);

        drawable.setColor(quakeLevel.bgColor());

        return drawable;

    }

    /**
     * @param level 震级
     * @return 等级Icon 背景
     */
    public static Drawable getEarthQuakeIconDrawable(float level) {

        GradientDrawable drawable = new GradientDrawable();
        // No size or radius is set, so the oval stretches to the bounds the view gives it and is a
        // circle only when those bounds are square.
        drawable.setShape(GradientDrawable.OVAL);

        EarthQuakeLevel quakeLevel = EarthQuakeLevel.get(level);

        // Uses levelColor, not bgColor; for example, a magnitude of 8.3 gives
        // fun_kit_earth_quake_color_level_6.
        drawable.setColor(quakeLevel.levelColor());

        return drawable;
    }

}
