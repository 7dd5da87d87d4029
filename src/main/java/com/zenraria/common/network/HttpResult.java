/*
 * Parses a JSON reply body into code, msg and data, filling defaults for missing fields.
 */
package com.zenraria.common.network;

import org.json.JSONObject;

/**
 * The server's envelope {code, msg, data}.
 */
public class HttpResult {

    public static final int SUCCESS = 200;

    public int code;
    public String msg;
    public String data;

    public static HttpResult parse(String body) throws Exception {
        JSONObject json = new JSONObject(body);
        HttpResult result = new HttpResult();
        // A missing or non-numeric code becomes -1, so isSuccess is false.
        result.code = json.optInt("code", -1);
        result.msg = json.optString("msg", "");
        Object data = json.opt("data");
        // Nested JSON is kept as text: an object prints as its JSON, and a missing or null data
        // gives "".
        result.data = data == null || data == JSONObject.NULL ? "" : data.toString();
        return result;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The JSON text of data, "" when there is none.
     */
    public String getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
