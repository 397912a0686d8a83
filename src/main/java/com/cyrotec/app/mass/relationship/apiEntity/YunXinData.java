/*
 * Holds a numeric yid and a token string as public fields.
 */
package com.cyrotec.app.mass.relationship.apiEntity;

public class YunXinData {
    public long yid;
    public String token;
}
