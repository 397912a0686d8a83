/*
 * Plain holder of five public string fields, with no superclass.
 */
package com.cyrotec.app.mass.relationship.apiEntity;

public class VipHelpMsgMeta{
    public String title;
    public String desc;
    public String target_url;
    public String help_text;
    public String version;
}
