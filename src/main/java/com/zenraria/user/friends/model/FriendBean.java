/*
 * Carries the share images, share url and code strings that FriendsPresenter parses from a
 * successful friends reply with JSONUtils.jsonToBean; fields are public and also reachable through
 * plain getters and setters.
 */
package com.zenraria.user.friends.model;

public class FriendBean {

    public String share_images;
    public String share_url;
    public String code;

    public String getShare_images() {
        return share_images;
    }

    public void setShare_images(String share_images) {
        this.share_images = share_images;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
