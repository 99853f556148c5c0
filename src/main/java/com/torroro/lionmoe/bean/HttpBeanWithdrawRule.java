/*
 * Carries a withdrawal limit rule as three string fields with plain getters and setters.
 */
package com.torroro.lionmoe.bean;

public class HttpBeanWithdrawRule {

    /**
     * Amounts and the count stay as text, so callers must parse them; nothing here checks that the
     * minimum is at most the maximum.
     */
    private String maxAmount;
    private String maxCount;
    private String minAmount;

    public String getMaxAmount() {
        return maxAmount;
    }

    public String getMaxCount() {
        return maxCount;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setMaxCount(String maxCount) {
        this.maxCount = maxCount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }
}
