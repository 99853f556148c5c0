package com.torroro.lionmoe.bean;

/**
 * Mutable holder for one account record: ten private fields, each with a getter and setter that
 * pass the value straight through without checks. The int and double fields read 0 until set, and
 * the String fields read null.
 */
public class HttpBeanAccountInfo {
    /**
     * balance is a double, so sums of amounts carry binary rounding, for example 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double balance;
    private String createTime;
    private int    dayCount;
    private String expireTime;
    private int    id;
    private int    invitationCount;
    /**
     * isLock and status are Strings, not booleans or enums, so whatever text is set is kept as is.
     */
    private String isLock;
    private int    memberId;
    private String memberTime;
    private String status;

    public double getBalance() {return balance;}

    public String getCreateTime() {return createTime;}

    public int getDayCount() {return dayCount;}

    public String getExpireTime() {return expireTime;}

    public int getId() {return id;}

    public int getInvitationCount() {return invitationCount;}

    public String getIsLock() {return isLock;}

    public int getMemberId() {return memberId;}

    public String getMemberTime() {return memberTime;}

    public String getStatus() {return status;}

    public void setBalance(double balance) {this.balance = balance;}

    public void setCreateTime(String createTime) {this.createTime = createTime;}

    public void setDayCount(int dayCount) {this.dayCount = dayCount;}

    public void setExpireTime(String expireTime) {this.expireTime = expireTime;}

    public void setId(int id) {this.id = id;}

    public void setInvitationCount(int invitationCount) {this.invitationCount = invitationCount;}

    public void setIsLock(String isLock) {this.isLock = isLock;}

    public void setMemberId(int memberId) {this.memberId = memberId;}

    public void setMemberTime(String memberTime) {this.memberTime = memberTime;}

    public void setStatus(String status) {this.status = status;}

}
