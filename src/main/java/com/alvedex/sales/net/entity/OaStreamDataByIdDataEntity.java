/*
 * Fixes BaseEntity's type argument to OaStreamDataByIdData as a concrete, non-generic subclass.
 */
package com.alvedex.sales.net.entity;

public class OaStreamDataByIdDataEntity extends BaseEntity<OaStreamDataByIdData> {
}
