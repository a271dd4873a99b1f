/*
 * Gson fills this read-only holder from the notification's extra JSON. carOrderStatus stays a
 * plain string, so callers compare text, while role is parsed into EhcUserRole.
 */
package com.alvedex.sales.net.entity;

import com.alvedex.sales.net.type.EhcUserRole;

/**
 * The extra JSON of a push notification.
 */
public class JPushReceivedData {
    private String type;
    private String orderNo;
    private String carOrderStatus;
    private EhcUserRole role;

    public String getType() {
        return type;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCarOrderStatus() {
        return carOrderStatus;
    }

    public EhcUserRole getRole() {
        return role;
    }
}
