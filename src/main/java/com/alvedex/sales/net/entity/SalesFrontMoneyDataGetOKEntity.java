package com.alvedex.sales.net.entity;

import java.util.List;

/**
 * 请求收取定金列表响应
 */
public class SalesFrontMoneyDataGetOKEntity extends BaseEntity<List<OaIncomeOrderData>> {
}
