/*
 * Holds one of the user's supply products with its price, media, property and listing-status
 * fields. Items compare by supply_id alone. equalsVideo finds a video's position in product_video
 * by URL.
 */
package com.cyrotec.app.mass.relationship.apiEntity;

import android.text.TextUtils;

import com.cyrotec.app.plugin.common.entity.VideoPreviewEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的供应产品数据类
 */
public class MySupplyProductItemEntity implements Serializable {
    public long supply_id;
    public long product_id;
    public int perfection;//完美度
    public String product_name;
    public int market_id;
    public int location_id;
    public SupplyPriceEntity supply_price;//"供应价格"
    public List<String> product_img;
    public List<VideoPreviewEntity> product_video;
    public int price_unit;//"价格单位"
    public double price;//"价格"
    public String supply_amount;//供应量整型or区间
    /**
     * 区分供应量单位
     */
    public int supply_amount_unit = -1;
    public int start_date;
    public String additional;
    public SupplyAgriResEntity agriculture_resource;
    public String breed_name;
    public int price_type;// 1为预售 2为竞价

    /**
     * 本地的供应审核数据
     */
    public List<PropertyListEntity> listEntities = new ArrayList<PropertyListEntity>();

    /**
     * 服务器端返回的, 本地审核后排序用的属性
     */
    public List<com.cyrotec.app.mass.relationship.apiEntity.PropertyItemEntity> properties = new ArrayList<com.cyrotec.app.mass.relationship.apiEntity.PropertyItemEntity>();

    public int show_notice; //是否展示提示 0 正常展示 1 需要展示产品异常提示

    public int in_stock; /**   上架状态:1上架 2下架  3草稿箱  4无库存**/
    public String updated_time;

    public String failure_cause; //上架失败原因

    /**
     * Identity rests on supply_id alone, so two items with the same supply_id are equal even when
     * their product data differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MySupplyProductItemEntity that = (MySupplyProductItemEntity) o;
        return supply_id == that.supply_id;
    }

    /**
     * Folds the 64-bit supply_id into an int by XORing its high and low halves, the same scheme
     * Long.hashCode uses; e.g. supply_id 1 gives 1.
     */
    @Override
    public int hashCode() {
        return (int) (supply_id ^ (supply_id >>> 32));
    }

    //视频播放位置
    public int equalsVideo(String video_url) {
        if (product_video == null || product_video.size() <= 0 || TextUtils.isEmpty(video_url))
            return -1;
        for (int i = 0; i < product_video.size(); i++) {
            if (video_url.equals(product_video.get(i).getV_url()))
                return i;
        }
        return -1;
    }
}
