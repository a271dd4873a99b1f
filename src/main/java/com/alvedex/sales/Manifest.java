/*
 * Declares the app-specific push-message permission name as a constant under a nested permission
 * class.
 */
package com.alvedex.sales;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.alvedex.sales.permission.JPUSH_MESSAGE";
  }
}
