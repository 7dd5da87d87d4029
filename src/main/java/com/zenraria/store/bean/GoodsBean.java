/*
 * The list-item counterpart of GoodDetailBean. itemshorttitle, itempic, taobao_image, itemsale2
 * and fqcat have getters only, so they are set by assigning the public fields. Because it is
 * Serializable, an item can travel in an Intent.
 */
package com.zenraria.store.bean;

import java.io.Serializable;

/**
 * One item of a goods list; JSON keys are the field names.
 */
public class GoodsBean implements Serializable {

    public long itemid;
    public String itemtitle;
    public String itemshorttitle;
    public String itempic;
    /**
     * The field name is also its JSON key, which is why it keeps the underscore. Renaming any
     * field here breaks that mapping.
     */
    public String taobao_image;
    /**
     * Prices are doubles, while couponmoney and the itemsale fields are strings; parse those
     * before comparing them with prices.
     */
    public double itemprice;
    public double itemendprice;
    public String itemsale;
    public String itemsale2;
    public String couponmoney;
    public double tkrates;
    public String shoptype;
    public String shopname;
    /**
     * A String here but a long in GoodDetailBean. Converting between the two needs Long.parseLong,
     * which throws on non-digit text.
     */
    public String shopid;
    public String fqcat;
    /**
     * Stays 0 when unset, as do the other number fields.
     */
    public long videoid;

    public long getItemid() {
        return itemid;
    }

    public void setItemid(long itemid) {
        this.itemid = itemid;
    }

    public String getItemtitle() {
        return itemtitle;
    }

    public void setItemtitle(String itemtitle) {
        this.itemtitle = itemtitle;
    }

    public String getItemshorttitle() {
        return itemshorttitle;
    }

    public String getItempic() {
        return itempic;
    }

    public String getTaobao_image() {
        return taobao_image;
    }

    public double getItemprice() {
        return itemprice;
    }

    public void setItemprice(double itemprice) {
        this.itemprice = itemprice;
    }

    public double getItemendprice() {
        return itemendprice;
    }

    public void setItemendprice(double itemendprice) {
        this.itemendprice = itemendprice;
    }

    public String getItemsale() {
        return itemsale;
    }

    public void setItemsale(String itemsale) {
        this.itemsale = itemsale;
    }

    public String getItemsale2() {
        return itemsale2;
    }

    public String getCouponmoney() {
        return couponmoney;
    }

    public void setCouponmoney(String couponmoney) {
        this.couponmoney = couponmoney;
    }

    public double getTkrates() {
        return tkrates;
    }

    public void setTkrates(double tkrates) {
        this.tkrates = tkrates;
    }

    public String getShoptype() {
        return shoptype;
    }

    public void setShoptype(String shoptype) {
        this.shoptype = shoptype;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getFqcat() {
        return fqcat;
    }

    public long getVideoid() {
        return videoid;
    }

    public void setVideoid(long videoid) {
        this.videoid = videoid;
    }
}
