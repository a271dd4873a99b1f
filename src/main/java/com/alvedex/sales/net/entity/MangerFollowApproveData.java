package com.alvedex.sales.net.entity;

/**
 * Reply data of approvals and customer updates; the client reads no field of it.
 */
public class MangerFollowApproveData {
}
