// Stand-in for the Alibaba (Baichuan) trade and sign-in SDK, which no registry here serves: the sign-in callback.
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {

    void onSuccess(int code, String nick, String userId);

    void onFailure(int code, String msg);
}
