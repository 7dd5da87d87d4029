/*
 * A plain id and title pair with getters and setters; id is an int and stays 0 until set.
 */
package com.zenraria.user.help.model;

/**
 * A help article title.
 */
public class HelplBean {

    public int id;
    public String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
