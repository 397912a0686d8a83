/*
 * Plain holder for a balance-change message: title, time, change and its detail, link,
 * description, button text and version.
 */
package com.cyrotec.app.mass.relationship.apiEntity;

public class BalanceMsgMeta {
    public String title;

    public String time;

    public String change;

    public String change_detail;

    public String target_url;

    public String desc;

    public String btn_text;

    public String version;

}
