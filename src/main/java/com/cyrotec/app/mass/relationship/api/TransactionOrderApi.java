/*
 * Defines the order detail call. The request wraps the order id and the current uid in a params
 * object that becomes its payload. The reply exposes the order as an OrderDetailEntity.
 */
package com.cyrotec.app.mass.relationship.api;

import com.cyrotec.app.fetchers.api.Post;
import com.cyrotec.app.mass.api.PaymentApi;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.pluginConnector.YmtResponse;
import com.cyrotec.app.mass.relationship.apiEntity.OrderDetailEntity;

/**
 *description:订单api 交易链路相关
 */

public class TransactionOrderApi {


    /**
     * 订单详情
     */
    @Post(a = "orderv3_read/order_detail", g = true)
    public static class OrderDetailRequest extends PaymentApi.BasePayRequest<OrderDetailResponse> {

        private class params extends PaymentApi.BaseParam {
            public params(long order_id) {
                super();
                // Reads the uid from UserInfoManager when the request is built and stores it as a
                // decimal string in the inherited field.
                a = String.valueOf(UserInfoManager.getInstance().getUid());
                this.order_id = order_id;
            }

            public long order_id;
        }

        public OrderDetailRequest(long order_id) {
            super();
            // params is an inner class, so it needs this enclosing instance; it is created in the
            // constructor and assigned to the inherited payload field.
            payload = new params(order_id);
        }
    }

    public static class OrderDetailResponse extends YmtResponse {
        public OrderDetailEntity payload;
    }
}
