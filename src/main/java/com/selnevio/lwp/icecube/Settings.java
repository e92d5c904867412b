/*
 * Holds compile-time flags and a log tag; both flags are false.
 */
package com.selnevio.lwp.icecube;

public class Settings {

    public static final String LOG_TAG = "LCM";

    public static final boolean LOG_ENABLED = false;
    public static final boolean ENABLE_DEV_MODE = false;

}
