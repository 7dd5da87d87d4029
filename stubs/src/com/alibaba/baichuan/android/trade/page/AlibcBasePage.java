// Stand-in for the Alibaba (Baichuan) trade and sign-in SDK, which no registry here serves: a trade page, opened at its URL.
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {

    public abstract String getUrl();
}
