/*
 * A plain holder for a cid, name3 and image. Unlike ClassifyBean it is not Serializable, so it
 * cannot be passed as a Serializable extra.
 */
package com.zenraria.store.bean;

/**
 * A sub-category shortcut of a category tab.
 */
public class ClassifyRecommendBean {

    public int cid;
    public String name3;
    public String image;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getName3() {
        return name3;
    }

    public String getImage() {
        return image;
    }
}
