package app.util;

import android.app.Application;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Set;

/**
 * Static wrapper over MMKV that tolerates a null store: reads then return the given default, and
 * writes, removes and clears do nothing.
 */
public class MmkvStore {

    private static final String DEFAULT_STORE_NAME = "main";
    private static HashMap<String, com.tencent.mmkv.MMKV> storeCache = new HashMap(16);

    /** MMKV的加密密钥 */
    private static String getStoreSuffix() {
        // Every store opened by getStore passes this value as its crypt key, so data already
        // written is readable only with the same value.
        return "YOUR_MMKV_CRYPT_KEY";
    }

    /**
     * A null store returns j2 unchanged; the shorter getLong overloads all end here.
     */
    public static long getLong(MMKV mmkv, String str, long j2) {
        return mmkv != null ? mmkv.getLong(str, j2) : j2;
    }

    public static MMKV getDefaultStore() {
        return getStore(DEFAULT_STORE_NAME);
    }

    /**
     * A null or empty name returns null, which turns every wrapper call on that store into a
     * default read or a no-op.
     */
    public static MMKV getStore(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // storeCache is not final, so it is rebuilt here if it was ever set to null.
        if (storeCache == null) {
            storeCache = new HashMap(16);
        }
        com.tencent.mmkv.MMKV mmkv = storeCache.get(str);
        // The first request for a name opens it with the fixed mode and key; later requests get
        // the cached instance, so mode and key never vary per call.
        if (mmkv == null) {
            mmkv = MMKV.mmkvWithID(str, 2, getStoreSuffix());
            storeCache.put(str, mmkv);
        }
        return mmkv;
    }

    /**
     * Must run before the first getStore call, because MMKV needs initialize before opening any
     * store; a null application skips it silently.
     */
    public static void init(Application application) {
        if (application == null) {
            return;
        }
        MMKV.initialize(application);
    }

    public static void putBoolean(MMKV mmkv, String str, boolean z) {
        if (mmkv != null) {
            mmkv.putBoolean(str, z);
        }
    }

    /**
     * Overloads without a store all use getDefaultStore, the store named "main".
     */
    public static void putBoolean(String str, boolean z) {
        putBoolean(getDefaultStore(), str, z);
    }

    /**
     * Without a default, booleans read false, numbers zero, and bytes, strings and sets null.
     */
    public static boolean getBoolean(MMKV mmkv, String str) {
        return getBoolean(mmkv, str, false);
    }

    public static boolean getBoolean(MMKV mmkv, String str, boolean z) {
        return mmkv != null ? mmkv.getBoolean(str, z) : z;
    }

    public static boolean getBoolean(String str) {
        return getBoolean(getDefaultStore(), str);
    }

    public static boolean getBoolean(String str, boolean z) {
        return getBoolean(getDefaultStore(), str, z);
    }

    public static byte[] getBytes(MMKV mmkv, String str) {
        return getBytes(mmkv, str, (byte[]) null);
    }

    public static byte[] getBytes(MMKV mmkv, String str, byte[] bArr) {
        return mmkv != null ? mmkv.decodeBytes(str, bArr) : bArr;
    }

    public static byte[] getBytes(String str) {
        return getBytes(getDefaultStore(), str);
    }

    public static byte[] getBytes(String str, byte[] bArr) {
        return getBytes(getDefaultStore(), str, bArr);
    }

    public static double getDouble(MMKV mmkv, String str) {
        return getDouble(mmkv, str, 0.0d);
    }

    public static double getDouble(MMKV mmkv, String str, double d2) {
        return mmkv != null ? mmkv.decodeDouble(str, d2) : d2;
    }

    public static double getDouble(String str) {
        return getDouble(getDefaultStore(), str);
    }

    public static double getDouble(String str, double d2) {
        return getDouble(getDefaultStore(), str, d2);
    }

    public static float getFloat(MMKV mmkv, String str) {
        return getFloat(mmkv, str, 0.0f);
    }

    public static float getFloat(MMKV mmkv, String str, float f2) {
        return mmkv != null ? mmkv.getFloat(str, f2) : f2;
    }

    public static float getFloat(String str) {
        return getFloat(getDefaultStore(), str);
    }

    public static float getFloat(String str, float f2) {
        return getFloat(getDefaultStore(), str, f2);
    }

    public static int getInt(MMKV mmkv, String str) {
        return getInt(mmkv, str, 0);
    }

    public static int getInt(MMKV mmkv, String str, int i2) {
        return mmkv != null ? mmkv.getInt(str, i2) : i2;
    }

    public static int getInt(String str) {
        return getInt(getDefaultStore(), str);
    }

    public static int getInt(String str, int i2) {
        return getInt(getDefaultStore(), str, i2);
    }

    public static long getLong(MMKV mmkv, String str) {
        return getLong(mmkv, str, 0L);
    }

    public static long getLong(String str) {
        return getLong(getDefaultStore(), str);
    }

    public static long getLong(String str, long j2) {
        return getLong(getDefaultStore(), str, j2);
    }

    /**
     * A null store gives null, the same result as an absent key.
     */
    public static <T extends Parcelable> T getParcelable(MMKV mmkv, String str, Class<T> cls) {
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

    public static String getString(MMKV mmkv, String str, String str2) {
        return mmkv != null ? mmkv.getString(str, str2) : str2;
    }

    public static String getString(String str) {
        return getString(getDefaultStore(), str);
    }

    public static String getString(String str, String str2) {
        return getString(getDefaultStore(), str, str2);
    }

    public static Set<String> getStringSet(MMKV mmkv, String str) {
        return getStringSet(mmkv, str, (Set) null);
    }

    public static Set<String> getStringSet(MMKV mmkv, String str, Set<String> set) {
        return mmkv != null ? mmkv.getStringSet(str, set) : set;
    }

    public static Set<String> getStringSet(String str) {
        return getStringSet(getDefaultStore(), str);
    }

    public static Set<String> getStringSet(String str, Set<String> set) {
        return getStringSet(getDefaultStore(), str, set);
    }

    public static void putBytes(MMKV mmkv, String str, byte[] bArr) {
        if (mmkv != null) {
            mmkv.encode(str, bArr);
        }
    }

    public static void putDouble(MMKV mmkv, String str, double d2) {
        if (mmkv != null) {
            mmkv.encode(str, d2);
        }
    }

    public static void putFloat(MMKV mmkv, String str, float f2) {
        if (mmkv != null) {
            mmkv.putFloat(str, f2);
        }
    }

    public static void putInt(MMKV mmkv, String str, int i2) {
        if (mmkv != null) {
            mmkv.putInt(str, i2);
        }
    }

    public static void putLong(MMKV mmkv, String str, long j2) {
        if (mmkv != null) {
            mmkv.putLong(str, j2);
        }
    }

    public static void putParcelable(MMKV mmkv, String str, Parcelable parcelable) {
        if (mmkv != null) {
            mmkv.encode(str, parcelable);
        }
    }

    public static void putString(MMKV mmkv, String str, String str2) {
        if (mmkv != null) {
            mmkv.putString(str, str2);
        }
    }

    public static void putStringSet(MMKV mmkv, String str, Set<String> set) {
        if (mmkv != null) {
            mmkv.putStringSet(str, set);
        }
    }

    public static void putBytes(String str, byte[] bArr) {
        putBytes(getDefaultStore(), str, bArr);
    }

    public static void putDouble(String str, double d2) {
        putDouble(getDefaultStore(), str, d2);
    }

    public static void putFloat(String str, float f2) {
        putFloat(getDefaultStore(), str, f2);
    }

    public static void putInt(String str, int i2) {
        putInt(getDefaultStore(), str, i2);
    }

    public static void putLong(String str, long j2) {
        putLong(getDefaultStore(), str, j2);
    }

    public static void putParcelable(String str, Parcelable parcelable) {
        putParcelable(getDefaultStore(), str, parcelable);
    }

    public static void putString(String str, String str2) {
        putString(getDefaultStore(), str, str2);
    }

    public static void putStringSet(String str, Set<String> set) {
        putStringSet(getDefaultStore(), str, set);
    }

    /**
     * A null store reports false, the same as an absent key.
     */
    public static boolean contains(MMKV mmkv, String str) {
        if (mmkv != null) {
            return mmkv.contains(str);
        }
        return false;
    }

    public static boolean contains(String str) {
        return contains(getDefaultStore(), str);
    }

    /**
     * Clears only the "main" store; stores opened under other names keep their data.
     */
    public static void clearAll() {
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
        remove(getDefaultStore(), str);
    }

}
