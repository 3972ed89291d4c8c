/*
 * Declares the typed view fields of the search screen's binding and fills them once in the
 * constructor. Besides plain views and three RecyclerViews, it holds the binding of the nested
 * full keyboard layout, so callers reach the keyboard's views through keybordFullBinding. A
 * subclass does the view lookup and passes the results to the protected constructor.
 */
package com.taldetix.tv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MvSearchNewBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout keybordContentLayout;
    /**
     * This is a nested binding, not a view. Its lifecycle, invalidation and pending state are
     * driven by the subclass along with this binding's own.
     */
    @NonNull
    public final  com.taldetix.tv.databinding.MvSearchKeybordFullBinding keybordFullBinding;
    @NonNull
    public final ImageView searchKeybordImg;
    @NonNull
    public final TextView searchKeybordInput;
    @NonNull
    public final TextView searchHistoryClear;
    @NonNull
    public final RecyclerView searchHistoryRecycler;
    @NonNull
    public final TextView searchHistoryTitle;
    @NonNull
    public final RecyclerView searchHostRecycler;
    @NonNull
    public final TextView searchHostTitle;
    @NonNull
    public final RecyclerView searchResult;
    @NonNull
    public final TextView searchResultTitle;

    /**
     * The parameter order differs from the field declaration order. For example,
     * keybordFullBinding comes seventh, so a subclass must pass values in this order.
     * _localFieldCount is the number of observed local fields the base class tracks.
     */
    protected MvSearchNewBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout keybordContentLayout, TextView searchHistoryClear, RecyclerView searchHistoryRecycler, TextView searchHistoryTitle, RecyclerView searchHostRecycler, TextView searchHostTitle,  com.taldetix.tv.databinding.MvSearchKeybordFullBinding keybordFullBinding, ImageView searchKeybordImg, TextView searchKeybordInput, RecyclerView searchResult, TextView searchResultTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.keybordContentLayout = keybordContentLayout;
        this.searchHistoryClear = searchHistoryClear;
        this.searchHistoryRecycler = searchHistoryRecycler;
        this.searchHistoryTitle = searchHistoryTitle;
        this.searchHostRecycler = searchHostRecycler;
        this.searchHostTitle = searchHostTitle;
        this.keybordFullBinding = keybordFullBinding;
        this.searchKeybordImg = searchKeybordImg;
        this.searchKeybordInput = searchKeybordInput;
        this.searchResult = searchResult;
        this.searchResultTitle = searchResultTitle;
    }
}
