/*
 * Pairs a tab's text with an untyped type value; TabPagerAdapter reads only getTitle.
 */
package com.zenraria.common.base.tabactivity;

/**
 * A tab's title and what its page shows (a category id, a price range...).
 */
public class TabTitle {

    public String title;
    /**
     * Untyped, so a reader must cast it to whatever was stored.
     */
    public Object type;

    public TabTitle(String title, Object type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public Object getType() {
        return type;
    }
}
