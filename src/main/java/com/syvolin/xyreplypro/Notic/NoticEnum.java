/*
 * A single notification type, carrying its display name and the id 6001 that NoticManager uses
 * both to post and to cancel it.
 */
package com.syvolin.xyreplypro.Notic;

public enum  NoticEnum
{
    ReplyNotic("客服助手通知", 6001),
    ;

    private String name;
    private int noticID;

    NoticEnum(String name, int noticID) {
        this.name = name;
        this.noticID = noticID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNoticID() {
        return noticID;
    }

    public void setNoticID(int noticID) {
        this.noticID = noticID;
    }
}
