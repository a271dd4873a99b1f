package com.alvedex.sales.net.entity;

/**
 * 获取短信成功参数
 */
public class PrepareSmsResultEntity extends BaseEntity<PrepareSmsResult> {
}
