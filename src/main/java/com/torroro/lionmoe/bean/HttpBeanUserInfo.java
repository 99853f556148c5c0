package com.torroro.lionmoe.bean;

/**
 * Mutable holder for one user's profile: nineteen private fields with getters and setters that
 * pass values through unchanged. Thirteen fields are typed Object, five are String and memberId is
 * the only primitive. Each getter returns exactly what its setter last stored, or null or 0 if
 * never set.
 */
public class HttpBeanUserInfo {
    /**
     * Object-typed fields take any value, so their getters need a cast and may return null.
     */
    private Object address;
    private Object aliAccount;
    private Object aliName;
    private String area;
    private Object avatarPicPath;
    private Object brief;
    private Object createTime;
    private Object detailedAddress;
    private Object email;
    private Object home;
    /**
     * memberId is the only primitive field and reads 0 until set.
     */
    private int    memberId;
    private String mobile;
    private Object profession;
    private Object pwdCheckvalue;
    private String recommendCode;
    private Object sex;
    /**
     * token is an ordinary String field with a public getter and setter; nothing here clears it or
     * limits who can read it.
     */
    private String token;
    private Object updateTime;
    private String userName;

    public Object getAddress() {return address;}

    public Object getAliAccount() {return aliAccount;}

    public Object getAliName() {return aliName;}

    public String getArea() {return area;}

    public Object getAvatarPicPath() {return avatarPicPath;}

    public Object getBrief() {return brief;}

    public Object getCreateTime() {return createTime;}

    public Object getDetailedAddress() {return detailedAddress;}

    public Object getEmail() {return email;}

    public Object getHome() {return home;}

    public int getMemberId() {return memberId;}

    public String getMobile() {return mobile;}

    public Object getProfession() {return profession;}

    public Object getPwdCheckvalue() {return pwdCheckvalue;}

    public String getRecommendCode() {return recommendCode;}

    public Object getSex() {return sex;}

    public String getToken() {return token;}

    public Object getUpdateTime() {return updateTime;}

    public String getUserName() {return userName;}

    public void setAddress(Object address) {this.address = address;}

    public void setAliAccount(Object aliAccount) {this.aliAccount = aliAccount;}

    public void setAliName(Object aliName) {this.aliName = aliName;}

    public void setArea(String area) {this.area = area;}

    public void setAvatarPicPath(Object avatarPicPath) {this.avatarPicPath = avatarPicPath;}

    public void setBrief(Object brief) {this.brief = brief;}

    public void setCreateTime(Object createTime) {this.createTime = createTime;}

    public void setDetailedAddress(Object detailedAddress) {this.detailedAddress = detailedAddress;}

    public void setEmail(Object email) {this.email = email;}

    public void setHome(Object home) {this.home = home;}

    public void setMemberId(int memberId) {this.memberId = memberId;}

    public void setMobile(String mobile) {this.mobile = mobile;}

    public void setProfession(Object profession) {this.profession = profession;}

    public void setPwdCheckvalue(Object pwdCheckvalue) {this.pwdCheckvalue = pwdCheckvalue;}

    public void setRecommendCode(String recommendCode) {this.recommendCode = recommendCode;}

    public void setSex(Object sex) {this.sex = sex;}

    public void setToken(String token) {this.token = token;}

    public void setUpdateTime(Object updateTime) {this.updateTime = updateTime;}

    public void setUserName(String userName) {this.userName = userName;}

}
