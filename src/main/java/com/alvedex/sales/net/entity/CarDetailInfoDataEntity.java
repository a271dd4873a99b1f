/*
 * Fixes BaseEntity's type argument to CarDetailInfoData as a concrete, non-generic subclass.
 */
package com.alvedex.sales.net.entity;

public class CarDetailInfoDataEntity  extends BaseEntity<CarDetailInfoData> {
}
