package com.alvedex.sales.net.entity;

/**
 * Reply data of order updates; the client reads no field of it.
 */
public class CreditCarOrderData {
}
