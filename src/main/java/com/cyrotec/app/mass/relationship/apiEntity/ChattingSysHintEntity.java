/*
 * Describes a system hint shown for a detected contact detail, with two factory methods that build
 * the phone-number and bank-card variants.
 */
package com.cyrotec.app.mass.relationship.apiEntity;

import java.io.Serializable;

public class ChattingSysHintEntity implements Serializable {
    public String name = "";//联系方式类型，如 phone_number-电话号码，bank_card-银行卡
    public String text = "";//联系方式的提示文案
    public int type_id;
    public String btn_text = "";
    public String btn_action = "";

    /**
     * Builds the hint with type_id 1 and no button; btn_text and btn_action stay empty strings.
     */
    public static ChattingSysHintEntity getPhoneNumberHindEntity(){
        ChattingSysHintEntity entity = new ChattingSysHintEntity();
        entity.type_id = 1;
        entity.name = "phone_number";
        entity.text = "点击号码，可直接拨打电话。建议使用丰禾集平台下单交易，线下交易请务必核实对方身份，谨防诈骗。";
        return entity;
    }

    /**
     * Builds the hint with type_id 2, the only one of the two factories that fills both button
     * fields.
     */
    public static ChattingSysHintEntity getBankCardHindEntity(){
        ChattingSysHintEntity entity = new ChattingSysHintEntity();
        entity.type_id = 2;
        entity.name = "bank_card";
        entity.text = "系统自动识别可能有银行卡号。请务必核实对方身份，建议使用丰禾集平台发布供应、下单交易，谨防诈骗。";
        entity.btn_text = "去发布供应";
        entity.btn_action = "ymtpage://com.cyrotec.app.mass/publish_supply";
        return entity;
    }

}
