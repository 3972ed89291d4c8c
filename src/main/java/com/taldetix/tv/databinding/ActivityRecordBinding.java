/*
 * Declares the record screen's binding type: a ViewDataBinding that exposes each of its views as a
 * public final field, set once by the protected constructor from the views a subclass passes in.
 */
package com.taldetix.tv.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityRecordBinding extends ViewDataBinding {

    @NonNull
    public final TextView backTop;

    @NonNull
    public final View collectIndicator;

    @NonNull
    public final TextView collectTitle;

    @NonNull
    public final LinearLayout optionTips;

    @NonNull
    public final View recordIndicator;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView recordRecycler;

    @NonNull
    public final TextView recordTitle;

    @NonNull
    public final TextView toSearch;

    /**
     * Parameters are positional and several share the type TextView, so reordering them here
     * without changing the subclass's call still compiles but stores the wrong views.
     * _localFieldCount goes to the base as the number of observable fields to track.
     */
    protected ActivityRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView backTop, View collectIndicator, TextView collectTitle, LinearLayout optionTips,
        View recordIndicator, NestedScrollView scrollView, RecyclerView recordRecycler,
        TextView recordTitle, TextView toSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backTop = backTop;
        this.collectIndicator = collectIndicator;
        this.collectTitle = collectTitle;
        this.optionTips = optionTips;
        this.recordIndicator = recordIndicator;
        this.scrollView = scrollView;
        this.recordRecycler = recordRecycler;
        this.recordTitle = recordTitle;
        this.toSearch = toSearch;
    }

}
