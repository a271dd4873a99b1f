package com.alvedex.sales.net.entity;

/**
 * App version info from the server: the newest version, the oldest still supported, its change log and download URL.
 */
public class AppVersionData {
    private int currentVersion;
    private int lastSupportVersion;
    private String downloadUrl;
    private String changeLog;

    public int getCurrentVersion() {
        return currentVersion;
    }

    public int getLastSupportVersion() {
        return lastSupportVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getChangeLog() {
        return changeLog;
    }
}
