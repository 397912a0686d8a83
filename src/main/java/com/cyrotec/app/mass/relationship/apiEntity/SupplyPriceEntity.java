/*
 * Holds large-pack, small-pack and single-item price strings and amounts, each defaulting to an
 * empty string, with -1 in both unit fields until set.
 */
package com.cyrotec.app.mass.relationship.apiEntity;

import java.io.Serializable;

public class SupplyPriceEntity implements Serializable{
    /**大包装信息*/
    public String price_large = "";
    public String price_large_amount = "";
    public int price_unit = -1;
    /**小包装信息*/
    public String price_small = "";
    public String price_small_amount = "";
    /**单件价格信息*/
    public String price_single = "";
    public String price_single_amount = "";
    public int price_unit_single = -1;

}
