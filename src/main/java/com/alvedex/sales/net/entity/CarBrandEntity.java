/*
 * Fixes BaseEntity's type argument to a List of CarBrandData items.
 */
package com.alvedex.sales.net.entity;

import java.util.List;

public class CarBrandEntity extends BaseEntity<List<CarBrandData>> {
}
