/*
 * Plain data holder for one record, with public fields and matching getters and setters.
 */
package com.zenraria.user.income_detail.model;

public class InComeDetailBean {

    /**
     * amount, coins and status are boxed types, so they stay null when a value is absent, while k
     * is a primitive double that defaults to 0.0.
     */
    public Integer amount;
    public Integer coins;
    public double k;
    public String order_id;
    public Short status;
    public String time;

    public Integer getAmount() {
        return amount;
    }

    public Integer getCoins() {
        return coins;
    }

    public double getK() {
        return k;
    }

    public String getOrder_id() {
        return order_id;
    }

    public Short getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setCoins(Integer coins) {
        this.coins = coins;
    }

    public void setK(double k) {
        this.k = k;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
