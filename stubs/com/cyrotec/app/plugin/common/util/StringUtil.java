// Stand-in for the host app's text helper: numbers and the trade units (weight units by code) as shown to users.
package com.cyrotec.app.plugin.common.util;

import java.math.BigDecimal;

public class StringUtil {

    /** The host's unit codes: 1 jin, 2 kilogram, 3 ton; "" for other codes. */
    public static String getUnit(int unit) {
        switch (unit) {
            case 1:
                return "斤";
            case 2:
                return "公斤";
            case 3:
                return "吨";
            default:
                return "";
        }
    }

    /** The price unit of a unit code, e.g. "元/斤"; "元" for other codes. */
    public static String getPriceUnit(int unit) {
        String text = getUnit(unit);
        return text.isEmpty() ? "元" : "元/" + text;
    }

    /** The number without trailing zeros: 3.50 gives "3.5", 2.0 gives "2". */
    public static String numFormat(double number) {
        return new BigDecimal(String.valueOf(number)).stripTrailingZeros().toPlainString();
    }
}
