package com.melvetro.scompass.keep;

/**
 * 添加此接口的类以及其子类，不会被混淆
 */
public interface INoProguard {
}
