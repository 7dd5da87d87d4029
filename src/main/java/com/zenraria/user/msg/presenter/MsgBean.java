/*
 * A getter-only holder for a message's time, name and content, all strings kept exactly as given.
 */
package com.zenraria.user.msg.presenter;

/**
 * One message.
 */
public class MsgBean {

    public String time;
    public String name;
    public String content;

    public String getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
