package com.torroro.lionmoe.bean;

/**
 * The envelope of every reply: code "0" is success, "7" an expired session. data holds whatever
 * the endpoint returns (an object, a list, a string or a boolean), so it stays an Object.
 */
public class HttpBean {

    private String code;
    private String message;
    private Object data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
