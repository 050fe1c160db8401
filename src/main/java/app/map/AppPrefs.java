/*
 * Static helpers read and write a single private SharedPreferences file named by prefsName,
 * alongside app-wide constants such as base URLs, preference keys and drawable ids. Each type has
 * two families of accessors. The Context overloads open the file on every call and, except for
 * getFloat and putFloat, catch any exception and fall back to a result. The Context-less overloads
 * share the lazily cached sharedPrefs, opened from DFApp.appContext, and let exceptions propagate.
 * getFloat and putFloat also tie each key to a public static float field of the same name by
 * reflection.
 */
package app.map;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import app.util.DensityUtils;

import com.melvetro.scompass.DFApp;
import com.melvetro.scompass.R;

import java.lang.reflect.Field;

public class AppPrefs {

    /**
     * Computed once at class load as the external storage root plus a fixed folder name ending in
     * a slash, so file names can be appended to it directly.
     */
    public static final String handMapDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/手抓地图/";

    /**
     * This field is public and mutable, but sharedPrefs keeps the file opened on first use.
     * Changing the name afterwards affects only the Context overloads, not the Context-less ones.
     */
    public static String prefsName = "handmap";

    /**
     * This is 8dp in pixels at the density seen at class load. Because it is a public float field,
     * getFloat and putFloat also reach it under the key "defaultScale", so renaming it changes
     * that key's fallback.
     */
    public static float defaultScale = DensityUtils.dp2px(8.0F);

    public static String imageBaseUrl = "http://storage.tiles.example/";
    public static String imageSlimQuery = "?imageslim";
    public static String imageSlimSuffix = "|imageslim";

    public static String imgBaseUrl = "http://img.tiles.example/";
    public static String audioBaseUrl = "http://audio.tiles.example/";

    /**
     * Any exception, such as a ClassCastException when the key holds another type, is swallowed,
     * so the caller gets defalt.
     */
    public static boolean getBoolean(Context context, String name, boolean defalt) {
        boolean data = defalt;
        try {
            SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            data = settings.getBoolean(name, defalt);
        } catch (Exception e) {
        }
        return data;
    }

    /**
     * Opened by the first Context-less accessor and reused by all later ones, which is why
     * DFApp.appContext must already be set before any of them runs.
     */
    private static SharedPreferences sharedPrefs;

    /**
     * There is no try here, so a key stored with another type throws instead of returning defalt
     * as the Context overload does.
     */
    public static boolean getBoolean(String name, boolean defalt) {
        if (sharedPrefs == null) {
            sharedPrefs = DFApp.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return sharedPrefs.getBoolean(name, defalt);
    }

    /**
     * An unset key falls back to the public static field with the same name. For example,
     * getFloat(ctx, "defaultScale") returns dp2px(8) until something is stored. getField sees
     * only public fields, so with no such field the stack trace is printed and the default is 0.
     */
    public static float getFloat(Context context, String name) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        float defalt = 0;
        try {
            // 默认值取本类中同名的字段
            Field field = AppPrefs.class.getField(name);
            // The field is static, so the object argument is ignored. A field whose type cannot
            // widen to float throws, is caught, and leaves the default at 0.
            defalt = field.getFloat(AppPrefs.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return settings.getFloat(name, defalt);
    }

    public static int getInt(Context context, String name, int defalt) {
        int data = defalt;
        try {
            SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            data = settings.getInt(name, defalt);
        } catch (Exception e) {
        }
        return data;
    }

    public static int getInt(String name, int defalt) {
        if (sharedPrefs == null) {
            sharedPrefs = DFApp.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return sharedPrefs.getInt(name, defalt);
    }

    /**
     * Both an unset key and any failure while reading give 0, so a stored 0 cannot be told apart
     * from a missing one.
     */
    public static long getLong(Context context, String name) {
        long data = 0;
        try {
            SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            data = settings.getLong(name, 0);
        } catch (Exception e) {
        }
        return data;
    }

    public static long getLong(String name) {
        if (sharedPrefs == null) {
            sharedPrefs = DFApp.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return sharedPrefs.getLong(name, 0);
    }

    public static String getString(Context context, String name, String defalt) {
        String data = defalt;
        try {
            SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            data = settings.getString(name, defalt);
        } catch (Exception e) {
        }
        return data;
    }

    public static String getString(String name, String defalt) {
        if (sharedPrefs == null) {
            sharedPrefs = DFApp.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return sharedPrefs.getString(name, defalt);
    }

    /**
     * commit writes synchronously and returns whether the write succeeded. If opening or editing
     * throws, the passed value itself is returned, whereas putInt, putLong and putString return
     * false in that case.
     */
    public static boolean putBoolean(Context context, String name, boolean value) {
        try {
            SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean(name, value);
            return editor.commit();
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * The preference edit is staged first, then the same-named static field is set, and only then
     * is the edit committed. The field can therefore change even when commit returns false. An
     * unknown or final field throws inside the try, is printed, and still lets the commit run.
     */
    public static boolean putFloat(Context context, String name, float value) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putFloat(name, value);
        try {
            // 同时更新本类中同名的字段
            Field field = AppPrefs.class.getField(name);
            field.setFloat(AppPrefs.class, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return editor.commit();
    }

    /**
     * apply() updates the shared in-memory instance at once and writes to disk later. getInt sees
     * the value immediately, but no result is reported.
     */
    public static void putInt(String name, int value) {
        if (sharedPrefs == null) {
            sharedPrefs = DFApp.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt(name, value).apply();
    }

    /**
     * Returns commit's result, or false if opening the file or editing throws.
     */
    public static boolean putInt(Context context, String name, int value) {
        try {
            SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt(name, value);
            return editor.commit();
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean putLong(Context context, String name, long value) {
        try {
            SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putLong(name, value);
            return editor.commit();
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Unlike putInt(String), this uses commit, so the call blocks until the write finishes and
     * returns whether it succeeded. Exceptions propagate.
     */
    public static boolean putLong(String name, long value) {
        if (sharedPrefs == null) {
            sharedPrefs = DFApp.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return sharedPrefs.edit().putLong(name, value).commit();
    }

    public static boolean putString(Context context, String name, String value) {
        try {
            SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(name, value);
            return editor.commit();
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean putString(String name, String value) {
        if (sharedPrefs == null) {
            sharedPrefs = DFApp.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return sharedPrefs.edit().putString(name, value).commit();
    }

    public static final String deviceIdKey = "handMap_deviceId";
    public static final String noteLastIdKey = "note_last_id";
    public static final String routeLastIdKey = "route_last_id";
    public static final float fiftyOne = 51;
    public static final float hundred = 100;
    public static final float fifty = 50;
    public static final float ninetyNine = 99;
    public static final int settingsIcon = R.drawable.settings_icon_1;
    public static final int translucentDarkBottomBg = R.drawable.radius_translucent_dark_bottom_bg;

    public static final int briefThemeIcon = R.drawable.brief_theme_icon;

    public static final String umengAliasTypeKey = "umeng_aliastype";
    public static final String umengAliasKey = "umeng_alias";

    public static final String defaultPointIcon = "pro_icon_default_point.png";
}
