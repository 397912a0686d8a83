package com.cyrotec.app.mass.relationship.util;

import android.text.TextUtils;

import com.cyrotec.app.mass.relationship.apiEntity.PropertyItemEntity;

import java.util.List;

/**
 * Text helpers for a published product's properties.
 */
public class PublishProductEntityUtil {

    /**
     * The spec line shown under a product in chat: each property's option values (see
     * PropertyItemEntity.toStrDetail), separated by single spaces. Properties without values are
     * skipped; no properties give "".
     */
    public static String getSpecText(List<PropertyItemEntity> properties) {
        StringBuilder sb = new StringBuilder();
        if (properties != null) {
            for (PropertyItemEntity property : properties) {
                if (property == null) {
                    continue;
                }
                String detail = property.toStrDetail().trim();
                if (!TextUtils.isEmpty(detail)) {
                    if (sb.length() > 0) {
                        sb.append(" ");
                    }
                    sb.append(detail);
                }
            }
        }
        return sb.toString();
    }
}
