package com.alvedex.sales.net.entity;

/**
 * 请求车订单明细
 */
public class OrderDetailsDataEntity extends BaseEntity<CarOrderData> {
}
