/*
 * Plain holder for a message contact's customer id, nickname, portrait, location id and location
 * name.
 */
package com.cyrotec.app.mass.relationship.apiEntity;

public class MessageContractEntity {
    public long customer_id;
    public String nickname; //名字
    public String portrait; //头像
    public long location_id;
    public String location_name; //地点
}
