/*
 * Read-only holder: its fields have only getters, so they stay null unless filled by reflection or
 * deserialization.
 */
package com.alvedex.sales.net.entity;

/**
 * A shop: name, address and code.
 */
public class ShopListData {
    private String name;
    private String address;
    private String shopCode;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getShopCode() {
        return shopCode;
    }
}
