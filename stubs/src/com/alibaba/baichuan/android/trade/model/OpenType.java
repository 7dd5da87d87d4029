// Stand-in for the Alibaba (Baichuan) trade and sign-in SDK, which no registry here serves: how a page opens.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto, Native
}
