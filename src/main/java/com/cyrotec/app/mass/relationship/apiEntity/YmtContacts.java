/*
 * Serializable contact record whose string fields start as empty strings rather than null and
 * whose call_flag starts at 1; equality and hashing depend on customer_id alone.
 */
package com.cyrotec.app.mass.relationship.apiEntity;

import java.io.Serializable;

public class YmtContacts implements Serializable {
    public int call_flag = 1;
    public String mobile = "";
    public String sys_id = "";
    public String phone_tag = "";
    public String user_avatar = "";
    public String desc = "";
    public String name = "";
    public String user_tag = "";
    public String quanpin = "";
    public String jianpin = "";
    public int agricultureReletive;
    public int status;
    public int online;
    public int order_id;//订单ID
    public long customer_id;

    public YmtContacts() {

    }

    public YmtContacts(long customer_id) {
        this.customer_id = customer_id;
    }

    @Override
    public String toString() {
        // Returns name, which is an empty string unless it has been set.
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        YmtContacts contacts = (YmtContacts) o;

        // Only customer_id is compared and the other fields are ignored, so any two contacts with
        // id 0 are equal.
        return customer_id != 0 ? customer_id == contacts.customer_id : contacts.customer_id == 0;
    }

    @Override
    public int hashCode() {
        // Hashes the decimal text of the id, so 42 hashes as "42"; id 0 gives 0, which keeps it
        // consistent with equals.
        return customer_id != 0 ? String.valueOf(customer_id).hashCode() : 0;
    }
}
