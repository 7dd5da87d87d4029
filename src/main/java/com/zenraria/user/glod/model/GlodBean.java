/*
 * Holds a coin summary from the server: balance, total coins, withdrawn total and k. GlodPresenter
 * fills it with JSONUtils.jsonToBean and passes it whole to the view's showCoins.
 */
package com.zenraria.user.glod.model;

public class GlodBean {

    public int coinsBalance;
    public int coinsTotal;
    public double k;
    public int withdrawTotal;

    public int getCoinsBalance() {
        return coinsBalance;
    }

    public int getCoinsTotal() {
        return coinsTotal;
    }

    public double getK() {
        return k;
    }

    public int getWithdrawTotal() {
        return withdrawTotal;
    }

    public void setCoinsBalance(int coinsBalance) {
        this.coinsBalance = coinsBalance;
    }

    public void setCoinsTotal(int coinsTotal) {
        this.coinsTotal = coinsTotal;
    }

    public void setK(double k) {
        this.k = k;
    }

    public void setWithdrawTotal(int withdrawTotal) {
        this.withdrawTotal = withdrawTotal;
    }
}
