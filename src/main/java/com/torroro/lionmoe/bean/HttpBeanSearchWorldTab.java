package com.torroro.lionmoe.bean;

/**
 * A search-world tab: its title and the type its pictures are asked for by.
 */
public class HttpBeanSearchWorldTab {

    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
