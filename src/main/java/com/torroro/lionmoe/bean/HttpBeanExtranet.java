package com.torroro.lionmoe.bean;

/**
 * A design web site of the extranet tab: its name ("" marks the "more to come" placeholder), its
 * address, its round and circle icons and the picture shown behind the tab while it is selected.
 */
public class HttpBeanExtranet {

    private String name;
    private String address;
    private String iconRound;
    private String iconCircle;
    private String background;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getIconRound() {
        return iconRound;
    }

    public String getIconCircle() {
        return iconCircle;
    }

    public String getBackground() {
        return background;
    }
}
