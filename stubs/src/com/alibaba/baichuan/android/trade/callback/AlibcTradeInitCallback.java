// Stand-in for the Alibaba (Baichuan) trade and sign-in SDK, which no registry here serves: the init callback.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {

    void onSuccess();

    void onFailure(int code, String msg);
}
