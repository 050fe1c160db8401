/*
 * Static facade over Tencent MMKV key-value storage. getStore opens stores by id and caches one
 * MMKV per id, each opened with the key from getStoreSuffix. Each reader and writer comes in two
 * forms, one taking an explicit MMKV and one routed to the default store named "main". A null
 * store makes getters return their default and makes writers, remove and clear do nothing, so an
 * empty id silently reads defaults. init must run with the Application first, because MMKV must be
 * initialized before any instance is opened.
 */
package app.util;

import android.app.Application;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Set;

public class MmkvStore {

    /**
     * Id of the store used by every overload that takes no MMKV argument.
     */
    private static final String DEFAULT_STORE_NAME = "main";
    /**
     * Id-to-instance cache, so repeated getStore calls for one id return the same MMKV object; no
     * code here removes entries.
     */
    private static HashMap<String, com.tencent.mmkv.MMKV> storeCache = new HashMap(16);

    /** MMKV的加密密钥 */
    private static String getStoreSuffix() {
        // Passed as the crypt key argument of MMKV.mmkvWithID, so every cached store is opened
        // with this same key.
        return "YOUR_MMKV_CRYPT_KEY";
    }

    /**
     * A null store returns defaultValue unchanged; the shorter getLong overloads all end here.
     */
    public static long getLong(MMKV mmkv, String str, long defaultValue) {
        return mmkv != null ? mmkv.getLong(str, defaultValue) : defaultValue;
    }

    /**
     * Goes through getStore, so the first call opens "main" and later calls take it from the
     * cache.
     */
    public static MMKV getDefaultStore() {
        return getStore(DEFAULT_STORE_NAME);
    }

    public static MMKV getStore(String str) {
        // A null or empty id returns null rather than opening a store, and callers then take each
        // method's null-store branch.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        if (storeCache == null) {
            storeCache = new HashMap(16);
        }
        com.tencent.mmkv.MMKV mmkv = storeCache.get(str);
        // The first request for an id opens it with mode 2 and the crypt key, then caches it;
        // later requests reuse that instance.
        if (mmkv == null) {
            mmkv = MMKV.mmkvWithID(str, 2, getStoreSuffix());
            storeCache.put(str, mmkv);
        }
        return mmkv;
    }

    public static void init(Application application) {
        // A null Application skips MMKV.initialize and leaves MMKV uninitialized.
        if (application == null) {
            return;
        }
        MMKV.initialize(application);
    }

    /**
     * Writers take the store first and drop the value when it is null; the store-less overloads
     * pass getDefaultStore().
     */
    public static void putBoolean(MMKV mmkv, String str, boolean value) {
        if (mmkv != null) {
            mmkv.putBoolean(str, value);
        }
    }

    public static void putBoolean(String str, boolean value) {
        putBoolean(getDefaultStore(), str, value);
    }

    public static boolean getBoolean(MMKV mmkv, String str) {
        // Two-argument getters supply a fixed default for their type: false, 0, 0L, 0.0, 0.0f or
        // null.
        return getBoolean(mmkv, str, false);
    }

    public static boolean getBoolean(MMKV mmkv, String str, boolean defaultValue) {
        return mmkv != null ? mmkv.getBoolean(str, defaultValue) : defaultValue;
    }

    public static boolean getBoolean(String str) {
        return getBoolean(getDefaultStore(), str);
    }

    public static boolean getBoolean(String str, boolean defaultValue) {
        return getBoolean(getDefaultStore(), str, defaultValue);
    }

    public static byte[] getBytes(MMKV mmkv, String str) {
        return getBytes(mmkv, str, (byte[]) null);
    }

    public static byte[] getBytes(MMKV mmkv, String str, byte[] defaultValue) {
        // Byte arrays, doubles and Parcelables go through MMKV's decode and encode calls, while
        // the other types use its SharedPreferences-style get and put calls.
        return mmkv != null ? mmkv.decodeBytes(str, defaultValue) : defaultValue;
    }

    public static byte[] getBytes(String str) {
        return getBytes(getDefaultStore(), str);
    }

    public static byte[] getBytes(String str, byte[] defaultValue) {
        return getBytes(getDefaultStore(), str, defaultValue);
    }

    public static double getDouble(MMKV mmkv, String str) {
        return getDouble(mmkv, str, 0.0d);
    }

    public static double getDouble(MMKV mmkv, String str, double defaultValue) {
        return mmkv != null ? mmkv.decodeDouble(str, defaultValue) : defaultValue;
    }

    public static double getDouble(String str) {
        return getDouble(getDefaultStore(), str);
    }

    public static double getDouble(String str, double defaultValue) {
        return getDouble(getDefaultStore(), str, defaultValue);
    }

    public static float getFloat(MMKV mmkv, String str) {
        return getFloat(mmkv, str, 0.0f);
    }

    public static float getFloat(MMKV mmkv, String str, float defaultValue) {
        return mmkv != null ? mmkv.getFloat(str, defaultValue) : defaultValue;
    }

    public static float getFloat(String str) {
        return getFloat(getDefaultStore(), str);
    }

    public static float getFloat(String str, float defaultValue) {
        return getFloat(getDefaultStore(), str, defaultValue);
    }

    public static int getInt(MMKV mmkv, String str) {
        return getInt(mmkv, str, 0);
    }

    public static int getInt(MMKV mmkv, String str, int defaultValue) {
        return mmkv != null ? mmkv.getInt(str, defaultValue) : defaultValue;
    }

    public static int getInt(String str) {
        return getInt(getDefaultStore(), str);
    }

    public static int getInt(String str, int defaultValue) {
        return getInt(getDefaultStore(), str, defaultValue);
    }

    public static long getLong(MMKV mmkv, String str) {
        return getLong(mmkv, str, 0L);
    }

    public static long getLong(String str) {
        return getLong(getDefaultStore(), str);
    }

    public static long getLong(String str, long defaultValue) {
        return getLong(getDefaultStore(), str, defaultValue);
    }

    public static <T extends Parcelable> T getParcelable(MMKV mmkv, String str, Class<T> cls) {
        // A null store returns null; Parcelables take no caller-supplied default.
        if (mmkv != null) {
            return mmkv.decodeParcelable(str, cls);
        }
        return null;
    }

    public static <T extends Parcelable> T getParcelable(String str, Class<T> cls) {
        return getParcelable(getDefaultStore(), str, cls);
    }

    public static String getString(MMKV mmkv, String str) {
        return getString(mmkv, str, (String) null);
    }

    public static String getString(MMKV mmkv, String str, String defaultValue) {
        return mmkv != null ? mmkv.getString(str, defaultValue) : defaultValue;
    }

    public static String getString(String str) {
        return getString(getDefaultStore(), str);
    }

    public static String getString(String str, String defaultValue) {
        return getString(getDefaultStore(), str, defaultValue);
    }

    public static Set<String> getStringSet(MMKV mmkv, String str) {
        return getStringSet(mmkv, str, (Set) null);
    }

    public static Set<String> getStringSet(MMKV mmkv, String str, Set<String> set) {
        // When the store is null, the caller's set comes back unchanged.
        return mmkv != null ? mmkv.getStringSet(str, set) : set;
    }

    public static Set<String> getStringSet(String str) {
        return getStringSet(getDefaultStore(), str);
    }

    public static Set<String> getStringSet(String str, Set<String> set) {
        return getStringSet(getDefaultStore(), str, set);
    }

    public static void putBytes(MMKV mmkv, String str, byte[] value) {
        if (mmkv != null) {
            mmkv.encode(str, value);
        }
    }

    public static void putDouble(MMKV mmkv, String str, double value) {
        if (mmkv != null) {
            mmkv.encode(str, value);
        }
    }

    public static void putFloat(MMKV mmkv, String str, float value) {
        if (mmkv != null) {
            mmkv.putFloat(str, value);
        }
    }

    public static void putInt(MMKV mmkv, String str, int value) {
        if (mmkv != null) {
            mmkv.putInt(str, value);
        }
    }

    public static void putLong(MMKV mmkv, String str, long value) {
        if (mmkv != null) {
            mmkv.putLong(str, value);
        }
    }

    public static void putParcelable(MMKV mmkv, String str, Parcelable parcelable) {
        if (mmkv != null) {
            // Reading the value back needs getParcelable with the same class.
            mmkv.encode(str, parcelable);
        }
    }

    public static void putString(MMKV mmkv, String str, String value) {
        if (mmkv != null) {
            mmkv.putString(str, value);
        }
    }

    public static void putStringSet(MMKV mmkv, String str, Set<String> set) {
        if (mmkv != null) {
            mmkv.putStringSet(str, set);
        }
    }

    /**
     * Store-less writers resolve getDefaultStore() on each call, which reads the cache after the
     * first call.
     */
    public static void putBytes(String str, byte[] value) {
        putBytes(getDefaultStore(), str, value);
    }

    public static void putDouble(String str, double value) {
        putDouble(getDefaultStore(), str, value);
    }

    public static void putFloat(String str, float value) {
        putFloat(getDefaultStore(), str, value);
    }

    public static void putInt(String str, int value) {
        putInt(getDefaultStore(), str, value);
    }

    public static void putLong(String str, long value) {
        putLong(getDefaultStore(), str, value);
    }

    public static void putParcelable(String str, Parcelable parcelable) {
        putParcelable(getDefaultStore(), str, parcelable);
    }

    public static void putString(String str, String value) {
        putString(getDefaultStore(), str, value);
    }

    public static void putStringSet(String str, Set<String> set) {
        putStringSet(getDefaultStore(), str, set);
    }

    public static boolean contains(MMKV mmkv, String str) {
        // Reports whether the key is present, whatever its value type; false when the store is
        // null.
        if (mmkv != null) {
            return mmkv.contains(str);
        }
        return false;
    }

    public static boolean contains(String str) {
        return contains(getDefaultStore(), str);
    }

    public static void clearAll() {
        // Clears only the default store; other cached ids keep their data and stay in storeCache.
        clear(getDefaultStore());
    }

    public static void clear(MMKV mmkv) {
        if (mmkv != null) {
            mmkv.clear();
        }
    }

    public static void remove(MMKV mmkv, String str) {
        if (mmkv != null) {
            mmkv.remove(str);
        }
    }

    public static void remove(String str) {
        // Store-less remove and contains act only on the default store, never on other ids.
        remove(getDefaultStore(), str);
    }

}
