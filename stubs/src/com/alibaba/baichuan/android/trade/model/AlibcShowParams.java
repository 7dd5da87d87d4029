// Stand-in for the Alibaba (Baichuan) trade and sign-in SDK, which no registry here serves: how a page shows.
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {

    public OpenType openType;
    public String backUrl;
    public String clientType;

    public AlibcShowParams(OpenType openType) {
        this.openType = openType;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }
}
