/*
 * Holds the fields of a login result as a plain mutable bean with one getter and one setter per
 * field and no other logic. Four fields are typed String and the rest Object, so what the Object
 * fields contain depends entirely on whoever fills the bean.
 */
package com.torroro.lionmoe.bean;

public class HttpBeanWechatLogin {

    /**
     * Kept as a String, separate from the Object-typed token field below; both can be set
     * independently.
     */
    private String accessToken;
    /**
     * Object-typed fields accept any value, so a reader must check the runtime type before
     * casting; a null stays null.
     */
    private Object avatarPicPath;
    private Object email;
    private Object id;
    private Object mobile;
    private String openId;
    private Object recommendCode;
    private Object recommendId;
    private Object token;
    /**
     * Setters store the given value without validation, so empty or null identifiers pass through
     * unchanged.
     */
    private String unionid;
    private Object userName;

    public String getAccessToken() {
        return accessToken;
    }

    public Object getAvatarPicPath() {
        return avatarPicPath;
    }

    public Object getEmail() {
        return email;
    }

    public Object getId() {
        return id;
    }

    public Object getMobile() {
        return mobile;
    }

    public String getOpenId() {
        return openId;
    }

    public Object getRecommendCode() {
        return recommendCode;
    }

    public Object getRecommendId() {
        return recommendId;
    }

    public Object getToken() {
        return token;
    }

    public String getUnionid() {
        return unionid;
    }

    public Object getUserName() {
        return userName;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAvatarPicPath(Object avatarPicPath) {
        this.avatarPicPath = avatarPicPath;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public void setMobile(Object mobile) {
        this.mobile = mobile;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setRecommendCode(Object recommendCode) {
        this.recommendCode = recommendCode;
    }

    public void setRecommendId(Object recommendId) {
        this.recommendId = recommendId;
    }

    public void setToken(Object token) {
        this.token = token;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setUserName(Object userName) {
        this.userName = userName;
    }
}
