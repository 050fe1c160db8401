/*
 * Immutable settings for the kit, assembled through the nested Builder and read by the static init
 * entry point: a key passed on to the HTTP layer, an earthquake tips URL and a logging switch.
 * Only the key is checked, so a config counts as valid whenever its key is non-empty.
 */
package com.evtaza.func;

import android.text.TextUtils;

public class FuncKitConfig {
    private String  httpKey;
    private String  earthQuakeTipsUrl;
    private boolean logEnable;

    /**
     * Copies each Builder field as it stands, so any value never set stays null or false.
     */
    public FuncKitConfig(Builder builder) {
        this.httpKey = builder.httpKey;
        this.earthQuakeTipsUrl = builder.earthQuakeTipsUrl;
        this.logEnable = builder.logEnable;
    }

    public String getEarthQuakeTipsUrl() {
        return earthQuakeTipsUrl;
    }

    public String getHttpKey() {
        return httpKey;
    }

    public boolean isLogEnable() {
        return logEnable;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(httpKey);
    }

    public static class Builder {
        private String  httpKey;
        private String  earthQuakeTipsUrl;
        private boolean logEnable;

        public FuncKitConfig build() {
            return new FuncKitConfig(this);
        }

        public Builder setEarthQuakeTipsUrl(String earthQuakeTipsUrl) {
            this.earthQuakeTipsUrl = earthQuakeTipsUrl;
            return this;
        }

        public Builder setHttpKey(String httpKey) {
            this.httpKey = httpKey;
            return this;
        }

        public Builder setLogEnable(boolean logEnable) {
            this.logEnable = logEnable;
            return this;
        }
    }
}
