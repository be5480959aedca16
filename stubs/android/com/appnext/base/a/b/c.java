package com.appnext.base.a.b;

/**
 * Stand-in for an Appnext SDK internal (ad service, not served for this build): one operation's
 * config as parsed by com.appnext.base.b.e.av: its key, type (be()) and mode (bg()).
 */
public class c {
    private final String key;
    private final String type;
    private final String mode;

    public c(String key, String type, String mode) {
        this.key = key;
        this.type = type;
        this.mode = mode;
    }

    public String getKey() {
        return key;
    }

    /** The type, e.g. "monitoring"; may be null. */
    public String be() {
        return type;
    }

    /** The mode, e.g. "interval"; may be null. */
    public String bg() {
        return mode;
    }
}
