/*
 * Carries a user's profile and coin figures as public fields, with plain getters and setters that
 * return and store values unchanged.
 */
package com.zenraria.store.bean;

/**
 * 用户信息
 */
public class UserInfoBean {

    public String code;
    /**
     * The coin counts and messageCount are ints defaulting to 0, so an unset value reads the same
     * as a real zero balance.
     */
    public int coinsBalance;
    public int coinsDay;
    public int coinsMonth;
    public boolean isSign;
    public int messageCount;
    public String name;
    public String photo;
    /**
     * A long rather than an int, defaulting to 0 when never set.
     */
    public long recommend_id1;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCoinsBalance() {
        return coinsBalance;
    }

    public void setCoinsBalance(int coinsBalance) {
        this.coinsBalance = coinsBalance;
    }

    public int getCoinsDay() {
        return coinsDay;
    }

    public void setCoinsDay(int coinsDay) {
        this.coinsDay = coinsDay;
    }

    public int getCoinsMonth() {
        return coinsMonth;
    }

    public void setCoinsMonth(int coinsMonth) {
        this.coinsMonth = coinsMonth;
    }

    /**
     * The boolean field isSign is read through isSign() and written through setSign, following the
     * JavaBean naming for booleans rather than the field name.
     */
    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public long getRecommend_id1() {
        return recommend_id1;
    }

    public void setRecommend_id1(long recommend_id1) {
        this.recommend_id1 = recommend_id1;
    }
}
