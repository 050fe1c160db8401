/*
 * Carries the compass style number that the settings screen posts through EventBus.
 */
package com.melvetro.scompass.event;

import com.melvetro.scompass.keep.INoProguard;

/**
 * 设置中风格切换
 *
 */
public class CompassStyleChangeEvent implements INoProguard {
    public int style;
}
