/*
 * Gives a chainable front over the FeedbackCore singleton: every setter forwards its arguments to
 * the core and returns the same Feedback, so calls can be strung together. Only one Feedback
 * exists, created by the nested holder class and reached through getInstance. build passes a
 * context to the core's init, and FeedbackLauncher.init calls it after its optional network setup.
 * setTheme is the only method that writes two core values at once.
 */
package feedback.api;

import android.content.Context;
import android.content.Intent;

import com.drarorix.feedback.FeedbackCore;

public class Feedback {
    /**
     * Fetched once, when the single Feedback is constructed, so every call goes to this same core
     * object.
     */
    private FeedbackCore core = FeedbackCore.getInstance();

    public static Feedback getInstance() {
        return FeedbackHolder.getInstance();
    }

    /**
     * Private so the holder's instance is the only one.
     */
    private Feedback() {

    }

    public Feedback setIntent(Intent intent) {
        core.setIntent(intent);
        return this;
    }

    public Feedback setAppId(String appId) {
        core.setAppId(appId);
        return this;
    }

    public Feedback setAppKey(String appKey) {
        core.setAppKey(appKey);
        return this;
    }

    public Feedback setLocation(String addr, double lat, double lon) {
        core.setLocation(addr, lat, lon);
        return this;
    }

    public Feedback addField(String key, String value) {
        core.addField(key, value);
        return this;
    }

    public Feedback addInfo(String key, String value) {
        core.addInfo(key, value);
        return this;
    }

    public Feedback setPassId(String passId) {
        core.setPassId(passId);
        return this;
    }

    public Feedback setName(String name) {
        core.setName(name);
        return this;
    }

    public Feedback setParam(int key, String value) {
        core.setParam(key, value);
        return this;
    }

    public Feedback setEnabled(boolean enabled) {
        core.setEnabled(enabled);
        return this;
    }

    public Feedback setFlag(int key, boolean value) {
        core.setFlag(key, value);
        return this;
    }

    public Feedback setTag(int key, String value) {
        core.setTag(key, value);
        return this;
    }

    public Feedback setType(int type) {
        core.setType(type);
        return this;
    }

    public Feedback setUserId(String userId) {
        core.setUserId(userId);
        return this;
    }

    public Feedback setShowBack(boolean isShowBack) {
        core.setShowBack(isShowBack);
        return this;
    }

    public Feedback setNotify(boolean isNotify) {
        core.setNotify(isNotify);
        return this;
    }

    public Feedback setCustom(boolean enableCustom) {
        core.setCustom(enableCustom);
        return this;
    }

    public Feedback setTitle(String title) {
        core.setTitle(title);
        return this;
    }

    public Feedback setLanguage(int language, String country) {
        core.setLanguage(language, country);
        return this;
    }

    /**
     * Hands the context to the core's init and returns this, so it can end a chain of setters.
     */
    public Feedback build(Context ctx) {
        core.init(ctx);
        return this;
    }

    public Feedback setDark(boolean dark) {
        core.setDark(dark);
        return this;
    }

    /**
     * The theme the feedback screens apply, and whether it is a dark one.
     */
    public Feedback setTheme(int themeResId, boolean dark) {
        core.setTheme(themeResId);
        // Writes the dark flag too, so it replaces a value from an earlier setDark, and a later
        // setDark replaces this one.
        core.setDark(dark);
        return this;
    }

    /**
     * The hint shown in the contact field.
     */
    public Feedback setContactHint(String hint) {
        core.setContactHint(hint);
        return this;
    }

    /**
     * The instance is created when this class is first initialized, which happens on the first
     * getInstance call.
     */
    public static class FeedbackHolder {
        private static final Feedback instance = new Feedback();

        public static Feedback getInstance() {
            return instance;
        }
    }
}
