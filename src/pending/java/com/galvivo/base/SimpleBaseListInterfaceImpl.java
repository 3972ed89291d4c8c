/*
 * Do-nothing default for the list data source contract, meant to be subclassed so that only the
 * needed members are overridden. Every getter returns an empty string, an empty collection or
 * array, zero, false or null. Every callback has an empty body.
 */
package com.galvivo.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.adapter.core.CardItemData;
import com.galvivo.adapter.core.ICardItemFactory;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 列表数据源的空默认实现
 */

public class SimpleBaseListInterfaceImpl implements IBaseListInterface {
    /**
     * 获取基本请求的URL
     */
    @Override
    public String getRequestUrl() {
        // An empty string, so no request URL is set unless a subclass overrides this.
        return "";
    }

    /**
     * 获取当前的数据填充器对象
     */
    @Override
    public ICardItemFactory getCardFactory() {
        // Null, so callers receive no card factory unless a subclass supplies one.
        return null;
    }

    /**
     * 获取请求参数，返回为空，表示无参数
     */
    @Override
    public Map<String, String> getRequestParams() {
        // Collections.emptyMap is immutable, so callers must not add to it.
        return Collections.emptyMap();
    }

    /**
     * 请求的参数名称数组
     */
    @Override
    public String[] getPageParamsNames() {
        // A zero-length array means there are no paging parameter names.
        return new String[0];
    }

    @Override
    public List<CardItemData> getCardItems(String inputData) {
        // Every input yields an empty, immutable list.
        return Collections.emptyList();
    }

    /**
     * 请求Header头部参数
     */
    @Override
    public Map<String, String> getHeaderParams() {
        return Collections.emptyMap();
    }

    @Override
    public void onLoadError(int errCode, Throwable ex) {

    }

    @Override
    public BaseListHelper.RequestType getRequestType() {
        // Null, so no request type is chosen by default.
        return null;
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public int getLoadMoreLastCount() {
        // Zero, like the page size below.
        return 0;
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public View getFooterView() {
        return null;
    }

    @Override
    public int getPageSize() {
        return 0;
    }

    @Override
    public void onDataReady() {

    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Load-more, refresh, paging and more-data all default to false, so the list features are
        // off unless overridden.
        return false;
    }

    @Override
    public boolean hasMoreData() {
        return false;
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isPagingEnabled() {
        return false;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Null, so no layout manager is provided by default.
        return null;
    }
}
