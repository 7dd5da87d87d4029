/*
 * Holds one record of item and promotional text data as public fields with matching getter and
 * setter pairs, and each accessor reads or writes its field directly with no checks or
 * conversions. Every value is a string except the picture list, so prices, coupon amounts and
 * times reach callers unparsed, and any field never set stays null.
 */
package com.zenraria.store.bean;

import java.util.List;

public class SelectBean {
    /**
     * The fields are public, so code may bypass the accessors entirely, and the getters and
     * setters add nothing beyond direct field access.
     */
    public String add_time;
    public String advise_time;
    public String comment;
    /**
     * content, copy_content and show_content are independent strings, and nothing here keeps them
     * in step.
     */
    public String content;
    public String copy_comment;
    public String copy_content;
    /**
     * Money amounts here and in itemprice and itemendprice are kept as text, so comparing or
     * adding them needs parsing by the caller, and a non-numeric value is not rejected.
     */
    public String couponmoney;
    public String couponurl;
    public String dummy_click_statistics;
    public String edit_id;
    public String itemendprice;
    public String itemid;
    /**
     * Unlike the other fields this is a list of strings, allowing several pictures per record; it
     * is null until set, so callers should check before iterating or taking the first element.
     */
    public List<String> itempic;
    public String itemprice;
    public String itemtitle;
    public String show_comment;
    public String show_content;
    public String show_time;
    public String sola_image;
    /**
     * title and itemtitle are separate fields with no link in this class, and setting one leaves
     * the other unchanged.
     */
    public String title;
    public String tkrates;

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getAdvise_time() {
        return advise_time;
    }

    public void setAdvise_time(String advise_time) {
        this.advise_time = advise_time;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCopy_comment() {
        return copy_comment;
    }

    public void setCopy_comment(String copy_comment) {
        this.copy_comment = copy_comment;
    }

    public String getCopy_content() {
        return copy_content;
    }

    public void setCopy_content(String copy_content) {
        this.copy_content = copy_content;
    }

    public String getCouponmoney() {
        return couponmoney;
    }

    public void setCouponmoney(String couponmoney) {
        this.couponmoney = couponmoney;
    }

    public String getCouponurl() {
        return couponurl;
    }

    public void setCouponurl(String couponurl) {
        this.couponurl = couponurl;
    }

    public String getEdit_id() {
        return edit_id;
    }

    public void setEdit_id(String edit_id) {
        this.edit_id = edit_id;
    }

    public String getItemendprice() {
        return itemendprice;
    }

    public void setItemendprice(String itemendprice) {
        this.itemendprice = itemendprice;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public List<String> getItempic() {
        return itempic;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list are
     * visible through getItempic, and passing null clears the pictures.
     */
    public void setItempic(List<String> itempic) {
        this.itempic = itempic;
    }

    public String getItemprice() {
        return itemprice;
    }

    public void setItemprice(String itemprice) {
        this.itemprice = itemprice;
    }

    public String getItemtitle() {
        return itemtitle;
    }

    public void setItemtitle(String itemtitle) {
        this.itemtitle = itemtitle;
    }

    public String getShow_comment() {
        return show_comment;
    }

    public void setShow_comment(String show_comment) {
        this.show_comment = show_comment;
    }

    public String getShow_content() {
        return show_content;
    }

    public void setShow_content(String show_content) {
        this.show_content = show_content;
    }

    public String getShow_time() {
        return show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public String getSola_image() {
        return sola_image;
    }

    public void setSola_image(String sola_image) {
        this.sola_image = sola_image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTkrates() {
        return tkrates;
    }

    public void setTkrates(String tkrates) {
        this.tkrates = tkrates;
    }


    public String getDummy_click_statistics() {
        return dummy_click_statistics;
    }

    public void setDummy_click_statistics(String dummy_click_statistics) {
        this.dummy_click_statistics = dummy_click_statistics;
    }
}
