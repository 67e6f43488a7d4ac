/*
 * Holds process-wide server base addresses, read once when the class loads, and the keys under
 * which cached configs are stored.
 */
package com.welneza.jiankangyuan.app;

/**
 * Addresses of the app's servers and the config keys. Both addresses end in "/". They are
 * settings: the system properties app.web_url and app.base override the defaults, which point
 * at this machine.
 */
public class AppConstant {

    /** Base address of the H5 pages. */
    public static String web_url = System.getProperty("app.web_url", "http://127.0.0.1:8360/");

    /** Base address of the REST API (wx_unified_order). */
    public static String BASE = System.getProperty("app.base", "http://127.0.0.1:8361/");

    /**
     * Each public field's value is a preference key of a cached config; its fallback is the asset
     * "<value>.metaui.json".
     */
    public static class Config {
        /**
         * The home page config is stored under "home", and its asset fallback is therefore
         * "home.metaui.json".
         */
        public static final String HOME = "home";
    }
}
