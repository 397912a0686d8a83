/*
 * Defines the supply-listing request and its reply. The request is built either as a paged query
 * filtered by sale state, or as a product and breed lookup with fixed paging. The reply carries
 * the item list and a count for each state.
 */
package com.cyrotec.app.mass.relationship.api;

import com.cyrotec.app.fetchers.api.Post;
import com.cyrotec.app.mass.pluginConnector.YmtRequest;
import com.cyrotec.app.mass.pluginConnector.YmtResponse;
import com.cyrotec.app.mass.relationship.apiEntity.MySupplyProductItemEntity;

import java.util.List;

public class SupplyApi {

    @Post(a = "supply_mgr/v11/supply/list_supply", d = false)
    public static class GetSupplyListRequestV5 extends YmtRequest<GetSupplyListRequestV5ResponseV5> {
        //on_sale    1：在售2：已下架
        public long on_sale;
        public int start;
        public int page_size;
        public int product_id;
        public int breed_id;

        /**
         * Leaves product_id and breed_id at 0.
         */
        public GetSupplyListRequestV5(int on_sale, int start, int page_size) {
            this.on_sale = on_sale;
            this.start = start;
            this.page_size = page_size;
        }

        /**
         * Fixed to the first 100 on-sale items; for example, (12, 34) sends on_sale 1, start 0,
         * page_size 100, product_id 12 and breed_id 34.
         */
        public GetSupplyListRequestV5(int productId, int breedId) {
            on_sale = 1;
            start = 0;
            page_size = 100;
            this.product_id = productId;
            this.breed_id = breedId;
        }
    }

    public static class GetSupplyListRequestV5ResponseV5 extends YmtResponse {
        public List<MySupplyProductItemEntity> list;  //市场供应列表（默认值：空）
        public int on_sale_1; //市场供应货品个数
        public int on_sale_2; //已下架供应个数
        public int on_sale_3; //未通过供应个数
    }
}
