/*
 * Fixes BaseEntity's type argument to CustomerInfoData as a concrete, non-generic subclass.
 */
package com.alvedex.sales.net.entity;

public class CustomerInfoDataEntity extends BaseEntity<CustomerInfoData>  {
}
