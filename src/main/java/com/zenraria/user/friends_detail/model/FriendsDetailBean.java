/*
 * A read-only view of a friend's name, total_coins and time: the fields are public, there are no
 * setters, and time stays a string.
 */
package com.zenraria.user.friends_detail.model;

/**
 * A friend and the coins earned through them.
 */
public class FriendsDetailBean {

    public String name;
    public int total_coins;
    public String time;

    public String getName() {
        return name;
    }

    public int getTotal_coins() {
        return total_coins;
    }

    public String getTime() {
        return time;
    }
}
