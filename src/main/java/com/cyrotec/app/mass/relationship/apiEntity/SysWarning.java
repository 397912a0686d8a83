/*
 * Plain holder for a system warning's title, content, tail text, link and tail icon.
 */
package com.cyrotec.app.mass.relationship.apiEntity;

public class SysWarning {
    public String title;
    public String content;
    public String tail;
    public String url;
    public String tail_icon;
}
