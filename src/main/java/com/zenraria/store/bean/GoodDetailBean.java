/*
 * A plain Serializable holder with a getter and setter per field and no checks, so any value set
 * is kept as given. Its field types differ from GoodsBean's: shopid is a long here but a String
 * there. cid here is a String, while ClassifyBean's cid is an int, so copying values across needs
 * parsing.
 */
package com.zenraria.store.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An item as its detail page shows it; also what favourites and history store.
 */
public class GoodDetailBean implements Serializable {

    /**
     * A long, so ids beyond the int range fit.
     */
    public long itemid;
    public String cid;
    public long videoid;
    public String itemtitle;
    public String itemsale;
    /**
     * Prices are doubles, so sums can pick up binary rounding; round them when showing them.
     */
    public double itemprice;
    public double itemendprice;
    /**
     * couponmoney and itemsale stay strings, unlike the numeric prices; parse them before doing
     * arithmetic.
     */
    public String couponmoney;
    public double tkrates;
    /**
     * getImages hands out this same list, and setImages stores the caller's list, so edits on
     * either side show up in the bean.
     */
    public List<String> images;
    public String shoptype;
    public String shopname;
    public String shopicon;
    public long shopid;
    /**
     * Java serialisation matches fields by name, so renaming any field here loses its value in
     * copies serialised under the old name.
     */
    public String taobaoDescUrl;

    public long getItemid() {
        return itemid;
    }

    public void setItemid(long itemid) {
        this.itemid = itemid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public long getVideoid() {
        return videoid;
    }

    public void setVideoid(long videoid) {
        this.videoid = videoid;
    }

    public String getItemtitle() {
        return itemtitle;
    }

    public void setItemtitle(String itemtitle) {
        this.itemtitle = itemtitle;
    }

    public String getItemsale() {
        return itemsale;
    }

    public void setItemsale(String itemsale) {
        this.itemsale = itemsale;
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

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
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

    public String getShopicon() {
        return shopicon;
    }

    public void setShopicon(String shopicon) {
        this.shopicon = shopicon;
    }

    public long getShopid() {
        return shopid;
    }

    public void setShopid(long shopid) {
        this.shopid = shopid;
    }

    public String getTaobaoDescUrl() {
        return taobaoDescUrl;
    }

    public void setTaobaoDescUrl(String taobaoDescUrl) {
        this.taobaoDescUrl = taobaoDescUrl;
    }
}
