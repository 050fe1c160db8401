/*
 * Process-wide store of the feedback module's settings, filled through setters by the host app and
 * read by the screens and the request code. Plain values live in fields; numbered params, tags and
 * flags live in maps keyed by int, and extra source fields accumulate in one JSON object. No
 * method resets the instance, so every value stays until it is set again.
 */
package com.drarorix.feedback;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The feedback module's settings, shared by the facade (feedback.api.Feedback), the launcher,
 * the screens and FeedbackApi. One process-wide instance.
 */
public class FeedbackCore {

    /**
     * Created with the class, so getInstance never returns null.
     */
    private static final FeedbackCore INSTANCE = new FeedbackCore();

    /**
     * Holds the application context only, so no Activity is kept alive by this singleton.
     */
    private Context context;
    private Intent intent;
    private String appId;
    private String appKey;
    private String area;
    private String latitude;
    private String longitude;
    private final JSONObject sourceData = new JSONObject();
    private String passId;
    private String name;
    private String userId;
    private String title;
    private String contactHint;
    private final Map<Integer, String> params = new HashMap<>();
    private final Map<Integer, String> tags = new HashMap<>();
    private final Map<Integer, Boolean> flags = new HashMap<>();
    private int language;
    private String country;
    private int type;
    private int themeResId;
    private boolean enabled = true;
    private boolean showBack = true;
    private boolean notify;
    private boolean custom;
    private boolean dark;

    public static FeedbackCore getInstance() {
        return INSTANCE;
    }

    private FeedbackCore() {
    }

    public void init(Context ctx) {
        // A null context leaves any earlier context in place.
        if (ctx != null) {
            context = ctx.getApplicationContext();
        }
    }

    /**
     * Configured once an app id and an app key are set.
     */
    public boolean isConfigured(Context ctx) {
        // Null and empty strings both count as unset.
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId(Context ctx) {
        return appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * The key that encrypts the request payload.
     */
    public String getKey(Context ctx) {
        return appKey;
    }

    public void setLocation(String area, double lat, double lon) {
        this.area = area;
        // Coordinates are stored as decimal text, e.g. 39.9 becomes "39.9"; area may be null.
        this.latitude = String.valueOf(lat);
        this.longitude = String.valueOf(lon);
    }

    public String getArea() {
        return area;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * JSON object text of the location set by setLocation, or null when none is set.
     */
    public String getLocation() {
        // setLocation sets both coordinates together, so this tests whether it ever ran.
        if (latitude == null || longitude == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            // put with a null area removes the key, so the text then holds only lat and lon.
            json.put("area", area);
            json.put("lat", latitude);
            json.put("lon", longitude);
            return json.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public void addField(String key, String value) {
        // Same effect as addInfo.
        addInfo(key, value);
    }

    public void addInfo(String key, String value) {
        try {
            // A repeated key overwrites the earlier value; a null value removes the key.
            sourceData.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * JSON object text of the fields added by addField/addInfo, or null when none were added.
     */
    public String getSourceData() {
        // e.g. after addInfo("a", "1") this returns {"a":"1"}.
        return sourceData.length() == 0 ? null : sourceData.toString();
    }

    public void setPassId(String passId) {
        this.passId = passId;
    }

    public String getPassId(Context ctx) {
        return passId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParam(int key, String value) {
        // A later call with the same key replaces the value; getParam returns null for a key never
        // set.
        params.put(key, value);
    }

    public String getParam(int key) {
        return params.get(key);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFlag(int key, boolean value) {
        flags.put(key, value);
    }

    public void setTag(int key, String value) {
        // Same rule as setParam: last value wins, and an unset key reads as null.
        tags.put(key, value);
    }

    public String getTag(int key) {
        return tags.get(key);
    }

    /**
     * FeedbackLauncher.PROBLEM_TYPE sends feedback to the problem endpoints; any other type to the
     * plain feedback ones.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setShowBack(boolean showBack) {
        this.showBack = showBack;
    }

    public boolean isShowBack() {
        return showBack;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setLanguage(int language, String country) {
        this.language = language;
        this.country = country;
    }

    public void setDark(boolean dark) {
        this.dark = dark;
    }

    public void setTheme(int themeResId) {
        // 0 means no theme; the screens then keep the theme they were declared with.
        this.themeResId = themeResId;
    }

    public int getTheme() {
        return themeResId;
    }

    public void setContactHint(String contactHint) {
        this.contactHint = contactHint;
    }

    public String getContactHint() {
        return contactHint;
    }
}
