/*
 * Describes one product that can be redeemed with points: goods id, point cost, name, description
 * and expiry text.
 */
package com.taldetix.tv.bean;

import java.io.Serializable;

public class PointsProductBean implements Serializable {
    /**
     * No serialized-name annotations are used here, so a name-based JSON mapper has to see keys
     * spelled like these fields, underscores included. The defaults of 0 and "" keep the getters
     * from returning null unless null is set explicitly.
     */
    private int goods_id = 0;
    private int point = 0;
    private String goods_name = "";
    private String describe = "";
    private String expire = "";

    public String getDescribe() {
        return describe;
    }

    public String getExpire() {
        return expire;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public int getPoint() {
        return point;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
