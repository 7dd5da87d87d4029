package com.zenraria.common.network;

/**
 * Both methods run on the main thread.
 */
public interface HttpCallBack {

    /**
     * A reply with an envelope, whether the call succeeded or not.
     */
    void onResponse(HttpResult result);

    /**
     * The HTTP status of a failed reply, or 0 when no reply came.
     */
    void onFailure(int code);
}
