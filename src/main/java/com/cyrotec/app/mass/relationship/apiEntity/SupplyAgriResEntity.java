/*
 * Holds a supply's agricultural resource data: brand id and name, business scope, review flag and
 * sale area ids.
 */
package com.cyrotec.app.mass.relationship.apiEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class SupplyAgriResEntity implements Serializable {
    public int res_brand_id;//品牌ID
    public String scope = "";//经营区域
    /**
     * Boxed, so it can be null, unlike the int fields.
     */
    public Integer in_review;
    public String res_brand_name;
    public ArrayList<Integer> sale_area;
}
