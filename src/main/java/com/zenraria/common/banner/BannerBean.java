/*
 * A banner item: an image string and an untyped click target.
 */
package com.zenraria.common.banner;

public class BannerBean {

    public String image;

    /**
     * What a click acts on; not cached, so cached banners carry none.
     */
    public transient Object obj;
}
