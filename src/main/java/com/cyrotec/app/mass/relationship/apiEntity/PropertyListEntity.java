/*
 * Holds one property definition used for local supply review: id, name, unit, option and layout
 * type codes, and its option values.
 */
package com.cyrotec.app.mass.relationship.apiEntity;

import com.cyrotec.app.mass.relationship.apiEntity.PropertyOptionEntityV5;

import java.io.Serializable;
import java.util.List;

public class PropertyListEntity implements Serializable{
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 5296798577248765673L;
    public Long spec_id;
    public String name;
    public String unit;
    public int spec_option_type; //1单选   2多选    3区间    4 文本
    public int spec_layout_type;//1文本框输入   2只堆一行选项  3一行放不满，多行堆  4下拉框选择
    public List<PropertyOptionEntityV5> options;


}
