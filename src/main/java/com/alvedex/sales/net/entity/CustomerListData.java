/*
 * One row of the customer list, filled by Gson; cusId identifies the row, since the other fields
 * are display values that can repeat.
 */
package com.alvedex.sales.net.entity;

/**
 * A customer in the customer list.
 */
public class CustomerListData {
    private long cusId;
    private String cusName;
    private String cusPhone;
    private String description;
    private boolean star;

    public long getCusId() {
        return cusId;
    }

    public String getCusName() {
        return cusName;
    }

    public String getCusPhone() {
        return cusPhone;
    }

    public String getDescription() {
        return description;
    }

    public boolean isStar() {
        return star;
    }
}
