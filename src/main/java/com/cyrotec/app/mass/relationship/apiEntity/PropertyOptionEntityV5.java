/*
 * Holds one selectable property option and turns it into display text with a unit. The option is
 * either a single value or a min–max range, and its identity rests on id alone.
 */
package com.cyrotec.app.mass.relationship.apiEntity;

import android.text.TextUtils;

import java.io.Serializable;

public class PropertyOptionEntityV5 implements Serializable {

    public long id;
    public String min_value;
    public String max_value;
    /**
     * 值类型  1：单个值  其他：区间值
     *
     * {@link #getValue(String)}，根据该属性，拼接value描述
     */
    public int value_type;

    public PropertyOptionEntityV5(long id, String min_value, String max_value, int value_type) {
        this.id = id;
        this.min_value = min_value;
        this.max_value = max_value;
        this.value_type = value_type;
    }

    public PropertyOptionEntityV5() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PropertyOptionEntityV5 that = (PropertyOptionEntityV5) o;

        // Bounds and value_type are ignored, so two options with the same id are equal; hashCode
        // keeps to the same rule.
        return id == that.id;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the same way Long.hashCode does.
        return (int) (id ^ (id >>> 32));
    }

    public String getValue(String option_unit) {
        // A null or empty unit becomes "", so the word "null" is never appended.
        option_unit = TextUtils.isEmpty(option_unit) ? "" : option_unit;

        String optionValue;
        if (value_type == 1) {
            optionValue = min_value + option_unit;
        } else {

            // A max of "0" means no upper bound, so min "10" with unit "kg" gives "10kg以上". max is
            // tested first, so both bounds "0" gives "0kg以上", while min "0" with max "50" gives
            // "50kg以下".
            if ("0".equals(max_value)) {
                optionValue = min_value + option_unit + "以上";
            } else if ("0".equals(min_value)) {
                optionValue = max_value + option_unit + "以下";

            } else{
                optionValue = min_value + "~" + max_value + option_unit;
            }
        }
        return optionValue;
    }
}
