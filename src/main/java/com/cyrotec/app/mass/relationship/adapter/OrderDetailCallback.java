/*
 * Handles the order detail reply requested after an order message is tapped. On success it opens
 * either order payment or the trading order detail for the listener's meta, and on failure it
 * shows a toast. Both paths close the progress dialog that handleClick opened.
 */
package com.cyrotec.app.mass.relationship.adapter;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.relationship.api.TransactionOrderApi;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

class OrderDetailCallback extends APICallback<TransactionOrderApi.OrderDetailResponse> {

    final OrderDetailClickListener clickListener;

    OrderDetailCallback(OrderDetailClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void completedResponse(IAPIRequest req, TransactionOrderApi.OrderDetailResponse o) {
        // Dismissed before the checks, so the dialog also closes when the reply has a status error
        // or no payload.
        DialogHelper.dismissProgressDialog();
        if (o.isStatusError() || o.payload == null) {
            return;
        }
        // Status 200 opens payment, and a null product name is sent as "". For example, amount 5,
        // a unit that getUnit maps to "kg" and a null spec give the description "5kg ". Any other
        // status opens the order detail by order_id.
        if (o.payload.order_status == 200) {
            PluginWorkHelper.goOrderPay("" + clickListener.meta.order_id, clickListener.meta.order_cost, clickListener.meta.product_name == null ? "" : clickListener.meta.product_name, clickListener.meta.amount + StringUtil.getUnit(clickListener.meta.unit) + " " + (clickListener.meta.product_spec == null ? "" : clickListener.meta.product_spec), "1", "", 1);
        } else {
            PluginWorkHelper.goTradingOrderDetail(clickListener.meta.order_id);
        }
    }

    @Override
    public void failedResponse(int statusCode, String content, Header[] headers) {
        super.failedResponse(statusCode, content, headers);
        ToastUtil.show("服务暂不可用");
        DialogHelper.dismissProgressDialog();
    }
}
