package com.alvedex.sales.net.entity;

/**
 * 请求合同订单详情
 */
public class SalesContractInfoDataEntity extends BaseEntity<SalesContractInfoData>{
}
