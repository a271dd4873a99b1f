/*
 * Fixes BaseEntity's type argument to LoginResponseData as a concrete, non-generic subclass.
 */
package com.alvedex.sales.net.entity;

public class LoginResponseDataEntity extends BaseEntity<LoginResponseData> {
}
