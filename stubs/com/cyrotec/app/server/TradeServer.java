// Stand-in for the app's trade server: each account's supplies and the orders it takes part in, from the seed.
package com.cyrotec.app.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TradeServer {

    static JSONObject handle(long uid, String path, JSONObject body) throws JSONException {
        switch (path) {
            case "supply_mgr/v11/supply/list_supply":
                return uid > 0 ? supplies(uid, body) : UserServer.status(1, "not signed in");
            case "orderv3_read/order_detail": {
                JSONObject params = body.optJSONObject("payload");
                long orderId = params != null ? params.optLong("order_id") : body.optLong("order_id");
                JSONArray orders = AppServer.seed("orders");
                for (int i = 0; i < orders.length(); i++) {
                    JSONObject order = orders.getJSONObject(i);
                    if (order.optLong("order_id") == orderId
                            && (order.optLong("buyer_uid") == uid || order.optLong("seller_uid") == uid)) {
                        return UserServer.ok().put("payload", new JSONObject()
                                .put("order_id", orderId)
                                .put("order_status", order.optInt("order_status")));
                    }
                }
                return UserServer.status(1, "no such order");
            }
            default:
                return null;
        }
    }

    /**
     * The caller's supplies: counts per on_sale state (1 on sale, 2 taken down, 3 not passed) and the page from
     * start, filtered by on_sale, product_id and breed_id where given.
     */
    private static JSONObject supplies(long uid, JSONObject body) throws JSONException {
        JSONArray all = AppServer.seed("supplies");
        int[] counts = new int[4];
        JSONArray list = new JSONArray();
        int start = body.optInt("start");
        int pageSize = body.optInt("page_size", 20);
        int matched = 0;
        for (int i = 0; i < all.length(); i++) {
            JSONObject supply = all.getJSONObject(i);
            int onSale = supply.optInt("on_sale", 1);
            if (supply.optLong("uid") != uid) {
                continue;
            }
            if (onSale >= 1 && onSale <= 3) {
                counts[onSale]++;
            }
            if ((body.optInt("on_sale") > 0 && body.optInt("on_sale") != onSale)
                    || (body.optInt("product_id") > 0 && body.optInt("product_id") != supply.optInt("product_id"))
                    || (body.optInt("breed_id") > 0 && body.optInt("breed_id") != supply.optInt("breed_id"))) {
                continue;
            }
            if (matched >= start && matched < start + pageSize) {
                JSONObject item = new JSONObject(supply.toString());
                item.remove("uid");
                item.remove("on_sale");
                item.put("in_stock", onSale == 1 ? 1 : 2);
                list.put(item);
            }
            matched++;
        }
        return UserServer.ok().put("list", list)
                .put("on_sale_1", counts[1]).put("on_sale_2", counts[2]).put("on_sale_3", counts[3]);
    }

    /** The product name of peer's newest supply on sale, or "". */
    static String latestSupply(long peer) {
        JSONArray all = AppServer.seed("supplies");
        String name = "";
        long newest = 0;
        for (int i = 0; i < all.length(); i++) {
            JSONObject supply = all.optJSONObject(i);
            if (supply.optLong("uid") == peer && supply.optInt("on_sale", 1) == 1 && supply.optLong("supply_id") > newest) {
                newest = supply.optLong("supply_id");
                name = supply.optString("product_name");
            }
        }
        return name;
    }
}
