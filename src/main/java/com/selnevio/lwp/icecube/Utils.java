/*
 * Logging entry points for debug, info, error and warning, whose bodies are all empty.
 */
package com.selnevio.lwp.icecube;

public class Utils {

    public static void d(String message) {
    }

    public static void i(String message) {
    }

    public static void e(String message) {
    }

    public static void w(String message) {
    }

}
