package com.taldetix.tv.bean

data class EquityBean(
    //equityId 权益id，
    // 1-权益1——价格感知锁定 ,2-权益2——弹幕覆盖（待升级） ,3-权益3——搜索结果净化
    var permission_type : Int = 0,
    // equityId 下对应的过期时间，-1 表示已经永久开通
    var expire_time : Long = 0
)
