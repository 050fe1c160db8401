/*
 * Holds only string constants: preference key names under PrefKeys and policy page addresses under
 * Urls, which other code refers to by name.
 */
package app.constants;

/**
 * The app's preference keys and server addresses, one value for each.
 */
public class AppConstants {

    /**
     * Each key names a stored setting, and changing a value leaves anything saved under the old
     * name unread.
     */
    public static class PrefKeys {
        /**
         * Consent to the privacy policy, given in the splash's dialog.
         */
        public static final String PRIVACY_AGREED = "privacy_agreed";
        public static final String LOCATION_REQUESTED = "location_requested";
        public static final String COMPASS_LAYOUT_STYLE = "compass_layout_style";
        public static final String COMPASS_STYLE = "compass_style";
        public static final String THEME_MODE = "theme_mode";
    }

    /**
     * Production, alternate and test copies of the privacy policy and user agreement pages. The
     * ALT pair fits the alternate pages that EnvUtil describes for certain brands.
     */
    public static class Urls {
        public static final String PRIVACY_URL = "https://policy.service.example/compass/privacy.html";
        public static final String PRIVACY_URL_ALT = "https://policy.service.example/compass/privacy_alt.html";
        public static final String PRIVACY_URL_TEST = "https://policy-test.service.example/compass/privacy.html";
        public static final String USER_AGREEMENT_URL = "https://policy.service.example/compass/agreement.html";
        public static final String USER_AGREEMENT_URL_ALT = "https://policy.service.example/compass/agreement_alt.html";
        /**
         * The user agreement, as About names it.
         */
        public static final String USER_PROTOCOL_URL = USER_AGREEMENT_URL;
        public static final String USER_PROTOCOL_URL_TEST = "https://policy-test.service.example/compass/agreement.html";
    }
}
