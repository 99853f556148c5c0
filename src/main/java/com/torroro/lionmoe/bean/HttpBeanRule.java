package com.torroro.lionmoe.bean;

/**
 * A rule page: its title and its content as HTML.
 */
public class HttpBeanRule {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
