package com.torroro.lionmoe.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A WeChat pay order as the server answers it; "package" is a Java keyword, hence packageX.
 */
public class HttpBeanWechatOrder {
    private String appId;
    private String nonceStr;
    @SerializedName("package")
    private String packageX;
    private String partnerId;
    private String prepayId;
    private String timestamp;

    public String getAppId() {return appId;}

    public String getNonceStr() {return nonceStr;}

    public String getPackageX() {return packageX;}

    public String getPartnerId() {return partnerId;}

    public String getPrepayId() {return prepayId;}

    public String getTimestamp() {return timestamp;}
}
