package com.torroro.lionmoe.bean;

/**
 * Mutable holder for one purchase option: twelve private fields, each exposed by a getter and
 * setter with no validation or conversion. Unset String fields read null, and unset int or double
 * fields read 0.
 */
public class HttpBeanBuyType {
    private String  appleCostPerformance;
    private String  appleProductId;
    /**
     * appleSellPrice is an int while sellPrice is a String, so comparing the two needs sellPrice
     * parsed first.
     */
    private int     appleSellPrice;
    private String  costPerformance;
    private String  createTime;
    /**
     * discount is a double, and setDiscount accepts any value, including negatives or values above
     * 1.
     */
    private double  discount;
    private String  discountPay;
    private int     id;
    /**
     * rechargeAmount, sellPrice and discountPay are held as text; arithmetic on them needs a parse
     * that can fail on non-numeric input.
     */
    private String  rechargeAmount;
    private String  sellPrice;
    private String  settingType;
    private String  status;

    public String getAppleCostPerformance() {return appleCostPerformance;}

    public String getAppleProductId() {return appleProductId;}

    public int getAppleSellPrice() {return appleSellPrice;}

    public String getCostPerformance() {return costPerformance;}

    public String getCreateTime() {return createTime;}

    public double getDiscount() {return discount;}

    public String getDiscountPay() {return discountPay;}

    public int getId() {return id;}

    public String getRechargeAmount() {return rechargeAmount;}

    public String getSellPrice() {return sellPrice;}

    public String getSettingType() {return settingType;}

    public String getStatus() {return status;}

    public void setAppleCostPerformance(String appleCostPerformance) {this.appleCostPerformance = appleCostPerformance;}

    public void setAppleProductId(String appleProductId) {this.appleProductId = appleProductId;}

    public void setAppleSellPrice(int appleSellPrice) {this.appleSellPrice = appleSellPrice;}

    public void setCostPerformance(String costPerformance) {this.costPerformance = costPerformance;}

    public void setCreateTime(String createTime) {this.createTime = createTime;}

    public void setDiscount(double discount) {this.discount = discount;}

    public void setDiscountPay(String discountPay) {this.discountPay = discountPay;}

    public void setId(int id) {this.id = id;}

    public void setRechargeAmount(String rechargeAmount) {this.rechargeAmount = rechargeAmount;}

    public void setSellPrice(String sellPrice) {this.sellPrice = sellPrice;}

    public void setSettingType(String settingType) {this.settingType = settingType;}

    public void setStatus(String status) {this.status = status;}

}
