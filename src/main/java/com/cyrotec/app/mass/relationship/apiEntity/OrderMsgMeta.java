/*
 * Plain holder for an order message's product, spec, amount, unit and cost; the private version
 * starts at 1.
 */
package com.cyrotec.app.mass.relationship.apiEntity;

public class OrderMsgMeta {
    public long order_id;
    public String product_name;
    public String product_spec;
    public long amount;
    public int unit;
    public long order_cost;

    private int version = 1;
}
