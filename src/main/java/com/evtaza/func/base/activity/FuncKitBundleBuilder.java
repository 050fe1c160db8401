/*
 * Fluent wrapper around one Bundle: each put overload forwards to the matching typed Bundle setter
 * and returns the same builder. build hands back that same Bundle, so later puts still change it.
 */
package com.evtaza.func.base.activity;

import android.os.Bundle;

import java.io.Serializable;

public class FuncKitBundleBuilder {
    public Bundle bundle = null;

    /**
     * Wraps the given Bundle without copying it; if it is null, every put throws.
     */
    public FuncKitBundleBuilder(Bundle bundle) {
        this.bundle = bundle;
    }

    public static FuncKitBundleBuilder create() {
        return new FuncKitBundleBuilder(new Bundle());
    }

    public Bundle build() {
        return bundle;
    }

    public FuncKitBundleBuilder put(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public FuncKitBundleBuilder put(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    /**
     * Also matches any Serializable not covered by a more specific overload, such as a Class
     * object.
     */
    public FuncKitBundleBuilder put(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    public FuncKitBundleBuilder put(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public FuncKitBundleBuilder put(String key, String[] value) {
        bundle.putStringArray(key, value);
        return this;
    }

    public FuncKitBundleBuilder put(String key, int[] value) {
        bundle.putIntArray(key, value);
        return this;
    }

    public FuncKitBundleBuilder put(String key, byte[] value) {
        bundle.putByteArray(key, value);
        return this;
    }

    public FuncKitBundleBuilder put(String key, Bundle value) {
        bundle.putBundle(key, value);
        return this;
    }

}
