/*
 * A getter-only holder for one record's name, coins, time and balance. coins and balance are ints,
 * and time is an unparsed string.
 */
package com.zenraria.user.glod_detail.model;

/**
 * One coin record.
 */
public class GlodDetailBean {

    public String name;
    public int coins;
    public String time;
    public int balance;

    public String getName() {
        return name;
    }

    public int getCoins() {
        return coins;
    }

    public String getTime() {
        return time;
    }

    public int getBalance() {
        return balance;
    }
}
