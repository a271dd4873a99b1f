/*
 * A read-only note filled by Gson; createTime is a raw long, 0 when omitted.
 */
package com.alvedex.sales.net.entity;

/**
 * A note on a customer.
 */
public class CustomerNoteListData {
    private String description;
    private long createTime;

    public String getDescription() {
        return description;
    }

    public long getCreateTime() {
        return createTime;
    }
}
