package com.alvedex.sales.net.entity;

import java.util.List;

/**
 * Type argument is List<ShopListData>; reflection still sees the element type.
 */
public class ShopListDataEntity extends BaseEntity<List<ShopListData>> {
}
