package com.torroro.lionmoe.bean;

/**
 * An announcement of the extranet tab's ticker.
 */
public class HttpBeanAnnouncement {

    private String title;

    public String getTitle() {
        return title;
    }
}
