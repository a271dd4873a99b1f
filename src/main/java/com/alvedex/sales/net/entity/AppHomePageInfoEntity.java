/*
 * Fixes BaseEntity's type argument to AppHomePageInfo as a concrete, non-generic subclass.
 */
package com.alvedex.sales.net.entity;

public class AppHomePageInfoEntity extends BaseEntity<AppHomePageInfo> {
}
