// Stand-in for the Alibaba (Baichuan) trade and sign-in SDK, which no registry here serves: a trade page's result.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
