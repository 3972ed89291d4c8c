/*
 * Extends the list data source with a cache key and a conversion from an API result into card
 * items.
 */
package com.galvivo.base;

import com.base.model.proto.ApiResultProto;
import com.galvivo.adapter.core.CardItemData;

import java.util.List;

public interface IBaseListInterfaceV2 extends IBaseListInterface {

    String getCacheKey();

    /**
     * 解析数据源
     */
    List<CardItemData> parseCardItems(ApiResultProto.ApiResult result);
}
