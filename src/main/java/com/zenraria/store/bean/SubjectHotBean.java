/*
 * Models a subject that groups several items: the outer object carries the subject's text, image,
 * time range and share count, and its item_data list holds one ItemDataBean per item. Both levels
 * are plain public fields with getters and setters that store and return values unchanged. Callers
 * reach item detail by walking getItem_data(), which is null when never set. Within each item the
 * two prices and tkrates are doubles, while coupon amounts, sale counts and times stay text.
 */
package com.zenraria.store.bean;

import java.util.List;

public class SubjectHotBean {

    /**
     * Start and end times are strings, and this class never parses either value or checks that the
     * start comes before the end.
     */
    public String activity_end_time;
    public String activity_start_time;
    public String addtime;
    public String app_hot_image;
    public String content;
    public String copy_text;
    /**
     * Nested item records; the list may be empty or null, and its order is whatever the setter was
     * given, since nothing here sorts it.
     */
    public List<ItemDataBean> item_data;
    public String item_type;
    public String name;
    /**
     * share_times is text, not a number, so incrementing or comparing counts needs parsing first.
     */
    public String share_times;
    public String show_text;
    public String subject_id;

    public String getActivity_end_time() {
        return activity_end_time;
    }

    public void setActivity_end_time(String activity_end_time) {
        this.activity_end_time = activity_end_time;
    }

    public String getActivity_start_time() {
        return activity_start_time;
    }

    public void setActivity_start_time(String activity_start_time) {
        this.activity_start_time = activity_start_time;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getApp_hot_image() {
        return app_hot_image;
    }

    public void setApp_hot_image(String app_hot_image) {
        this.app_hot_image = app_hot_image;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCopy_text() {
        return copy_text;
    }

    public void setCopy_text(String copy_text) {
        this.copy_text = copy_text;
    }

    public List<ItemDataBean> getItem_data() {
        return item_data;
    }

    /**
     * Keeps the caller's list object itself, so items added to or removed from that list
     * afterwards show up in getItem_data.
     */
    public void setItem_data(List<ItemDataBean> item_data) {
        this.item_data = item_data;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShare_times() {
        return share_times;
    }

    public void setShare_times(String share_times) {
        this.share_times = share_times;
    }

    public String getShow_text() {
        return show_text;
    }

    public void setShow_text(String show_text) {
        this.show_text = show_text;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    /**
     * Static nested, so an item can be created without an enclosing SubjectHotBean, and it holds
     * no reference back to its parent subject.
     */
    public static class ItemDataBean {

        public String activity_type;
        public String clickurl;
        public String couponendtime;
        /**
         * couponmoney is text while itemprice and itemendprice are doubles, so combining it with a
         * price, for example 59.9 minus "10", needs the string parsed to 10.0 first.
         */
        public String couponmoney;
        public String couponstarttime;
        public String couponurl;
        public String fqcat;
        public String guide_article;
        /**
         * is_brand and is_live are strings rather than booleans, so any check against them is a
         * text comparison.
         */
        public String is_brand;
        public String is_live;
        public String itemdesc;
        /**
         * A primitive double, so an item built without this value reports 0.0 rather than null,
         * and a caller cannot tell an unset price from a real zero.
         */
        public double itemendprice;
        public String itemid;
        /**
         * A single picture string here, unlike the list used for pictures in SelectBean;
         * itempic_copy and itempic_type are separate fields not derived from it.
         */
        public String itempic;
        public String itempic_copy;
        public String itempic_type;
        public double itemprice;
        /**
         * itemsale, itemsale2 and todaysale are independent text fields, and nothing here keeps
         * them consistent or numeric.
         */
        public String itemsale;
        public String itemsale2;
        public String itemshorttitle;
        public String itemtitle;
        public String product_id;
        public String shoptype;
        public String son_category;
        /**
         * This item-level subject_id is set separately from the outer bean's subject_id, and
         * nothing in either class ensures the two match.
         */
        public String subject_id;
        /**
         * Like the prices, a primitive double defaulting to 0.0, whereas SelectBean keeps its
         * tkrates as a string.
         */
        public double tkrates;
        public String todaysale;
        public String videoid;

        public String getActivity_type() {
            return activity_type;
        }

        public void setActivity_type(String activity_type) {
            this.activity_type = activity_type;
        }

        public String getClickurl() {
            return clickurl;
        }

        public void setClickurl(String clickurl) {
            this.clickurl = clickurl;
        }

        public String getCouponendtime() {
            return couponendtime;
        }

        public void setCouponendtime(String couponendtime) {
            this.couponendtime = couponendtime;
        }

        public String getCouponmoney() {
            return couponmoney;
        }

        public void setCouponmoney(String couponmoney) {
            this.couponmoney = couponmoney;
        }

        public String getCouponstarttime() {
            return couponstarttime;
        }

        public void setCouponstarttime(String couponstarttime) {
            this.couponstarttime = couponstarttime;
        }

        public String getCouponurl() {
            return couponurl;
        }

        public void setCouponurl(String couponurl) {
            this.couponurl = couponurl;
        }

        public String getFqcat() {
            return fqcat;
        }

        public void setFqcat(String fqcat) {
            this.fqcat = fqcat;
        }

        public String getGuide_article() {
            return guide_article;
        }

        public void setGuide_article(String guide_article) {
            this.guide_article = guide_article;
        }

        public String getIs_brand() {
            return is_brand;
        }

        public void setIs_brand(String is_brand) {
            this.is_brand = is_brand;
        }

        public String getIs_live() {
            return is_live;
        }

        public void setIs_live(String is_live) {
            this.is_live = is_live;
        }

        public String getItemdesc() {
            return itemdesc;
        }

        public void setItemdesc(String itemdesc) {
            this.itemdesc = itemdesc;
        }

        public double getItemendprice() {
            return itemendprice;
        }

        /**
         * Accepts any double, including negative values or NaN, and no range is enforced on either
         * price.
         */
        public void setItemendprice(double itemendprice) {
            this.itemendprice = itemendprice;
        }

        public String getItemid() {
            return itemid;
        }

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public String getItempic() {
            return itempic;
        }

        public void setItempic(String itempic) {
            this.itempic = itempic;
        }

        public String getItempic_copy() {
            return itempic_copy;
        }

        public void setItempic_copy(String itempic_copy) {
            this.itempic_copy = itempic_copy;
        }

        public String getItempic_type() {
            return itempic_type;
        }

        public void setItempic_type(String itempic_type) {
            this.itempic_type = itempic_type;
        }

        public double getItemprice() {
            return itemprice;
        }

        public void setItemprice(double itemprice) {
            this.itemprice = itemprice;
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

        public void setItemsale2(String itemsale2) {
            this.itemsale2 = itemsale2;
        }

        public String getItemshorttitle() {
            return itemshorttitle;
        }

        public void setItemshorttitle(String itemshorttitle) {
            this.itemshorttitle = itemshorttitle;
        }

        public String getItemtitle() {
            return itemtitle;
        }

        public void setItemtitle(String itemtitle) {
            this.itemtitle = itemtitle;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getShoptype() {
            return shoptype;
        }

        public void setShoptype(String shoptype) {
            this.shoptype = shoptype;
        }

        public String getSon_category() {
            return son_category;
        }

        public void setSon_category(String son_category) {
            this.son_category = son_category;
        }

        public String getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(String subject_id) {
            this.subject_id = subject_id;
        }

        public double getTkrates() {
            return tkrates;
        }

        /**
         * Stores the value as given, with no rounding or bounds check.
         */
        public void setTkrates(double tkrates) {
            this.tkrates = tkrates;
        }

        public String getTodaysale() {
            return todaysale;
        }

        public void setTodaysale(String todaysale) {
            this.todaysale = todaysale;
        }

        public String getVideoid() {
            return videoid;
        }

        public void setVideoid(String videoid) {
            this.videoid = videoid;
        }

    }
}
