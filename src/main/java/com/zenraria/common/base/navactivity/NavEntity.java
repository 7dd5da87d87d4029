/*
 * One bottom-bar tab: NavBar always sets title and picks selectIcon or unselectIcon depending on
 * whether the tab is selected.
 */
package com.zenraria.common.base.navactivity;

/**
 * One tab of the bottom bar: a title and its icons when selected and not.
 */
public class NavEntity {

    public String title;
    public int selectIcon;
    public int unselectIcon;

    public NavEntity(String title, int selectIcon, int unselectIcon) {
        this.title = title;
        this.selectIcon = selectIcon;
        this.unselectIcon = unselectIcon;
    }
}
