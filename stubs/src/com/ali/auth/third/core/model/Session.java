// Stand-in for the Alibaba (Baichuan) trade and sign-in SDK, which no registry here serves: the signed-in account.
package com.ali.auth.third.core.model;

public class Session {

    public String nick;
    public String openId;
    public String userid;
    public String avatarUrl;
}
