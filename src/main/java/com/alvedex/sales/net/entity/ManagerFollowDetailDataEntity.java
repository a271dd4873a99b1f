package com.alvedex.sales.net.entity;

import java.util.List;

/**
 * 请求订单明细响应
 */
public class ManagerFollowDetailDataEntity extends BaseEntity<List<CarOrderData>> {
}
