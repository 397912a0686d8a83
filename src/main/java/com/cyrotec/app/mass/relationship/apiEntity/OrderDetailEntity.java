/*
 * Plain holder for an order id and its status code.
 */
package com.cyrotec.app.mass.relationship.apiEntity;

public class OrderDetailEntity {
    public long order_id;
    public int order_status;
}
