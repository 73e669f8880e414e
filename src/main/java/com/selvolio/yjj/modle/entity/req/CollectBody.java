/*
 * Pairs an openId with a waresId; the constructor sets both, and they remain public, writable
 * fields.
 */
package com.selvolio.yjj.modle.entity.req;

/**
 * description：收藏
 */
public class CollectBody {

    public CollectBody(String openId, String waresId) {
        this.openId = openId;
        this.waresId = waresId;
    }

    public String openId;
    public String waresId;


}
