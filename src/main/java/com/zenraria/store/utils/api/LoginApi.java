/*
 * Makes sure the app has a registered user before the caller goes on. A positive local user id
 * counts as logged in right away. Otherwise an existing Taobao SDK session, or one created through
 * the SDK login screen, is registered with the server, and the user id the server returns is
 * stored. A successful registration notifies the listener and then posts a "LOGIN_SUCCESS" event.
 */
package com.zenraria.store.utils.api;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.zenraria.common.constants.Res;
import com.zenraria.common.eventbus.EventBusUtils;
import com.zenraria.common.eventbus.EventMessage;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JSONUtils;
import com.zenraria.common.utils.UserUtils;
import com.zenraria.store.utils.alibc.AlibcTradeHelper;

import java.util.HashMap;
import java.util.Map;

public class LoginApi {
    public LoginListener listener;

    public static LoginApi create() {
        return new LoginApi();
    }

    public void excute(LoginListener listener) {
        this.listener = listener;
        // A positive id means registration already happened, so no SDK call or request is made.
        if (UserUtils.getId() > 0) {
            this.listener.onLoggedIn();
        } else if (AlibcTradeHelper.isLogin()) {
            register();
        } else {
            AlibcTradeHelper.showLogin(new AlibcTradeHelper.AlibcLoginListener() {
                @Override
                public void onSuccess(int loginResult, String nick, String userId) {
                    register();
                }

                @Override
                public void onFailure(int code, String message) {
                    // Login-screen failures are forwarded with the SDK's code and message. Nothing
                    // is sent to the server.
                    LoginApi.this.listener.onError(code, message);
                }
            });
        }
    }

    /**
     * Cancels pending registration requests from all instances.
     */
    public static void cancelRequests() {
        HttpOptions.cancel("LoginApi");
    }

    private void register() {
        postRegisterRequest();
    }

    private void postRegisterRequest() {
        // The session is read only after SDK login is confirmed by one of excute's branches, so
        // its fields come from the current Taobao account.
        Session session = AlibcLogin.getInstance().getSession();
        Map<String, String> params = new HashMap<>();
        params.put("name", session.nick);
        params.put("open_id", session.openId);
        params.put("userid", session.userid);
        params.put("photo", session.avatarUrl);
        // open_type is always "0" for this request.
        params.put("open_type", "0");
        // Appending "" turns a missing meta-data value into the string "null", not a null
        // parameter.
        params.put("channel", Res.getMetaString("UMENG_CHANNEL") + "");
        HttpOptions.url("https://store.example/v4.0/user/registerThird")
                .params(params)
                .tag("LoginApi")
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult result) {
                        if (result.isSuccess()) {
                            // A missing "user_id" is stored as 0, and onLoggedIn is still called.
                            UserUtils.setId(JSONUtils.getLong(result.getData(), "user_id", 0L));
                            // The listener is notified before the event is posted, so the caller's
                            // flow continues before other subscribers react.
                            listener.onLoggedIn();
                            EventMessage message = new EventMessage();
                            message.type = "LOGIN_SUCCESS";
                            EventBusUtils.post(message);
                        } else {
                            listener.onError(result.getCode(), result.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int status) {
                        // Transport failures pass only the status, with an empty message.
                        listener.onError(status, "");
                    }
                });
    }

    public interface LoginListener {
        /**
         * 登录成功
         */
        void onLoggedIn();

        /**
         * 登录失败
         */
        void onError(int code, String message);
    }
}
