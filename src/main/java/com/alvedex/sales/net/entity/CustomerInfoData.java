/*
 * Read-only customer details filled by Gson; star reads false and createTime 0 when the reply
 * omits them, and strings stay null.
 */
package com.alvedex.sales.net.entity;

/**
 * Details of one customer.
 */
public class CustomerInfoData {
    private String cusName;
    private String cusPhone;
    private String shopName;
    private boolean star;
    private String description;
    /**
     * createTime is a raw long with no unit fixed here.
     */
    private long createTime;

    public String getCusName() {
        return cusName;
    }

    public String getCusPhone() {
        return cusPhone;
    }

    public String getShopName() {
        return shopName;
    }

    public boolean isStar() {
        return star;
    }

    public String getDescription() {
        return description;
    }

    public long getCreateTime() {
        return createTime;
    }
}
