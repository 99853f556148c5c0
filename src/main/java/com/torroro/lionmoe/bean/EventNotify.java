package com.torroro.lionmoe.bean;

/**
 * Posted on the EventBus. 0 reloads everything after a login, 1 the user info, 2 the account, 3
 * the collections, 4 closes the login screen and 5 follows a logout.
 */
public class EventNotify {

    private final int type;

    public EventNotify(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
