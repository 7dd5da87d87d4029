// Stand-in for the Alibaba (Baichuan) trade and sign-in SDK, which no registry here serves:
// showLogin signs in one local account at once and reports success; isLogin, getSession and
// logout follow it.
package com.alibaba.baichuan.trade.biz.login;

import com.ali.auth.third.core.model.Session;

public class AlibcLogin {

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private Session session;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public void showLogin(AlibcLoginCallback callback) {
        Session local = new Session();
        local.nick = "local";
        local.openId = "local-open-id";
        local.userid = "local-user";
        local.avatarUrl = "";
        session = local;
        callback.onSuccess(0, local.nick, local.userid);
    }

    public void logout(AlibcLoginCallback callback) {
        session = null;
        callback.onSuccess(0, "", "");
    }

    public boolean isLogin() {
        return session != null;
    }

    public Session getSession() {
        return session;
    }
}
