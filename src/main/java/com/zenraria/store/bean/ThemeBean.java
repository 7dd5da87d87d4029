/*
 * Holds one entry with type, id, url, content, image and name. Only type and id have setters, and
 * url has no accessor, so it is read straight from the field. It is not Serializable.
 */
package com.zenraria.store.bean;

/**
 * A banner, grid cell or promotion; type says what a tap does (StoreRouter.startTheme).
 */
public class ThemeBean {

    public int type;
    public int id;
    public String url;
    public String content;
    public String image;
    public String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
