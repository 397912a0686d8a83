/*
 * Holds one product property with its unit and option values, and renders them as text with or
 * without the property name.
 */
package com.cyrotec.app.mass.relationship.apiEntity;

import com.cyrotec.app.mass.relationship.apiEntity.PropertyOptionEntityV5;

import java.io.Serializable;
import java.util.List;

public class PropertyItemEntity implements Serializable {
    /**
     * 属性id
     */
    public long spec_id;
    public String unit;
    public String name;

    /**
     * 属性值
     */
    public List<PropertyOptionEntityV5> options;

    public PropertyItemEntity() {
    }

    public PropertyItemEntity(long spec_id, List<PropertyOptionEntityV5> options) {
        this.spec_id = spec_id;
        this.options = options;
    }

    /**
     * Returns an empty string when name is null. Otherwise it returns name followed by each
     * non-null option's getValue(unit), each with a trailing space; options giving a and b under
     * name Size yield "Size a b ".
     */
    public String toStrProperty() {
        if(name == null ){
            return "";
        }

        StringBuilder sb = new StringBuilder();

        sb.append(name).append(" ");
        if (options != null)
        for (PropertyOptionEntityV5 entity : options) {
            if(entity != null)
                sb.append(entity.getValue(unit)).append(" ");
        }
        return sb.toString();
    }

    /**
     * Unlike toStrProperty, omits the name and trims the single trailing space; a null or empty
     * options list yields an empty string.
     */
    public String toStrDetail() {

        if (options == null || options.size() <= 0)
            return "";

        // This changes the field itself, so later toStrProperty calls also pass an empty unit
        // instead of null.
        if (unit == null)
            unit = "";

        StringBuilder sb = new StringBuilder();

        for (PropertyOptionEntityV5 entity : options) {
            if(entity != null)
                sb.append(entity.getValue(unit)).append(" ");
        }
        if(sb.length() >= 1) {
            sb.setLength(sb.length()-1);
        }
        return sb.toString();
    }


}
