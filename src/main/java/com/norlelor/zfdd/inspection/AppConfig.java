package com.norlelor.zfdd.inspection;

/**
 * Process-wide settings held in static fields. Every caller shares one copy, and each setter
 * overwrites it for all readers.
 */
public class AppConfig {
    public static String serverUrl;
    public static boolean enabled;
    public static String token;
    public static String account;

    public static String getServerUrl() {
        return serverUrl;
    }

    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    public static void setEnabled(boolean flag) {
        enabled = flag;
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        AppConfig.token = token;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        AppConfig.account = account;
    }
}
