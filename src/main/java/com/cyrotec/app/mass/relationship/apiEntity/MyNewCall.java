/*
 * Holds one recent-call record as listed in RecentConnectionResponse, with equality based on
 * customer id alone.
 */
package com.cyrotec.app.mass.relationship.apiEntity;

public class MyNewCall {

    public Long customer_id;
    public String client_name;
    public String client_avatar;
    public String call_reason;
    public long call_time;
    public String call_str;
    public int call_status;

    public int call_flag;
    public int evaluate_status;
    public String evaluate_txt;
    public String evaluate_url;
    public int[] user_cert_tags;
    public int[] user_privilege_tags;

    /**
     * 暂用customer_id作为equals的判断标准
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MyNewCall myNewCall = (MyNewCall) o;

        if (customer_id != null ? !customer_id.equals(myNewCall.customer_id) : myNewCall.customer_id != null) {
            return false;
        }
        return true;
    }

    /**
     * Matches equals; a null customer_id hashes to 0.
     */
    @Override
    public int hashCode() {
        return customer_id != null ? customer_id.hashCode() : 0;
    }
}
