package com.torroro.lionmoe.bean;

/**
 * The published app version: version is a whole number as text, status "1" forces the update.
 */
public class HttpBeanAppVersion {

    private String version;
    private String status;

    public String getVersion() {
        return version;
    }

    public String getStatus() {
        return status;
    }
}
