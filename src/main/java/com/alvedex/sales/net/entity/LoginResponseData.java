/*
 * A read-only login reply filled by Gson; absent keys leave strings null and id 0, and nothing
 * here stores the values beyond this instance.
 */
package com.alvedex.sales.net.entity;

/**
 * The login reply: token, user id, shop, company code, roles (comma separated) and contact data.
 */
public class LoginResponseData {
    private String token;
    private long id;
    private String shopCode;
    private String cc;
    private String name;
    /**
     * roles stays one string, so the caller splits it on commas to get single roles, e.g. "A,B"
     * gives two.
     */
    private String roles;
    private String mobile;
    private String email;
    private String appPushId;

    public String getToken() {
        return token;
    }

    public long getId() {
        return id;
    }

    public String getShopCode() {
        return shopCode;
    }

    public String getCc() {
        return cc;
    }

    public String getName() {
        return name;
    }

    public String getRoles() {
        return roles;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getAppPushId() {
        return appPushId;
    }
}
