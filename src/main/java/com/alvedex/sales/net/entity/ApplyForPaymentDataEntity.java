/*
 * Fixes BaseEntity's type argument to a List of ApplyForPaymentData items.
 */
package com.alvedex.sales.net.entity;

import java.util.List;

public class ApplyForPaymentDataEntity extends BaseEntity<List<ApplyForPaymentData>>{
}
