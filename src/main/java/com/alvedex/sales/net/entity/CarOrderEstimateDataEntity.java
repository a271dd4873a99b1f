/*
 * Fixes BaseEntity's type argument to CarOrderEstimateData as a concrete, non-generic subclass.
 */
package com.alvedex.sales.net.entity;

public class CarOrderEstimateDataEntity extends BaseEntity<CarOrderEstimateData> {
}
