/*
 * Fixes BaseEntity's type argument to AppCfgData as a concrete, non-generic subclass.
 */
package com.alvedex.sales.net.entity;

public class AppCfgEntity extends BaseEntity<AppCfgData> {
}
