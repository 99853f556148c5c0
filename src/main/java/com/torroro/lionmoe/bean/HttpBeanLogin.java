package com.torroro.lionmoe.bean;

/**
 * The session a phone-code or password login returns.
 */
public class HttpBeanLogin {

    private int id;
    private String token;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
