/*
 * Fixes BaseEntity's type argument to AppVersionData as a concrete, non-generic subclass.
 */
package com.alvedex.sales.net.entity;

public class AppVersionEntity extends BaseEntity<AppVersionData> {
}
